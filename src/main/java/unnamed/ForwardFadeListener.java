/*
 * An animation listener for the start screen whose three callbacks are all empty, so attaching it
 * changes nothing about the animation; it only keeps the activity in a field.
 */
package unnamed;

import android.view.animation.Animation;

import com.es.sunsetphotoeditor.activities.StartImageActivity;

public class ForwardFadeListener implements Animation.AnimationListener {
    public final StartImageActivity activity;

    public ForwardFadeListener(StartImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
