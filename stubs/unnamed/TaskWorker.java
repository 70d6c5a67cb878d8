// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public class TaskWorker {
    public final Stage primary = new Stage();
    public final Stage secondary = new Stage();

    public static class Stage {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
