/*
 * Lists lessons in a RecyclerView. Each row shows the lesson, subject and class names plus a
 * section label, and forwards taps to a LessonCallback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Lesson;
import com.jalrolix.smas.ui.adapter.viewholder.LessonViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.LessonCallback;

public class LessonAdapter extends RecyclerView.Adapter<LessonViewHolder> {
    /**
     * Starts empty, so the list shows no rows until lessons are present.
     */
    private List<Lesson> lessons = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    private LessonCallback clickListener;

    private void onLessonClicked(Lesson lesson, View view) {
        if (clickListener != null) {
            clickListener.onLessonSelected(lesson);
        }
    }

    @Override
    public int getItemCount() {
        return lessons != null ? lessons.size() : 0;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.tvLesson.setText(lesson.getLessonName());
        holder.tvSubject.setText(lesson.getSubjectName());
        holder.tvClass.setText(lesson.getClassName());
        // Sections 1, 2 and 3 map to the morning, afternoon and evening strings; any other value,
        // e.g. 0, shows the blank-space string.
        switch (lesson.getSection()) {
            case 1: {
                holder.tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_morning));
                break;
            }
            case 2: {
                holder.tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_afternoon));
                break;
            }
            case 3: {
                holder.tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_evening));
                break;
            }
            default: {
                holder.tvSection.setText(SMASApp.getInstance().getString(R.string.admin_white_space));
                break;
            }
        }
        // The lambda captures the lesson bound here, so a recycled row always reports the lesson
        // it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            onLessonClicked(lesson, view);
        });
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        return new LessonViewHolder(view);
    }
}
