package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/**
 * Sharpen button's click: selects adjustment tool 3 through AdjustClickListener.selectTool,
 * passing the sharpen button, its label and the stored sharpen level.
 */
public class SharpenClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public SharpenClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 3, activity.sharpenButton, activity.sharpenLabel, activity.sharpenLevel);
    }
}
