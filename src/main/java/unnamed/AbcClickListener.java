package unnamed;

import android.view.View;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The text-art tab: lists the text-art thumbnails. */
public class AbcClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AbcClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditImageActivity.tintControlIcons(activity);
        ImageViewTinter.tint(activity, R.color.custom_main, activity.abcButton);
        TextViewTinter.tint(activity, R.color.custom_main, activity.abcLabel);
        GalleryAdapter adapter = new GalleryAdapter(EffectClickListener.listThumbnails(activity, "text"), activity);
        adapter.listener = new EditImageActivity.EditImageStickerListener(activity);
        activity.frameRecycler.setAdapter(adapter);
    }
}
