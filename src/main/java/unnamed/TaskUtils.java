/*
 * Blocks the calling thread until a Play services Task finishes, then returns its result or turns
 * its outcome into an exception.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {
    /**
     * Executor on which the latch-releasing continuation runs.
     */
    public static final ExecutorService continuationExecutor = TaskExecutors.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T awaitResult(Task<T> task) throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        // Registering on continuationExecutor instead of the default main-thread executor lets
        // completion arrive even while the main thread is blocked here.
        task.addOnCompleteListener(continuationExecutor, new TaskCompletionListener(latch));
        // On the main thread the wait is capped at 4 seconds; other threads wait until the latch
        // is released.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(4, TimeUnit.SECONDS);
        } else {
            latch.await();
        }
        if (task.isSuccessful()) return task.getResult();
        if (task.isCanceled()) throw new CancellationException("Task is already canceled");
        if (task.isComplete()) throw new IllegalStateException(task.getException());
        // Reached when the task is still incomplete, such as after the 4 second main-thread wait
        // runs out.
        throw new TimeoutException();
    }
}
