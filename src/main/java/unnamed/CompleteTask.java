package unnamed;

import android.app.Activity;
import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 0: an upload is done. Kind 1: splash work failed; the home screen opens all the same. */
public final class CompleteTask implements Runnable, Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public CompleteTask(UploadTask upload) {
        kind = 0;
        target = upload;
    }

    public CompleteTask(Activity splash) {
        kind = 1;
        target = splash;
    }

    @Override
    public void run() {
        ((UploadTask) target).completed = true;
    }

    @Override
    public void accept(Throwable error) {
        // The error is logged, and the flow still goes on to the home screen.
        Log.e("Splash", "startup work failed", error);
        new TaskCompletionListener((Activity) target).run();
    }
}
