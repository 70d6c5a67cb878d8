/*
 * Exposure button's click: selects adjustment tool 1 through AdjustClickListener.selectTool,
 * passing the exposure button, its label and the stored exposure level.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

public class ExposureClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ExposureClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 1, activity.exposureButton, activity.exposureLabel, activity.exposureLevel);
    }
}
