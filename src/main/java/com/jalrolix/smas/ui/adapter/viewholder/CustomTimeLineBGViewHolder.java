/*
 * Renders one lesson row of a timeline: an optional session header, a status icon, a lesson number
 * line, and either a class, subject and lesson block or a message view. A caller passes the lesson
 * item to bindLesson, saying whether the row starts a new session and whether it is the last row.
 * Each call sets the visibility of the header, dotted line, message and lesson block, so a
 * recycled holder keeps none from its previous item.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import timeline.ClassSubject;
import timeline.LessonStatus;
import timeline.TimeLineLessonItem;

public class CustomTimeLineBGViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private, not private, because the Butter Knife binding class in this
     * package assigns them directly.
     */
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
    @BindView(R.id.imgStatus)
    ImageView imgStatus;

    public CustomTimeLineBGViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The context argument is not read; all output goes to the bound views.
     */
    public void bindLesson(Context context, TimeLineLessonItem timeline, boolean isNewSection, boolean lastItem) {
        if (isNewSection) {
            tvSectionName.setVisibility(View.VISIBLE);
            // Needs a non-null session name whenever isNewSection is true; a name such as MORNING
            // is shown as "Buổi morning".
            String lowerCase = timeline.getSessionName().toLowerCase();
            tvSectionName.setText(String.format("Buổi %s", lowerCase));
        } else {
            tvSectionName.setVisibility(View.GONE);
        }
        // The last row hides the dotted connector so that the line ends at the final lesson.
        if (lastItem) {
            dottedLine.setVisibility(View.GONE);
        } else
            dottedLine.setVisibility(View.VISIBLE);
        // An inactive lesson uses the inactive icon, shows the message instead of the lesson
        // block, and writes only the bare lesson number.
        if (timeline.getStatus() == LessonStatus.INACTIVE) {
            imgStatus.setImageResource(R.drawable.ic_lens_24px_inactive);
            tvMessage.setVisibility(View.VISIBLE);
            layoutLesson.setVisibility(View.GONE);
            tvLessonNo.setText(timeline.getLessonNo());
        } else {
            tvMessage.setVisibility(View.GONE);
            layoutLesson.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.ic_lens_24px);
            // For lesson number 3 and curriculum period 12 this reads "3 - Tiết PPCT 12".
            tvLessonNo.setText(String.format("%s - Tiết PPCT %s", timeline.getLessonNo(), timeline.getCurriculumPeriod()));
            if (timeline.getClassSubjects() != null && !timeline.getClassSubjects().isEmpty()) {

                // Each pass overwrites the same three views, so when there are several class
                // subjects only the last one stays on screen.
                for (ClassSubject classSubject : timeline.getClassSubjects()) {
                    tvClassName.setText(classSubject.getClassName());
                    tvSubjectName.setText(classSubject.getSubjectName());
                    tvLessonName.setText(classSubject.getLessonName());
                }
            } else {
                // An active lesson with a null or empty subject list falls back to the message,
                // like an inactive one, but keeps the active icon and the formatted number.
                layoutLesson.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
            }
        }
    }
}
