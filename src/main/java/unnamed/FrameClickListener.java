/*
 * Resets the control icons' tint, then colours the frame button and label with custom_main and has
 * the activity reload its background frames.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The background tab: highlights itself and lists the backgrounds again. */
public class FrameClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public FrameClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs first, so the two custom_main tints after it are the last ones applied to this
        // button and label.
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, activity.frameButton);
        TextViewTinter.tint(activity, R.color.custom_main, activity.frameLabel);
        activity.loadBackgroundFrames();
    }
}
