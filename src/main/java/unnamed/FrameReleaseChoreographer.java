/*
 * Runs one background thread that owns a Choreographer and records the latest frame time in
 * lastFrameTimeNs, which is volatile so other threads can read it. Messages to the handler drive
 * it: 0 creates the Choreographer, 1 and 2 count users up and down, and frame callbacks run only
 * while that count is above zero. doFrame reposts itself 500 ms later rather than every frame, so
 * the time is sampled about twice a second.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

import java.util.Objects;

  public final class FrameReleaseChoreographer implements Choreographer.FrameCallback, Handler.Callback {

    /** A singleton instance. */
    public static final FrameReleaseChoreographer instance = new FrameReleaseChoreographer();

    public final Handler handler;

    public Choreographer choreographer;
    /**
     * Changed only in handleMessage, so only on the handler thread.
     */
    public int callbackCount;

    // Time of the last frame callback, or -9223372036854775807L when unset.
    public volatile long lastFrameTimeNs;

    public FrameReleaseChoreographer() {
      lastFrameTimeNs = -9223372036854775807L;
      HandlerThread choreographerOwnerThread =
          new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
      choreographerOwnerThread.start();
      Looper looper = choreographerOwnerThread.getLooper();
      handler = new Handler(looper, /* callback= */ this);
      // The Choreographer is created on the handler thread.
      handler.sendEmptyMessage(0);
    }

    @Override
    public final void doFrame(long frameTimeNs) {
      lastFrameTimeNs = frameTimeNs;
      Objects.requireNonNull(choreographer)
          .postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final boolean handleMessage(Message message) {
      switch (message.what) {
        case 0:
          // Choreographer.getInstance returns the instance for the calling thread's looper, which
          // is why this must run on the handler thread.
          choreographer = Choreographer.getInstance();
          return true;
        case 1:
          // First started player: start receiving frame callbacks.
          callbackCount++;
          if (callbackCount == 1) {
            Objects.requireNonNull(choreographer).postFrameCallback(this);
          }
          return true;
        case 2:
          // Last player stopped: stop receiving frame callbacks.
          callbackCount--;
          if (callbackCount == 0) {
            Objects.requireNonNull(choreographer).removeFrameCallback(this);
            // Reset so readers see the unset value while no user is active.
            lastFrameTimeNs = -9223372036854775807L;
          }
          return true;
        default:
          // Returning false lets the Handler fall through to its own handleMessage for unknown
          // messages.
          return false;
      }
    }
  }
