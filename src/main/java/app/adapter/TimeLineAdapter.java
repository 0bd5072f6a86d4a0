/*
 * Binds time line entries to rows and tells each holder whether it is the first row. The dotted
 * connector is hidden on the entry whose own index equals the list size.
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

public class TimeLineAdapter extends RecyclerView.Adapter<CustomTimeLineViewHolder> {
    private List<TimeLineItem> timeLines;
    private boolean loaded;
    private Context context;

    public TimeLineAdapter(Context context, List<TimeLineItem> timeLines) {
        this.context = context;
        this.timeLines = timeLines;
        loaded = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timeLines != null ? timeLines.size() : 0;
    }

    @Override
    public void onBindViewHolder(CustomTimeLineViewHolder viewHolder, final int position) {
        TimeLineItem timeLine = timeLines.get(position);
        // the last entry of the time line has no connecting line
        if (timeLine.getIndex() == (long) timeLines.size()) {
            viewHolder.dottedLine.setVisibility(View.GONE);
        } else {
            viewHolder.dottedLine.setVisibility(View.VISIBLE);
        }
        // The third argument is true only for the first row.
        viewHolder.bindLesson(context, timeLine, position == 0);
    }

    @Override
    public CustomTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_item_time_line_new, parent, false);
        return new CustomTimeLineViewHolder (view);
    }
}
