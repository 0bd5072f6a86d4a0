/*
 * Lists teaching schedule lessons with one highlighted row, selectedPosition, which starts at 0 so
 * the first lesson is highlighted until it is changed. A tap selects the tapped row, passes its
 * position to the LessonClickListener and rebinds every row. setSelectedPosition moves the
 * highlight without calling the listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.ui.adapter.viewholder.TeachingScheduleLessonDetailViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

public class TeachingScheduleLessonAdapter extends RecyclerView.Adapter<TeachingScheduleLessonDetailViewHolder> {

    private Context context;
    private ArrayList<TeachingScheduleLesson> lessons;
    private int selectedPosition;
    private LessonClickListener listener;

    public TeachingScheduleLessonAdapter(Context context, ArrayList<TeachingScheduleLesson> lessons, LessonClickListener listener) {
        this.context = context;
        this.lessons = lessons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null lesson list shows no rows.
        return this.lessons != null ? this.lessons.size() : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(TeachingScheduleLessonDetailViewHolder holder, int position) {
        TeachingScheduleLesson lesson = this.lessons.get(position);
        holder.bindDetail(this.context, lesson, this.selectedPosition == position, position);
        holder.itemView.setOnClickListener(view -> {
            // Uses the position captured at bind time. This stays correct because every row is
            // rebound after each selection change.
            handleItemClick(position, view);
        });
    }

    private void handleItemClick(int position, View view) {
        // The selection is stored before the callback runs, so a listener that calls
        // setSelectedPosition overrides the tap.
        this.selectedPosition = position;
        if (this.listener != null) {
            this.listener.onLessonClick(position);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeachingScheduleLessonDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teaching_schedule_lesson_detail, parent, false);
        return new TeachingScheduleLessonDetailViewHolder(view);
    }

    public void setLessons(ArrayList<TeachingScheduleLesson> lessons) {
        // The selection index is kept as it is, so after a replacement it may point to a different
        // lesson, or past the end, in which case no row is highlighted.
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface LessonClickListener {
        void onLessonClick(int position);
    }

}
