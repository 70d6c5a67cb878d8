/*
 * Resolves a colour resource against the context and applies it as the image view's colour filter.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public final class ImageViewTinter {
    public static void tint(Context context, int colorRes, ImageView imageView) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}
