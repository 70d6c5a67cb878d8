/*
 * Keeps the gesture state in fields between events. For a drag, it holds the last raw finger
 * position. For a pinch, it holds the distance, scale, angle and rotation taken when the second
 * finger lands, and later moves scale and turn the view relative to that baseline. Every event
 * returns true, so the view keeps receiving the whole gesture.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view; two fingers pinch its scale and turn it. */
public class MultiTouchListener implements View.OnTouchListener {
    public float lastX, lastY, startDistance, startScale, startAngle, startRotation;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as the
                // view is translated, which would skew the deltas.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = ZoomTouchListener.distance(event);
                startScale = view.getScaleX();
                startAngle = angle(event);
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance > 0 avoids dividing by zero; it is 0 after a finger lifts or when
                // both fingers touch the same point.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Example: start scale 1.0 with the fingers moving from 200 to 300 px apart
                    // gives 1.5; the result is clamped to 0.2..10.
                    float scale = Math.max(0.2f, Math.min(10f, startScale * ZoomTouchListener.distance(event) / startDistance));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero turns the pinch branch off until another finger lands and sets a new
                // baseline.
                startDistance = 0;
                break;
            default:
                break;
        }
        return true;
    }

    public static float angle(MotionEvent event) {
        // Angle of the line from pointer 0 to pointer 1 in degrees, from -180 to 180, with y
        // growing downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
