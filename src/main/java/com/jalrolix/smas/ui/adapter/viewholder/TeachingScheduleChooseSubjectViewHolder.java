/*
 * Shows one subject choice in a teaching schedule picker. bind writes the subject name and marks
 * the root layout selected or not, so the layout's selected-state styling can reflect the current
 * choice.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingScheduleSubject;
import com.jalrolix.smasplus.R;

public class TeachingScheduleChooseSubjectViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private because the generated binding class in the same package
     * assigns them directly.
     */
    @BindView(R.id.tvSubjectName)
    TextView tvSubjectName;

    @BindView(R.id.rootView)
    RelativeLayout rootView;

    public TeachingScheduleChooseSubjectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TeachingScheduleSubject subject, boolean isSelected) {
        tvSubjectName.setText(subject.getSubjectName());
        // Both states are set on each bind, so a recycled holder drops a selection left over from
        // an earlier item.
        rootView.setSelected(isSelected);
    }
}
