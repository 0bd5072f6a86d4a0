package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingScheduleTeacherList;

import app.listener.ScheduleCallback;

import expandable.BaseViewHolder;

public class TeachingScheduleTeacherChildViewHolder extends BaseViewHolder {
    @BindView
    public TextView tvContent;

    @BindView
    public ImageView imvCheck;

    public TeachingScheduleTeacherChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The click listener is replaced on every bind so it always captures the currently bound item
     * and teacher id. A null name shows as empty text.
     */
    public void bind(TeachingScheduleTeacherList item, ScheduleCallback scheduleCallback, String teacherId) {
        tvContent.setText(item.getFullName() != null ? item.getFullName() : "");

        itemView.setOnClickListener(view -> onItemClick(scheduleCallback, item, teacherId, view));
    }

    private void onItemClick(ScheduleCallback scheduleCallback, TeachingScheduleTeacherList item, String teacherId, View view) {
        scheduleCallback.onScheduleSelected(m(), item, teacherId);
    }
}
