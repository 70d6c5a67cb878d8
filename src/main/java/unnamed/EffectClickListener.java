/*
 * The effect tab. It resets the control icon tints, highlights the effect button and label, and
 * gives the frame recycler a new EffectAdapter over the effect folder's thumbnails. Because the
 * adapter is new on each tap, the check returns to the first item.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The effect tab: lists the effect thumbnails. */
public class EffectClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EffectClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, activity.effectButton);
        TextViewTinter.tint(activity, R.color.custom_main, activity.effectLabel);
        activity.effectAdapter = new EffectAdapter(listThumbnails(activity, "effect"), activity);
        activity.frameRecycler.setAdapter(activity.effectAdapter);
    }

    /** The "thumb_" files of an asset folder, as asset paths in name order. */
    public static String[] listThumbnails(Context context, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            // Sorting puts the names in name order, so each position maps to the same file every
            // time.
            Arrays.sort(names);
            for (String name : names) {
                // Only names starting with "thumb_" are kept. For example, "thumb_a.jpg" becomes
                // "effect/thumb_a.jpg".
                if (name.startsWith("thumb_")) {
                    paths.add(folder + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths.toArray(new String[0]);
    }
}
