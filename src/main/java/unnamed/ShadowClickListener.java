package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/**
 * Shadow button's click: selects adjustment tool 5 through AdjustClickListener.selectTool, passing
 * the shadow button, its label and the stored shadow level.
 */
public class ShadowClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ShadowClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 5, activity.shadowButton, activity.shadowLabel, activity.shadowLevel);
    }
}
