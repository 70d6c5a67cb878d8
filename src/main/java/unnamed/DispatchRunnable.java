package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UploadTask firebaseStorage = (UploadTask) target;
                firebaseStorage.dispatcher.dispatch(new CompleteTask(firebaseStorage));
                return;
            default:
                BackgroundRunnable pipeline = (BackgroundRunnable) target;
                TaskWorker taskWorker = pipeline.worker;
                boolean z = pipeline.enabled;
                taskWorker.primary.setEnabled(z);
                taskWorker.secondary.setEnabled(z);
                return;
        }
    }

    public DispatchRunnable(UploadTask obj) {
        kind = 0;
        target = obj;
    }

    public DispatchRunnable(BackgroundRunnable pipelineVar) {
        kind = 1;
        target = pipelineVar;
    }
}
