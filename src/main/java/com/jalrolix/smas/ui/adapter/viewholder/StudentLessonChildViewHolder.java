/*
 * Shows one lesson row. bindLesson writes the schedule name and subject, then turns the numeric
 * section into a label read through the SMASApp instance.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentLesson;
import com.jalrolix.smasplus.R;

public class StudentLessonChildViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvLesson)
    public TextView tvLesson;
    @BindView(R.id.tvSubject)
    public TextView tvSubject;
    @BindView(R.id.tvSection)
    public TextView tvSection;

    public StudentLessonChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every call sets all three texts, so a reused row shows nothing from the lesson it held
     * before.
     */
    public void bindLesson(StudentLesson lesson) {
        tvLesson.setText(lesson.getScheduleName());
        tvSubject.setText(lesson.getScheduleSubject());
        // Sections 1, 2 and 3 map to morning, afternoon and evening. Any other value, such as 0 or
        // 4, shows the admin_white_space string.
        switch (lesson.getSection()) {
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
        }
    }
}
