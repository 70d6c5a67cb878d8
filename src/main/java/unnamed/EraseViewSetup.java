/*
 * Builds the erase screen from the static EraseImageActivity.outputBitmap: the bitmap is scaled
 * down to fit mainLayout, then two EraseView instances of that size are stacked, centred, in it.
 * The activity's buttons and seek bars then get their listeners. The layout must already be
 * measured, because its width and height set the scale; if either is still 0, the bitmap is used
 * at full size. Both views are kept in static fields of the activity, where the seek bar listeners
 * below find them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.es.sunsetphotoeditor.activities.EraseImageActivity;

/**
 * Runs once mainRel has its size: builds the erase view over the cut-out (scaled to fit), the
 * faint original under it that the restore tool shows, and wires the tools and seek bars.
 */
public class EraseViewSetup implements Runnable {
    public final EraseImageActivity activity;

    public EraseViewSetup(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = EraseImageActivity.outputBitmap;
        RelativeLayout mainLayout = activity.mainLayout;
        int maxWidth = mainLayout.getWidth();
        int maxHeight = mainLayout.getHeight();
        // Only shrinks, so a bitmap that already fits is kept as is. Example: a 1080x1500 layout
        // and a 2160x1500 bitmap give scale min(0.5, 1.0) = 0.5, so the bitmap becomes 1080x750.
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            // Math.max(1, ...) keeps each side at least one pixel when a very thin image would
            // round to zero.
            bitmap = BitmapTransforms.resize(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)));
        }
        // Both views get exactly the bitmap's size, so their pixels line up.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        EraseImageActivity.overlayView = new EraseView(activity, bitmap);
        EraseImageActivity.overlayView.setTouchEnabled(false);
        EraseImageActivity.overlayView.setAlpha(0.3f);
        EraseImageActivity.overlayView.setVisibility(android.view.View.GONE);
        // Added first, so the interactive eraseView added next draws above it.
        mainLayout.addView(EraseImageActivity.overlayView, params);

        EraseImageActivity.eraseView = new EraseView(activity, bitmap);
        // Seeded from the bars' current positions, since the listeners only react to later
        // changes.
        EraseImageActivity.eraseView.radius = activity.radiusSeekBar.getProgress();
        EraseImageActivity.eraseView.threshold = activity.thresholdSeekBar.getProgress();
        // A copy with the same size and centring, so the two views do not share one params object.
        mainLayout.addView(EraseImageActivity.eraseView, new RelativeLayout.LayoutParams(params));

        activity.manualLayout.setOnClickListener(activity);
        activity.autoLayout.setOnClickListener(activity);
        activity.restoreLayout.setOnClickListener(activity);
        activity.zoomLayout.setOnClickListener(activity);
        activity.undoButton.setOnClickListener(activity);
        activity.redoButton.setOnClickListener(activity);
        activity.saveButton.setOnClickListener(activity);
        activity.backButton.setOnClickListener(activity);

        activity.radiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0));
        activity.offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(activity));
        activity.thresholdSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1));
        activity.autoSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(activity));
    }

    /** Kind 0 sets the brush radius, kind 1 the auto tool's threshold. */
    public static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Any value other than 0 acts as the threshold kind.
         */
        public final int kind;

        public SeekBarListener(int kind) {
            this.kind = kind;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A bar moved before run() has built eraseView is ignored.
            if (EraseImageActivity.eraseView == null) {
                return;
            }
            if (kind == 0) {
                // Radius is held at 1 or more, so progress 0 gives radius 1; the threshold below
                // takes 0 as it is.
                EraseImageActivity.eraseView.radius = Math.max(1, progress);
            } else {
                EraseImageActivity.eraseView.threshold = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
