/*
 * Shows one teacher entry inside an expandable list and reports taps to a callback. An adapter
 * calls bind with the teacher, the callback and an action string. The click listener installed
 * there sends the current adapter position together with that teacher and action back through the
 * callback.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.Teacher;
import com.jalrolix.smasplus.R;

import app.listener.TeacherAssignCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class TeacherChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.imvCheck)
    public ImageView imvCheck;

    public TeacherChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The position is read when the click happens, not when bind ran, so it reflects any moves
     * since binding. The view parameter is not read.
     */
    private void onItemClick(TeacherAssignCallback callback, Teacher teacher, String teacherAction, View view) {
        callback.onTeacherAssigned(getAdapterPosition(), teacher, teacherAction);
    }

    public void bind(Teacher teacher, TeacherAssignCallback callback, String teacherAction) {
        // A null teacher name is shown as an empty string, so a recycled row never keeps the
        // previous teacher's text.
        tvContent.setText(teacher.getTeacherName() != null ? teacher.getTeacherName() : "");
        // Each bind replaces the item's click listener, so a recycled holder reports only the
        // teacher it was bound to last.
        itemView.setOnClickListener(view -> onItemClick(callback, teacher, teacherAction, view));
    }
}
