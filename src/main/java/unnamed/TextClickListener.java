/*
 * Each tap resets the text styling before the input appears, so nothing carries over from an
 * earlier text: centre alignment, the plain circle, no shadow, the first palette colour and Roboto
 * Light.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The text tab: opens the text editor (editMode 1) on a new, empty text. */
public class TextClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public TextClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editMode = 1;
        activity.titleLabel.setText(activity.getResources().getString(R.string.edittext));
        activity.setPanelClickable(false);
        activity.textEditLayout.setVisibility(View.VISIBLE);
        activity.textRecycler.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.VISIBLE);
        activity.textInput.setText("");
        // Tag 1 goes with the centre-align image and the centred gravity set next; tag 0 on the
        // circle button goes with the plain circle image.
        activity.alignButton.setTag(1);
        activity.alignButton.setImageResource(R.drawable.bt_aligncenter);
        activity.textOverlay.setGravity(Gravity.CENTER);
        activity.circleButton.setTag(0);
        activity.circleButton.setImageResource(R.drawable.bt_circle);
        // A zero radius removes any shadow layer left from an earlier text, so the colour given
        // here has no visible effect.
        activity.textOverlay.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        activity.applyTextStyle(activity.textColors[0], "font/Roboto-Light.ttf", "");
        ChangeTextClickListener.showInput(activity);
    }
}
