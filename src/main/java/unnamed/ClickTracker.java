/*
 * Contract for an object tied to one clickable View and its related views, which are passed as
 * maps from string keys to weak references. Callers register or track views, feed it touches,
 * clicks and impressions, and can ask for click or impression data as JSON. It also takes start,
 * pause, resume and stop calls, and saves and restores its state through a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public interface ClickTracker {

    void setEventListener(EventCallback eventCallback);

    void setRewardListener(RewardListener rewardListener);

    void setCallback(ViewListener viewListener);

    void reset();

    void flush();

    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    void setScreenName(String screenName);

    void start();
    void pause();
    void resume();
    void stop();

    /**
     * The maps hold weak references, so an implementation must allow for any entry's view having
     * been cleared.
     */
    void setupListeners(View clickableView, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> otherViews,
                             View.OnTouchListener touchListener, View.OnClickListener clickListener);

    void trackView(View clickableView, Map<String, WeakReference<View>> assetViews);

    void registerClickable(View clickableView, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> otherViews);

    void unregisterView(View clickableView);

    JSONObject collectClickData(View view, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> otherViews);

    JSONObject collectImpressionData(View view, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> otherViews);

    void handleTouch(View view, MotionEvent motionEvent, View clickableElement);

    void trackClick(View view, View clickableElement, Map<String, WeakReference<View>> assetViews,
                         Map<String, WeakReference<View>> otherViews, boolean issetGestureControl);

    void trackImpression(View view, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> otherViews, boolean flag);

    boolean shouldHandle(Bundle bundle);

    boolean isReady();
}
