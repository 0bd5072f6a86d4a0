/*
 * Renders one lesson row of a teaching schedule list from a TeachingScheduleLesson, with a section
 * heading and a dotted divider that the caller switches on or off. A lesson with class id 0 shows
 * only its lesson number and the message text. Otherwise the class, subject and lesson names are
 * shown, and the lesson number is formatted together with the distribute program value when that
 * value is nonzero. Views are injected by ButterKnife in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

public class TeachingScheduleLessonViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.card)
    public RelativeLayout card;
    @BindView(R.id.tvLessonNo)
    TextView tvLessonNo;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvLessonName)
    TextView tvLessonName;
    @BindView(R.id.tvSubjectName)
    TextView tvSubjectName;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.layoutLesson)
    ConstraintLayout layoutLesson;
    @BindView(R.id.dottedLine)
    View dottedLine;
    @BindView(R.id.tvSectionName)
    TextView tvSectionName;

    public TeachingScheduleLessonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindLesson(Context context, TeachingScheduleLesson teachingScheduleLesson,
                           boolean showSection, boolean hideDottedLine) {
        if (showSection) {
            tvSectionName.setVisibility(View.VISIBLE);
            // Only ids 1 to 3 set text; any other id leaves the heading visible with whatever text
            // a previous bind gave it.
            switch (teachingScheduleLesson.getSectionId()) {
                case 1:
                    tvSectionName.setText(context.getString(R.string.section_name_morning));
                    break;
                case 2:
                    tvSectionName.setText(context.getString(R.string.section_name_afternoon));
                    break;
                case 3:
                    tvSectionName.setText(context.getString(R.string.section_name_evening));
                    break;
            }
        } else {
            tvSectionName.setVisibility(View.GONE);
        }

        if (hideDottedLine) {
            dottedLine.setVisibility(View.GONE);
        } else {
            dottedLine.setVisibility(View.VISIBLE);
        }

        // The name fields are not cleared in this branch; they are only hidden along with
        // layoutLesson, so old values stay in the hidden views.
        if (teachingScheduleLesson.getClassId() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
            layoutLesson.setVisibility(View.GONE);
            tvLessonNo.setText(context.getString(R.string.lesson_no, teachingScheduleLesson.getLesson()));
        } else {
            tvMessage.setVisibility(View.GONE);
            layoutLesson.setVisibility(View.VISIBLE);
            // For example, lesson 3 with distribute program 0 uses lesson_no with 3; with
            // distribute program 7 it uses lesson_and_distribute_lesson_no with 3 and 7.
            if (teachingScheduleLesson.getDistributeProgram() == 0) {
                tvLessonNo.setText(context.getString(R.string.lesson_no, teachingScheduleLesson.getLesson()));
            } else {
                tvLessonNo.setText(context.getString(R.string.lesson_and_distribute_lesson_no,
                        teachingScheduleLesson.getLesson(), teachingScheduleLesson.getDistributeProgram()));
            }
            tvClassName.setText(teachingScheduleLesson.getClassName());
            tvSubjectName.setText(teachingScheduleLesson.getSubjectName());
            tvLessonName.setText(teachingScheduleLesson.getLessonName());
        }

        // Called on every bind, in the class-id-0 case as well as the full one.
        AppUtils.attachDimTouchListener(card);
    }
}
