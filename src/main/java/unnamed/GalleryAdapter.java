/*
 * Shows a list of asset thumbnails named by stickerNames and applies the tapped one to the
 * EditImageActivity's photo. onBindViewHolder decodes each name into a thumbnail, tags the item
 * view with that name, and shows the overlay and check mark only on the row at selectedIndex. A
 * tap moves selectedIndex and redraws the old and new rows. It then reads the name back from the
 * view tag and, if no editing panel is visible, either replaces the frame image or adds a new
 * StickerView to the photo layout, chosen by substrings in the name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;
import com.es.sunsetphotoeditor.activities.EditImageActivity.EditImageStickerListener;

import java.util.Objects;

public class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Context that onBindViewHolder passes to BitmapLoader.decodeAsset when decoding thumbnails.
     */
    public Context context;
    /**
     * Asset names, one per item; getItemCount returns its length.
     */
    public String[] stickerNames;
    /**
     * Stays null until it is set from outside, and while null a tap only moves the selection. Once
     * set, it must be an EditImageStickerListener, because onClick casts it to that type.
     */
    public StickerSelectListener listener = null;
    /**
     * Position drawn with the overlay and check mark; it starts at 0, so the first item looks
     * selected before any tap.
     */
    public int selectedIndex = 0;

    /**
     * Has no methods; onClick reaches the activity through the EditImageStickerListener cast
     * instead.
     */
    public interface StickerSelectListener {
    }

    public GalleryAdapter(String[] stickerNames, Context context) {
        this.stickerNames = stickerNames;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view is inflated without attaching it, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new StickerItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerItemHolder stickerHolder = (StickerItemHolder) holder;
        // Decodes the thumbnail on every bind with a 200 by 200 size argument, and tags the view
        // with the name so onClick can recover it.
        stickerHolder.thumbView.setImageBitmap(BitmapLoader.decodeAsset(context, new int[] { 200, 200 }, stickerNames[position]));
        stickerHolder.itemView.setTag(stickerNames[position]);
        // Both branches set visibility explicitly because a recycled holder keeps the state of its
        // previous position.
        if (selectedIndex == position) {
            stickerHolder.overlayView.setVisibility(View.VISIBLE);
            stickerHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            stickerHolder.overlayView.setVisibility(View.GONE);
            stickerHolder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return stickerNames.length;
    }

    public class StickerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView thumbView;
        public ImageView checkView;
        public LinearLayout overlayView;

        public StickerItemHolder(View itemView) {
            super(itemView);
            // The holder itself handles clicks on the whole item view.
            itemView.setOnClickListener(this);
            thumbView = itemView.findViewById(R.id.item_sticker);
            checkView = itemView.findViewById(R.id.ivItemStickerCheck);
            overlayView = itemView.findViewById(R.id.overlayItemSticker);
        }

        @Override
        public void onClick(final View v) {
            // A holder that is being removed or is not yet laid out has no position, and acting on
            // it would index the wrong item.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The old position is notified before selectedIndex is overwritten, so both the old
            // and new rows are rebound and the mark moves. Tapping the row that is already
            // selected just rebinds it twice.
            GalleryAdapter.this.notifyItemChanged(selectedIndex);
            selectedIndex = getAdapterPosition();
            GalleryAdapter.this.notifyItemChanged(selectedIndex);
            if (listener != null) {
                final String resId = (String) v.getTag();
                // The asset name comes from the tag set in onBindViewHolder rather than from
                // stickerNames; the listener cast gives access to its activity.
                final EditImageStickerListener stickerListener = (EditImageStickerListener) listener;
                final EditImageActivity activity = stickerListener.activity;
                // Only react while no editing panel is shown
                if (activity.textEditLayout.getVisibility() == View.GONE
                        && activity.blurLayout.getVisibility() == View.GONE
                        && activity.changePanel.getVisibility() == View.GONE) {
                    // The checks run in this order, so a name that matches several patterns, such
                    // as one containing both background/ and sticker_, takes the first matching
                    // branch. A name that matches none causes nothing beyond the selection change.
                    if (resId.contains("background/")) {
                        // Backgrounds replace the frame image directly, decoded with a 1440 by
                        // 1440 size argument, and add no view.
                        activity.frameImage.setImageBitmap(BitmapLoader.decodeAsset(activity, new int[] { 1440, 1440 }, resId));
                    } else if (resId.contains("sticker_")) {
                        Objects.requireNonNull(activity);
                        // Each sticker, text or snap tap adds a new full-size StickerView aligned
                        // top and bottom to the image view, so repeated taps stack copies.
                        StickerView stickerView = new StickerView(activity, false);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
                        activity.photoLayout.addView(stickerView, layoutParams);
                        // Removing thumb_ from the name loads the full asset rather than the
                        // thumbnail, decoded with a 720 by 720 size argument.
                        Bitmap decodeResource = BitmapLoader.decodeAsset(activity, new int[] { 720, 720 }, resId.replace("thumb_", ""));
                        Bitmap scaled;
                        // Fits the longer side to half the screen width and scales the other side
                        // in proportion using integer division. With screenWidth 1080, half is
                        // 540, so a 720 by 360 bitmap becomes 540 by 270, while a 360 by 720
                        // bitmap becomes 270 by 540.
                        if (decodeResource.getWidth() >= decodeResource.getHeight()) {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, half, decodeResource.getHeight() * half / decodeResource.getWidth());
                        } else {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, decodeResource.getWidth() * half / decodeResource.getHeight(), half);
                        }
                        stickerView.setBitmap(scaled, true);
                        stickerView.setTag(resId);
                    } else if (resId.contains("text_")) {
                        Objects.requireNonNull(activity);
                        // Works the same as the sticker branch, except that the StickerView is
                        // built with true as its second argument.
                        StickerView stickerView = new StickerView(activity, true);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
                        activity.photoLayout.addView(stickerView, layoutParams);
                        Bitmap decodeResource = BitmapLoader.decodeAsset(activity, new int[] { 720, 720 }, resId.replace("thumb_", ""));
                        Bitmap scaled;
                        if (decodeResource.getWidth() >= decodeResource.getHeight()) {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, half, decodeResource.getHeight() * half / decodeResource.getWidth());
                        } else {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, decodeResource.getWidth() * half / decodeResource.getHeight(), half);
                        }
                        stickerView.setBitmap(scaled, true);
                        stickerView.setTag(resId);
                    } else if (resId.contains("snap_")) {
                        Objects.requireNonNull(activity);
                        StickerView stickerView = new StickerView(activity, false);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
                        activity.photoLayout.addView(stickerView, layoutParams);
                        // Snap assets are loaded by their name as it stands, without removing
                        // thumb_, using a 512 by 512 size argument; scaling then follows the
                        // sticker branch.
                        Bitmap decodeResource = BitmapLoader.decodeAsset(activity, new int[] { 512, 512 }, resId);
                        Bitmap scaled;
                        if (decodeResource.getWidth() >= decodeResource.getHeight()) {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, half, decodeResource.getHeight() * half / decodeResource.getWidth());
                        } else {
                            int half = activity.screenWidth / 2;
                            scaled = BitmapTransforms.resize(decodeResource, decodeResource.getWidth() * half / decodeResource.getHeight(), half);
                        }
                        stickerView.setBitmap(scaled, true);
                        stickerView.setTag(resId);
                    }
                }
            }
        }
    }

}
