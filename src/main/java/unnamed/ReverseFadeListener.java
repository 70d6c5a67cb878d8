package unnamed;

import android.view.animation.Animation;

import com.es.sunsetphotoeditor.activities.StartImageActivity;

public class ReverseFadeListener implements Animation.AnimationListener {
    public final StartImageActivity activity;

    public ReverseFadeListener(StartImageActivity activity) {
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
