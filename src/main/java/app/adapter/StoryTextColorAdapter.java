/*
 * Shows a fixed set of ten color swatches. Each view holder binds its own position and reports
 * picks through the PositionCallback, so no data list is kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.ui.adapter.viewholder.StoryTextColorViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.PositionCallback;

public class StoryTextColorAdapter extends RecyclerView.Adapter<StoryTextColorViewHolder> {
    private Context context;
    private PositionCallback mColorListener;

    public StoryTextColorAdapter(Context mContext, PositionCallback colorListener) {
        this.context = mContext;
        this.mColorListener = colorListener;
    }

    @Override
    public int getItemCount() {
        // Constant count; the swatch for each position is chosen in the view holder from the
        // position passed to bindColor.
        return 10;
    }

    @Override
    public void onBindViewHolder(StoryTextColorViewHolder holder, int position) {
        holder.bindColor(context, position, mColorListener);
    }

    @Override
    public StoryTextColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new StoryTextColorViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_story_text_color_item, parent, false));
    }
}
