/*
 * Shows a row of teaching-schedule days and highlights the one at selectedPosition. A tap moves
 * the highlight, reports the weekday index (position modulo 7) to the listener, and redraws all
 * rows. The caller fills the days with setDays, then updates single days' dates and scheduled
 * counts by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.TeachingScheduleDayOfWeek;
import com.jalrolix.smas.ui.adapter.viewholder.TeachingScheduleDayOfWeekViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

public class TeachingScheduleDayAdapter2 extends RecyclerView.Adapter<TeachingScheduleDayOfWeekViewHolder> {



    /**
     * Defaults to 0, so the first day is highlighted until setSelectedPosition or a tap changes
     * it.
     */
    private int selectedPosition;
    private Context context;
    private OnDaySelectedListener listener;
    private ArrayList<TeachingScheduleDayOfWeek> days = new ArrayList<>();

    public TeachingScheduleDayAdapter2(Context context, OnDaySelectedListener listener) {
        super();

        this.context = context;
        this.listener = listener;
    }

    @Override
    public TeachingScheduleDayOfWeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_teaching_schedule_day_of_week, parent, false);
        return new TeachingScheduleDayOfWeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeachingScheduleDayOfWeekViewHolder holder, int position) {
        final TeachingScheduleDayOfWeek day = days.get(position);
        final boolean isSelected = position == selectedPosition;
        holder.bind(context, day, isSelected);
        // position is captured when the row is bound, and the listener is replaced each time the
        // row is bound again.
        holder.itemView.setOnClickListener(view -> onDayClicked(position, view));
    }

    private void onDayClicked(int position, View view) {
        selectedPosition = position;

        if (listener != null) {
            // The reported value wraps every seven days. For example, position 9 reports 2, so
            // lists longer than a week repeat weekday indices.
            listener.onDaySelected(position % 7);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return days != null ? days.size() : 0;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to newDays are not shown.
     */
    public void setDays(ArrayList<TeachingScheduleDayOfWeek> newDays) {
        this.days.clear();
        this.days.addAll(newDays);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * position indexes the current days list and must be inside it. The same holds for
     * setScheduledCount2.
     */
    public void setDate2(int position, String date) {
        days.get(position).setDate(date);
        notifyDataSetChanged();
    }

    public void setScheduledCount2(int position, int scheduledCount) {
        days.get(position).setScheduledCount(scheduledCount);
        notifyDataSetChanged();
    }

    public interface OnDaySelectedListener {
        void onDaySelected(int day);
    }
}
