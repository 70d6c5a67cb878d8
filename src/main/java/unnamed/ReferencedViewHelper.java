/*
 * Copies the helper's own visibility and elevation onto the views it references in a parent
 * ConstraintLayout, but only for the properties that the layout XML sets on the helper. init
 * records which of the two attributes appear. onAttachedToWindow then applies them by looking up
 * each referenced id in the parent. setVisibility and setElevation re-run the inherited
 * applyLayoutFeatures whenever the helper itself changes while it sits inside a ConstraintLayout.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class ReferencedViewHelper extends ConstraintHelper {
    /**
     * Set to true in init when android:elevation appears among the helper's attributes.
     */
    public boolean applyElevation = false;

    /**
     * The boolean for whether to apply visibility to the referenced views.
     * <p>
     * If true, this means any views referenced by this helper view will use the visibility value of
     * the helper and will not have their individual visibility values respected.
     */
    public boolean applyVisibility = false;

    protected ReferencedViewHelper() {
        super(null);
    }

    @Override
    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    @Override
    public void init(AttributeSet set) {
        super.init(set);
        // Only the presence of an attribute counts, not its value, so even
        // android:visibility="visible" turns applyVisibility on.
        if (set != null) {
            TypedArray a =
                    getContext()
                            .obtainStyledAttributes(set, R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            // Recycling returns the TypedArray to the pool, so it must come after the last read.
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent viewParent = getParent();
            // Outside a ConstraintLayout there are no ids to resolve, so nothing is copied.
            if (viewParent instanceof ConstraintLayout) {
                ConstraintLayout parent = (ConstraintLayout) viewParent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < mCount; i++) {
                    int id = mIds[i];
                    View view = parent.getViewById(id);
                    // Ids that no longer match a child view are skipped.
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ rather than
                        // replacing it, so a translationZ of 2 plus an elevation of 4 gives 6. A
                        // zero or negative elevation leaves translationZ unchanged.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // The change is applied at once only inside a ConstraintLayout; with no parent, it waits
        // until onAttachedToWindow.
        ViewParent parent = getParent();
        if (parent != null) {
            if (parent instanceof ConstraintLayout) {
                applyLayoutFeatures((ConstraintLayout) parent);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null) {
            if (parent instanceof ConstraintLayout) {
                applyLayoutFeatures((ConstraintLayout) parent);
            }
        }
    }
}
