package unnamed;

import android.view.View;

/** A view's place in its window, where the activity's touch events are measured. */
public final class ViewUtils {
    /**
     * These are window coordinates, not screen ones, and each call measures afresh.
     */
    public static int getAbsoluteLeft(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getAbsoluteTop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
