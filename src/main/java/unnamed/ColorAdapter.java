/*
 * A recycler adapter that draws each colour string as a square swatch. On a tap, the holder checks
 * editMode on the owning EditImageActivity: it either restyles the text through applyTextStyle or
 * recolours the focused stickers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/**
 * Colour swatches. A tap recolours the text being edited, or else the focused sticker.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public final String[] colors;
    public final Context context;
    public final int size;
    /**
     * Must be non-null for taps to act. Its interface has no methods, so only whether it is set
     * matters.
     */
    public OnColorSelectListener listener;

    public interface OnColorSelectListener {
    }

    public ColorAdapter(String[] colors, Context context, int height) {
        this.colors = colors;
        this.context = context;
        // A height of 0 or less, as before layout, falls back to 48 dp.
        this.size = height > 0 ? height : DisplayUtils.dpToPx(context, 48);
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // These margins are raw pixels, unlike the size, which is density-based.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        // Color.parseColor throws on a malformed string, so every entry has to parse, for example
        // "#FF0000".
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ColorHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION guards taps on items that are being removed or not yet laid out.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listener == null) {
                return;
            }
            // The context has to be an EditImageActivity, or this cast throws.
            EditImageActivity activity = (EditImageActivity) context;
            // In editMode 1 only the text is recoloured: the colour goes first and the font and
            // third arguments are left empty.
            if (activity.editMode == 1) {
                activity.applyTextStyle(colors[position], "", "");
                return;
            }
            // In any other mode, every focusable StickerView among photoLayout's children gets the
            // colour, so several stickers can change at once.
            for (int i = 0; i < activity.photoLayout.getChildCount(); i++) {
                View child = activity.photoLayout.getChildAt(i);
                if (child instanceof StickerView && child.isFocusable()) {
                    ((StickerView) child).setColor(colors[position]);
                }
            }
        }
    }
}
