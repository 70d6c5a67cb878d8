package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Bitmap helpers that return new bitmaps.
 */
public final class BitmapTransforms {
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The part of the source under the mask placed at (x, y), shaped by the mask's alpha. */
    public static Bitmap applyMask(Bitmap source, Bitmap mask, int x, int y) {
        // The result has the mask's size. The source is shifted so that (x, y) lands at the
        // result's top-left.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, -x, -y, null);
        Paint paint = new Paint();
        // DST_IN keeps the drawn source only where the mask has alpha, scaled by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }
}
