// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public class BackgroundRunnable {
    public final TaskWorker worker;
    public final boolean enabled;

    public BackgroundRunnable(TaskWorker worker, boolean enabled) {
        this.worker = worker;
        this.enabled = enabled;
    }
}
