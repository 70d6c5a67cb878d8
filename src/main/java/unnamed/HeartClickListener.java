package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The sticker tab: lists the sticker thumbnails. */
public class HeartClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public HeartClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        showList(activity, activity.heartButton, activity.heartLabel, "sticker");
    }

    /** Highlights the tab and lists the thumbnails of an asset folder; a tap adds that one. */
    public static void showList(EditImageActivity activity, ImageView button, TextView label, String folder) {
        // Every tab's tint is cleared before this one is marked, so exactly one tab stays
        // highlighted.
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, button);
        TextViewTinter.tint(activity, R.color.custom_main, label);
        GalleryAdapter adapter = new GalleryAdapter(EffectClickListener.listThumbnails(activity, folder), activity);
        // Whatever the folder, a tap goes to the sticker listener.
        adapter.listener = new EditImageActivity.EditImageStickerListener(activity);
        activity.frameRecycler.setAdapter(adapter);
    }
}
