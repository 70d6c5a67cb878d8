/*
 * Opens the text-art list when its tab is tapped, handing the activity's text-art button and label
 * and the string "text" to the shared list routine in HeartClickListener.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The text-art tab: lists the text-art thumbnails. */
public class AbcClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AbcClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HeartClickListener.showList(activity, activity.abcButton, activity.abcLabel, "text");
    }
}
