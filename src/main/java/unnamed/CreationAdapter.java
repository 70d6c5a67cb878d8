/*
 * Shows each saved picture path as a thumbnail. A tap opens CreationImageView with the tapped
 * index as the "pos" extra, and that index follows the order of the paths list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.R;
import com.es.sunsetphotoeditor.activities.CreationImageView;

import java.util.ArrayList;

/** The saved pictures as thumbnails; a tap opens the viewer on that one. */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {
    public final Context context;
    public final ArrayList<String> paths;

    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        // The list is held, not copied, so later changes to it only show after a notify call.
        this.paths = paths;
    }

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The layout's root has to be an ImageView, because onBindViewHolder casts itemView to
        // one.
        return new CreationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(CreationHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapLoader.decodeFile(new int[]{300, 300}, paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class CreationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CreationHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skips taps on items whose position is no longer valid.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                context.startActivity(new Intent(context, CreationImageView.class).putExtra("pos", getAdapterPosition()));
            }
        }
    }
}
