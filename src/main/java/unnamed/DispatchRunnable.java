/*
 * Runnable whose job is picked by the constructor used. Kind 0 hands the upload's dispatcher a
 * CompleteTask for that upload. Kind 1 sets the enabled state of both the worker's primary and
 * secondary to the runnable's flag.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UploadTask upload = (UploadTask) target;
                upload.dispatcher.dispatch(new CompleteTask(upload));
                return;
            default:
                BackgroundRunnable runnable = (BackgroundRunnable) target;
                runnable.worker.primary.setEnabled(runnable.enabled);
                runnable.worker.secondary.setEnabled(runnable.enabled);
                return;
        }
    }

    public DispatchRunnable(UploadTask upload) {
        kind = 0;
        target = upload;
    }

    public DispatchRunnable(BackgroundRunnable runnable) {
        kind = 1;
        target = runnable;
    }
}
