package unnamed;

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
        int align = tag == null ? 1 : (Integer) tag % 3 + 1;
        activity.alignButton.setTag(align);
        if (align == 1) {
            activity.textOverlay.setGravity(17);
            activity.alignButton.setImageResource(R.drawable.bt_aligncenter);
        } else if (align == 2) {
            activity.textOverlay.setGravity(3);
            activity.alignButton.setImageResource(R.drawable.bt_alignleft);
        } else {
            activity.textOverlay.setGravity(5);
            activity.alignButton.setImageResource(R.drawable.bt_alignright);
        }
    }
}
