/*
 * Lists timeline lesson entries, binding each through the view holder with a flag that is true
 * only for the first row. The dotted connector is hidden on any entry whose own index equals the
 * list size, and shown on all others.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.ui.adapter.viewholder.CustomTimeLineViewHolder;
import com.jalrolix.smasplus.R;

import java.util.List;

import timeline.TimeLineItem;

public class CustomTimeLineAdapter extends RecyclerView.Adapter<CustomTimeLineViewHolder> {
    private List<TimeLineItem> items = null;
    private Context context;
    private boolean showDivider;

    public CustomTimeLineAdapter(Context context, final List<TimeLineItem> items) {
        this.context = context;
        this.items = items;
        this.showDivider = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(CustomTimeLineViewHolder holder, int position) {
        TimeLineItem item = this.items.get(position);
        // Compares the item's stored index, not the adapter position: in a list of 5, only an item
        // reporting index 5 loses its dotted line.
        if (item.getIndex() == items.size()) {
            holder.dottedLine.setVisibility(View.GONE);
        } else {
            holder.dottedLine.setVisibility(View.VISIBLE);
        }
        holder.bindLesson(this.context, item, position == 0);
    }

    @Override
    public CustomTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View v = LayoutInflater.from(this.context)
                .inflate(R.layout.custom_item_time_line_new, parent, false);
        return new CustomTimeLineViewHolder(v);
    }
}
