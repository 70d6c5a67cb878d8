/*
 * Hides the keyboard and fills the shared text recycler with a horizontal row of colour swatches
 * built from the activity's text colours.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** Lists the text colours under the text. */
public class ChangeColorClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ChangeColorClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.textRecycler.setVisibility(View.VISIBLE);
        // The swatch size follows the recycler's current height. ColorAdapter falls back to 48 dp
        // when that height is 0, as it is before layout.
        activity.colorAdapter = new ColorAdapter(activity.textColors, activity, activity.textRecycler.getHeight());
        // A listener has to be set, because ColorHolder ignores taps while it is null.
        activity.colorAdapter.listener = new ColorAdapter.OnColorSelectListener() {
        };
        activity.textRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.textRecycler.setAdapter(activity.colorAdapter);
    }
}
