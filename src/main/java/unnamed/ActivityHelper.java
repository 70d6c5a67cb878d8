/*
 * A lazily created singleton over ScreenManager that maps screen events onto its attach, preload
 * and onNavigate calls. The editor attaches and then preloads, while the viewer only attaches.
 */
package unnamed;

import android.app.Activity;

public class ActivityHelper extends ScreenManager {
    public static ActivityHelper helper;

    /**
     * Synchronized so that two threads can't each create an instance.
     */
    public static synchronized ActivityHelper getInstance() {
        if (helper == null) {
            helper = new ActivityHelper();
        }
        return helper;
    }

    public void initViewer(Activity activity) {
        attach(activity);
    }

    public void initEditor(Activity activity) {
        attach(activity);
        preload(activity);
    }

    public void onCropDone(Activity activity) {
        onNavigate(activity);
    }
}
