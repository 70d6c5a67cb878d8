/*
 * Converts dp to pixels with the screen density and rounds the result; at density 2.75, 48 dp
 * gives 132 px. It also reads the screen width in pixels.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
