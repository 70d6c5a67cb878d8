/*
 * Routes the slider's progress into one of seven level fields on the edit activity, chosen by its
 * toolMode, then updates the slider display and re-runs the filters.
 */
package unnamed;

import android.widget.SeekBar;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The slider's step becomes the current tool's level, and the filters follow. */
public class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public SliderChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The modes match the numbers the tool buttons pass to selectTool, for example 1 exposure,
        // 3 sharpen, 4 highlight and 5 shadow.
        switch (activity.toolMode) {
            case 1:
                activity.exposureLevel = progress;
                break;
            case 2:
                activity.contrastLevel = progress;
                break;
            case 3:
                activity.sharpenLevel = progress;
                break;
            case 4:
                activity.highlightLevel = progress;
                break;
            case 5:
                activity.shadowLevel = progress;
                break;
            case 6:
                activity.temperatureLevel = progress;
                break;
            case 7:
                activity.vignetteLevel = progress;
                break;
            default:
                // Any other mode returns before the display update and the filters, so moving the
                // bar with no tool selected changes nothing.
                return;
        }
        EditImageActivity.updateSliderProgress(activity, progress);
        // Runs on every progress change; fromUser is not checked, so changes made in code re-run
        // the filters too.
        activity.applyFilters();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
