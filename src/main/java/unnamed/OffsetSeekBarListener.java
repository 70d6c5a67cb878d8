/*
 * Feeds seek bar progress into the shared static erase view as an offset and then redraws that
 * view.
 */
package unnamed;

import android.widget.SeekBar;

import com.es.sunsetphotoeditor.activities.EraseImageActivity;

public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public OffsetSeekBarListener(EraseImageActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The erase view is static and may not exist yet; until it does, progress changes are
        // ignored.
        if (EraseImageActivity.eraseView != null) {
            // Subtracting 300 shifts the range so that progress 300 gives offset 0 and progress 0
            // gives -300.
            EraseImageActivity.eraseView.setOffset(progress - 300);
            EraseImageActivity.eraseView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
