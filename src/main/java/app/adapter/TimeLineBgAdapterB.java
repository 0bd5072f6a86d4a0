/*
 * Binds timeline lesson items to background rows, marking the first row as the header and the last
 * row as the footer, so the view holder can draw the ends of the timeline.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.ui.adapter.viewholder.CustomTimeLineBGViewHolder;
import com.jalrolix.smasplus.R;

import java.util.List;

import timeline.TimeLineLessonItem;

public class TimeLineBgAdapterB extends RecyclerView.Adapter<CustomTimeLineBGViewHolder> {
    private Context context;
    private List<TimeLineLessonItem> items;
    private boolean flag;
    public TimeLineBgAdapterB(Context context, List<TimeLineLessonItem> lsItem) {
        this.context = context;
        // Stores a reference to the caller's list, not a copy; the owner must notify the adapter
        // after changing it.
        this.items = lsItem;
        flag = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(CustomTimeLineBGViewHolder holder, int position) {
        final TimeLineLessonItem item = items.get(position);
        boolean isHeader = false;
        boolean isFooter = false;
        // With a single item, position 0 is both header and footer, and both flags are true.
        if (position == 0) {
            isHeader = true;
        }
        // The footer test uses the list's current size, the same value that getItemCount reports.
        if (position == items.size() - 1) {
            isFooter = true;
        }
        holder.bindLesson(context, item, isHeader, isFooter);
    }


    @Override
    public CustomTimeLineBGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the constructor's context, not parent.getContext().
        View view = LayoutInflater.from(context).inflate(R.layout.custom_item_time_line_bg, parent, false);
        return new CustomTimeLineBGViewHolder(view);
    }
}
