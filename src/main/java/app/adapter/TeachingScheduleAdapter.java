/*
 * Lists teaching-schedule lessons in a RecyclerView. Each row's holder is told whether the row
 * starts or ends a run of lessons with the same section id. Taps go through the hosting activity's
 * fast-click check before the lesson's position reaches OnLessonClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.adapter.viewholder.TeachingScheduleLessonViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

public class TeachingScheduleAdapter extends RecyclerView.Adapter<TeachingScheduleLessonViewHolder> {

    private ArrayList<TeachingScheduleLesson> lessons = new ArrayList<>();
    private Context context;
    private OnLessonClickListener lessonClickListener;

    public TeachingScheduleAdapter(Context context, OnLessonClickListener listener) {
        this.context = context;
        this.lessonClickListener = listener;
    }

    /**
     * The context must be a BaseActivity for this cast; taps that isFastClick rejects are dropped.
     */
    private void onLessonItemClicked(int position, View view) {
        if (((BaseActivity) context).isFastClick()) {
            return;
        } else {
            if (lessonClickListener != null) {
                lessonClickListener.onLessonSelected(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lessons != null ? lessons.size() : 0;
    }

    @Override
    public void onBindViewHolder(TeachingScheduleLessonViewHolder holder, int position) {
        TeachingScheduleLesson item = lessons.get(position);
        // The first and last flags compare section ids with the neighbouring rows. For sections
        // [1, 1, 2], row 0 is only first, row 1 is only last, and row 2 is both.
        holder.bindLesson(context, item, 
                position == 0
                        || lessons.get(position - 1).getSectionId() != item.getSectionId(),
                position == lessons.size() - 1
                        || lessons.get(position + 1).getSectionId() != item.getSectionId());
        holder.card.setOnClickListener(v -> onLessonItemClicked(position, v));
    }

    @Override
    public TeachingScheduleLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_teaching_schedule_lesson, parent, false);
        return new TeachingScheduleLessonViewHolder(itemView);
    }

    /**
     * Copies into the adapter's own list, so later changes to the argument do not show up.
     */
    public void setLessons(ArrayList<TeachingScheduleLesson> names) {
        lessons.clear();
        lessons.addAll(names);
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's index in the current lesson list.
     */
    public interface OnLessonClickListener {
        void onLessonSelected(int position);
    }
}
