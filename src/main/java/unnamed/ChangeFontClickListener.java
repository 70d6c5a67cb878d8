/*
 * Lists every file in the assets font folder as a horizontal row of "Abc" samples, each drawn in
 * its own font, in the recycler the colour list also uses. Tapping a sample passes its asset path
 * to applyTextStyle as the font argument, with the colour and third arguments empty.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

import java.io.IOException;

/** Lists the fonts of assets/font under the text; a tap sets the text's font. */
public class ChangeFontClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ChangeFontClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        String[] fonts;
        try {
            // A failed listing gives an empty array, so the row shows no items instead of failing.
            fonts = activity.getAssets().list("font");
        } catch (IOException e) {
            fonts = new String[0];
        }
        activity.textRecycler.setVisibility(View.VISIBLE);
        activity.textRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.textRecycler.setAdapter(new FontAdapter(fonts));
    }

    /**
     * An inner class, so item taps can reach the activity.
     */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] fonts;

        public FontAdapter(String[] fonts) {
            this.fonts = fonts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView view = new TextView(parent.getContext());
            // Each item is 80 dp wide and fills the row's height. It is built in code, so no
            // layout resource is needed.
            view.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dpToPx(activity, 80), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(20);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Names from list() are relative to the folder, so the prefix rebuilds the full asset
            // path; for example "a.ttf" becomes "font/a.ttf".
            final String font = "font/" + fonts[position];
            TextView view = (TextView) holder.itemView;
            view.setText("Abc");
            // A typeface is created from the asset on every bind, including rebinds while
            // scrolling.
            view.setTypeface(Typeface.createFromAsset(activity.getAssets(), font));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.applyTextStyle("", font, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }
    }
}
