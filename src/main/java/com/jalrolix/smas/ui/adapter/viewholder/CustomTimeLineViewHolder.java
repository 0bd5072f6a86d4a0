/*
 * Renders one timeline lesson row, where the lesson name appears in the message view instead of a
 * separate field. The constructor binds the views and stores the message text that came from the
 * layout. bindLesson then restores that text for inactive lessons, or replaces it with a lesson
 * name for active ones. Each call sets the visibility of the header, message and lesson block, so
 * a recycled holder keeps none from its previous item. The dotted line and tvLessonName are bound
 * but never changed here.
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
import timeline.TimeLineItem;

public class CustomTimeLineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvLessonNo)
    public TextView tvLessonNo;
    @BindView(R.id.tvClassName)
    public TextView tvClassName;
    @BindView(R.id.tvLessonName)
    public TextView tvLessonName;
    @BindView(R.id.tvSubjectName)
    public TextView tvSubjectName;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.layoutLesson)
    public ConstraintLayout layoutLesson;
    @BindView(R.id.dottedLine)
    public View dottedLine;
    @BindView(R.id.tvSectionName)
    public TextView tvSectionName;
    @BindView(R.id.imgStatus)
    public ImageView imgStatus;

    /**
     * Holds the layout's original message text so that an inactive row can show it again after an
     * earlier bind replaced it with a lesson name.
     */
    private CharSequence defaultMessage;


    public CustomTimeLineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Has to run after ButterKnife.bind has set tvMessage, and before any bindLesson call
        // writes to it.
        defaultMessage = tvMessage.getText();
    }

    /**
     * The context argument is not used.
     */
    public void bindLesson(Context context, TimeLineItem timeline, boolean isNewSection) {
        if (isNewSection) {
            tvSectionName.setVisibility(View.VISIBLE);
            // A non-null session name is required whenever isNewSection is true; "EVENING" would
            // display as "Buổi evening".
            String lowerCase = timeline.getSessionName().toLowerCase();
            tvSectionName.setText(String.format("Buổi %s", lowerCase));
        } else tvSectionName.setVisibility(View.GONE);

        // Set in both branches, without the curriculum period.
        tvLessonNo.setText(timeline.getLessonNo());
        if (timeline.getStatus() == LessonStatus.INACTIVE) {
            // Restores the layout text, because an earlier active bind of this recycled holder may
            // have left a lesson name in tvMessage.
            tvMessage.setText(defaultMessage);
            tvMessage.setVisibility(View.VISIBLE);
            layoutLesson.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_lens_24px_inactive);
        } else {
            // Hidden first; it is shown again below only if some class subject has a non-empty
            // lesson name.
            tvMessage.setVisibility(View.GONE);
            layoutLesson.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.ic_lens_24px);
            if (timeline.getClassSubjects() != null && !timeline.getClassSubjects().isEmpty()) {

                // Each pass overwrites class and subject, so the last class subject wins; the
                // message ends up showing the last non-empty lesson name in the list.
                for (ClassSubject classSubject : timeline.getClassSubjects()) {
                    tvClassName.setText(classSubject.getClassName());
                    tvSubjectName.setText(classSubject.getSubjectName());
                    if (classSubject.getLessonName() != null && !classSubject.getLessonName().isEmpty()) {
                        tvMessage.setText(classSubject.getLessonName());
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no class subjects the row shows only the header, the lesson number and the
                // icon, because the message was already hidden above.
                layoutLesson.setVisibility(View.GONE);
            }
        }
    }
}
