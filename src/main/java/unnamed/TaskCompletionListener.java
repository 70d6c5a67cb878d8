/*
 * One object serves either an RxJava Action or a Play services OnCompleteListener, and the
 * constructor chosen decides which. Each callback casts target without checking kind, so run works
 * only on an instance built from an Activity, and onComplete only on one built from a
 * CountDownLatch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.es.sunsetphotoeditor.activities.StartImageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.functions.Action;

/** Kind 0: the splash is over, the home screen opens. Kind 1: a task finished, the latch counts down. */
public final class TaskCompletionListener implements Action, OnCompleteListener {
    /**
     * Set only by the constructors: 0 for the Activity form and 1 for the latch form.
     */
    public final int kind;
    public final Object target;

    public TaskCompletionListener(Activity splash) {
        kind = 0;
        target = splash;
    }

    public TaskCompletionListener(CountDownLatch latch) {
        kind = 1;
        target = latch;
    }

    @Override
    public void run() {
        Activity splash = (Activity) target;
        // The Intent is built from the splash before finish removes the splash, so Back from the
        // home screen cannot return to it.
        splash.startActivity(new Intent(splash, StartImageActivity.class));
        splash.finish();
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) target).countDown();
    }
}
