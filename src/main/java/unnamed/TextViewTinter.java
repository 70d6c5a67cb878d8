/*
 * Resolves a colour resource through ContextCompat, which works across API levels, and makes it
 * the TextView's text colour.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextViewTinter {
    public static void tint(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
