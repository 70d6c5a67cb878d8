/*
 * A Runnable that decodes the file at the URI's path through BitmapLoader, bounded by the crop
 * area, and then scales down any result that is still too large. It does this work on whichever
 * thread runs it and always ends by calling the callback, which moves to the UI thread itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Decodes the picked image and scales it to fit the crop area: the screen's width and three
 * quarters of its height.
 */
public class ImageLoadTask implements Runnable {
    public final Context context;
    public final Uri uri;
    public final ImageLoadCallback callback;

    public ImageLoadTask(Context context, Uri uri, ImageLoadCallback callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (uri != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int maxWidth = metrics.widthPixels;
            // Example: a 1080x2400 screen gives a 1080x1800 bound.
            int maxHeight = metrics.heightPixels * 3 / 4;
            bitmap = BitmapLoader.decodeFile(new int[]{maxWidth, maxHeight}, uri.getPath());
            if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                // Example: a 2160x1800 decode against 1080x1800 gives scale min(0.5, 1.0) = 0.5,
                // so 1080x900.
                float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                bitmap = BitmapTransforms.resize(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
            }
        }
        // Reached with null when the URI is null or decoding fails, so the callback always runs.
        callback.onImageLoaded(bitmap);
    }
}
