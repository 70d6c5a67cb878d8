/*
 * Decodes an asset or a file in two passes. A bounds-only pass reads the image size, sampleSize
 * picks a power-of-two reduction, and a full decode at that sample returns the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes assets and files sampled down to about size[0] x size[1]. */
public final class BitmapLoader {
    public static Bitmap decodeAsset(Context context, int[] size, String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is reopened for the second pass because the bounds pass has already
            // consumed it.
            InputStream in = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options, size);
            options.inJustDecodeBounds = false;
            in = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // Any IO failure returns null instead of throwing.
            return null;
        }
    }

    /**
     * Unlike decodeAsset, this catches nothing; BitmapFactory.decodeFile returns null for a path
     * it cannot decode.
     */
    public static Bitmap decodeFile(int[] size, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The largest power of two that keeps both sides at least the requested size. */
    public static int sampleSize(BitmapFactory.Options options, int[] size) {
        // For a 4000x3000 source and size {300, 300}, halving passes at 2000x1500, 1000x750 and
        // 500x375, then stops at 250. The sample is 8, which gives 500x375. A source smaller than
        // the request keeps sample 1.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
            sample *= 2;
        }
        return sample;
    }
}
