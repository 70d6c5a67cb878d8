/*
 * Toggles a white shadow on the text overlay, keeping the on/off state in the circle button's tag
 * and swapping in the pressed icon while it is on.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** Toggles the text's shadow: tag 0 off, 1 on. */
public class CircleClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public CircleClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Comparing through Integer.valueOf(1).equals treats a null tag, or any other tag, as off,
        // so the first tap turns the shadow on.
        if (Integer.valueOf(1).equals(activity.circleButton.getTag())) {
            activity.circleButton.setTag(0);
            activity.circleButton.setImageResource(R.drawable.bt_circle);
            // A radius of 0 removes the shadow layer.
            activity.textOverlay.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        } else {
            activity.circleButton.setTag(1);
            activity.circleButton.setImageResource(R.drawable.bt_circle_pressed);
            activity.textOverlay.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
        }
    }
}
