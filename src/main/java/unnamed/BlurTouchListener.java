package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** Each touch on the blur layer renders the mask there, one render at a time. */
public class BlurTouchListener implements View.OnTouchListener {
    public final EditImageActivity activity;

    public BlurTouchListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches before the images are ready are consumed but start no render.
        if (activity.imagesReady) {
            activity.new RenderTask((int) event.getX(), (int) event.getY()).execute();
        }
        // Always true, so the view keeps getting the move events after the down.
        return true;
    }
}
