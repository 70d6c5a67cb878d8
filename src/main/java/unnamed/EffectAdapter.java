/*
 * Shows effect thumbnails from asset paths and marks the selected one with a check. A tap moves
 * the selection, stores the chosen path in effectName and calls applyFilters on the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The effect thumbnails; a tap makes that effect the current one. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {
    public final String[] names;
    public final EditImageActivity activity;
    /**
     * Index of the checked item. It starts at 0, so the first thumbnail is checked before any tap.
     */
    public int selectedIndex = 0;

    public EffectAdapter(String[] names, EditImageActivity activity) {
        this.names = names;
        this.activity = activity;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new EffectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        // Each bind decodes the asset, halved by powers of two only while both sides stay at least
        // 200 px.
        holder.thumbView.setImageBitmap(BitmapLoader.decodeAsset(activity, new int[]{200, 200}, names[position]));
        holder.checkView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbView;
        public final ImageView checkView;

        public EffectHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbView = itemView.findViewById(R.id.item_sticker);
            checkView = itemView.findViewById(R.id.ivItemStickerCheck);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Both the old and the new positions are refreshed so the check moves. For example,
            // going from 0 to 3, item 0 loses the check and item 3 gains it.
            notifyItemChanged(selectedIndex);
            selectedIndex = getAdapterPosition();
            notifyItemChanged(selectedIndex);
            // When the adapter is built by EffectClickListener, this name is an asset path of the
            // form "effect/thumb_…".
            activity.effectName = names[selectedIndex];
            activity.applyFilters();
        }
    }
}
