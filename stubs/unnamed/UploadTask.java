// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public class UploadTask {
    public final Dispatcher dispatcher = new Dispatcher();
    public boolean completed;

    public static class Dispatcher {
        public void dispatch(Runnable runnable) {
            runnable.run();
        }
    }
}
