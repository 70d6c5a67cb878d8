/*
 * The contrast tool button. It selects tool mode 2 through AdjustClickListener.selectTool, which
 * highlights the contrast icon and label and moves the slider to the stored contrast level.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

public class ContrastClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ContrastClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 2, activity.contrastButton, activity.contrastLabel, activity.contrastLevel);
    }
}
