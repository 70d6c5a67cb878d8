/*
 * Highlight button's click: selects adjustment tool 4 through AdjustClickListener.selectTool,
 * passing the highlight button, its label and the stored highlight level.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

public class HighlightClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public HighlightClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 4, activity.highlightButton, activity.highlightLabel, activity.highlightLevel);
    }
}
