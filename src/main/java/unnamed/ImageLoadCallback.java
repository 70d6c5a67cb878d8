/*
 * Receives the bitmap from the loading task and moves to the UI thread before touching the crop
 * activity's views and fields.
 */
package unnamed;

import android.graphics.Bitmap;

import com.es.sunsetphotoeditor.activities.CropImageActivity;

/** Hands the loaded image to the crop screen and builds its crop surface. */
public class ImageLoadCallback {
    public final CropImageActivity activity;

    public ImageLoadCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onImageLoaded(final Bitmap bitmap) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress is hidden even when loading failed, so a null result leaves the
                // crop state as it was.
                activity.hideProgress();
                if (bitmap == null) {
                    return;
                }
                activity.sourceBitmap = bitmap;
                activity.bitmapWidth = bitmap.getWidth();
                activity.bitmapHeight = bitmap.getHeight();
                // Called last, once sourceBitmap and both size fields already hold the new image.
                activity.resetCropArea();
            }
        });
    }
}
