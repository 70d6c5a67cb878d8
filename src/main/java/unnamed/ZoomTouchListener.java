/*
 * Applies each gesture to every child of the touched container together. One finger adds its
 * movement since the previous event to each child's translation. Two fingers scale the children by
 * the ratio of their current spacing to the spacing when the second finger landed. The fields
 * carry state from one event to the next, so the deltas and the ratio are right only when a
 * gesture begins with ACTION_DOWN, and a pinch with ACTION_POINTER_DOWN.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Zoom tool: two fingers pinch the erase views' scale, one finger pans them. */
public class ZoomTouchListener implements View.OnTouchListener {
    /**
     * lastX and lastY are the pan anchor. startDistance 0 means no pinch is under way. startScale
     * is the first child's scale when the pinch began.
     */
    public float lastX, lastY, startDistance, startScale = 1f;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup layout = (ViewGroup) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // The first child's scale is taken as the current one; an empty layout starts from
                // 1.
                startScale = layout.getChildCount() > 0 ? layout.getChildAt(0).getScaleX() : 1f;
                break;
            case MotionEvent.ACTION_MOVE:
                // Requiring startDistance above 0 also avoids dividing by zero when both fingers
                // landed on the same point.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Example: fingers 100 px apart at the start, 300 px now, start scale 2: 2 ×
                    // 300 / 100 = 6, which lies within 0.5 to 8. At 500 px the result would be 10,
                    // clamped to 8.
                    float scale = Math.max(0.5f, Math.min(8f, startScale * distance(event) / startDistance));
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        layout.getChildAt(i).setScaleX(scale);
                        layout.getChildAt(i).setScaleY(scale);
                    }
                } else if (event.getPointerCount() == 1) {
                    // Reached only with exactly one pointer. Two fingers with no pinch under way
                    // do nothing at all.
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        child.setTranslationX(child.getTranslationX() + dx);
                        child.setTranslationY(child.getTranslationY() + dy);
                    }
                    // The anchor moves on every event, so dx and dy are per-event steps, not
                    // offsets from the touch-down point.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero ends the pinch, so a later move cannot scale against a stale spacing.
                startDistance = 0;
                // The pan goes on from the finger that stays down.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(staying);
                lastY = event.getY(staying);
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the later MOVE and UP events keep coming to
        // this listener.
        return true;
    }

    /**
     * Straight-line spacing of pointers 0 and 1. It needs at least two pointers, because getX(1)
     * is read.
     */
    public static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
