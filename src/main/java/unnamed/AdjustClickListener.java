package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The adjust tab: editMode 3 with the tool row and the slider, exposure first. */
public class AdjustClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AdjustClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 3 is the adjust mode.
        activity.editMode = 3;
        activity.controlPanel.setVisibility(View.GONE);
        activity.changePanel.setVisibility(View.VISIBLE);
        activity.sliderLayout.setVisibility(View.VISIBLE);
        // Panel clicks stay off while the slider and tool row are up.
        activity.setPanelClickable(false);
        // Opens on exposure by clicking its button, so that button's own listener picks the tool
        // and the slider level.
        activity.exposureLayout.performClick();
    }

    /** A tool button: its mode, its own highlight, its title and its level on the slider. */
    public static void selectTool(EditImageActivity activity, int toolMode, ImageView button, TextView label, int level) {
        activity.toolMode = toolMode;
        // Every icon is reset first, and then only this tool's button and label are highlighted.
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, button);
        TextViewTinter.tint(activity, R.color.custom_main, label);
        EditImageActivity.updateToolTitle(activity);
        EditImageActivity.updateSliderProgress(activity, level);
    }
}
