/*
 * A tap passes tool number 6 and the temperature button, label and level to the shared
 * AdjustClickListener.selectTool.
 */
package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

public class TemperatureClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public TemperatureClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustClickListener.selectTool(activity, 6, activity.temperatureButton, activity.temperatureLabel, activity.temperatureLevel);
    }
}
