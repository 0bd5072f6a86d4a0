/*
 * Shows one teacher row in an expandable list. bind puts the full name in tvContent, or empty text
 * when it is null, and makes a tap on the whole row report the row's current position, the item
 * and the given teacher id to a ScheduleCallback.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jalrolix.smasplus.R;

import com.jalrolix.smas.model.TeachingScheduleTeacherList;

import app.listener.ScheduleCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class TeachingScheduleTeacherChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView tvContent;

    @BindView(R.id.imvCheck)
    public ImageView imvCheck;

    public TeachingScheduleTeacherChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TeachingScheduleTeacherList item, ScheduleCallback scheduleCallback, String teacherId) {
        tvContent.setText(item.getFullName() != null ? item.getFullName() : "");

        itemView.setOnClickListener(view -> onItemClick(scheduleCallback, item, teacherId, view));
    }

    private void onItemClick(ScheduleCallback scheduleCallback, TeachingScheduleTeacherList item, String teacherId, View view) {
        // The position is read at tap time, so it follows moves made since bind, and it is -1
        // (NO_POSITION) while the row has pending changes or has been removed.
        scheduleCallback.onScheduleSelected(getAdapterPosition(), item, teacherId);
    }
}
