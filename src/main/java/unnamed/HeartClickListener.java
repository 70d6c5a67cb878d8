package unnamed;

import android.view.View;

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
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, activity.heartButton);
        TextViewTinter.tint(activity, R.color.custom_main, activity.heartLabel);
        GalleryAdapter adapter = new GalleryAdapter(EffectClickListener.listThumbnails(activity, "sticker"), activity);
        adapter.listener = new EditImageActivity.EditImageStickerListener(activity);
        activity.frameRecycler.setAdapter(adapter);
    }
}
