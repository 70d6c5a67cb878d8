package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/** A pager whose pages are the views themselves. */
public abstract class BasePagerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity is the whole test.
        return view == object;
    }
}
