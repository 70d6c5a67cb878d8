/*
 * Steps the text overlay's gravity through centre, left and right on each tap. The current step is
 * stored in the align button's tag, and the button's icon is switched to match.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** Cycles the text's alignment: tag 1 centre, 2 left, 3 right. */
public class AlignClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AlignClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = activity.alignButton.getTag();
        // A missing tag counts as the start, giving centre (1). Otherwise tag % 3 + 1 advances 1
        // to 2, 2 to 3 and 3 back to 1, so the cycle wraps.
        int align = tag == null ? 1 : (Integer) tag % 3 + 1;
        activity.alignButton.setTag(align);
        if (align == 1) {
            activity.textOverlay.setGravity(Gravity.CENTER);
            activity.alignButton.setImageResource(R.drawable.bt_aligncenter);
        } else if (align == 2) {
            activity.textOverlay.setGravity(Gravity.LEFT);
            activity.alignButton.setImageResource(R.drawable.bt_alignleft);
        } else {
            activity.textOverlay.setGravity(Gravity.RIGHT);
            activity.alignButton.setImageResource(R.drawable.bt_alignright);
        }
    }
}
