/*
 * Shows one lesson of a teacher: class, lesson name, subject and a day section. bind copies the
 * three text values straight from the TeacherLesson and turns its numeric section into a localized
 * label, read through the application instance rather than the item view's context.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeacherLesson;
import com.jalrolix.smasplus.R;

public class TeacherLessonChildViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvSubject)
    public TextView tvSubject;
    @BindView(R.id.tvClass)
    public TextView tvClass;
    @BindView(R.id.tvLesson)
    public TextView tvLesson;
    @BindView(R.id.tvSection)
    public TextView tvSection;

    public TeacherLessonChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The three setText calls pass the getters' values through unchanged.
     */
    public void bind(TeacherLesson teacherLesson) {
        tvClass.setText(teacherLesson.getScheduleClass());
        tvLesson.setText(teacherLesson.getScheduleName());
        tvSubject.setText(teacherLesson.getScheduleSubject());
        // The section code picks the label: 1 shows the morning string, 2 the afternoon string and
        // 3 the evening string. Any other value, for example 0 or 4, falls to the default and
        // shows the admin_white_space string.
        switch (teacherLesson.getSection()) {
            case 1:
                tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_morning));
                break;
            case 2:
                tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_afternoon));
                break;
            case 3:
                tvSection.setText(SMASApp.getInstance().getString(R.string.admin_schedule_evening));
                break;
            default:
                tvSection.setText(SMASApp.getInstance().getString(R.string.admin_white_space));
                break;
        }
    }
}
