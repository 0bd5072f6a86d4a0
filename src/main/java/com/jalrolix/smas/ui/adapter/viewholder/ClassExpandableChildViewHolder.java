/*
 * Shows one class row with its name, main and sub teacher lines, student count and a male/female
 * chart, and reports taps with the adapter position. bind rewrites every view and the click
 * listener each time a recycled holder is reused.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.custom.MaleFemaleHorizontalChart;
import com.jalrolix.smasplus.R;

import app.listener.ClassObjectCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ClassExpandableChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView title;
    @BindView(R.id.tvMainTeacherName)
    public TextView tvMainTeacherName;
    @BindView(R.id.tvSubTeacherName)
    public TextView tvSubTeacherName;
    @BindView(R.id.tvStudentNum)
    public TextView tvStudentNum;
    @BindView(R.id.horizontalChart)
    public MaleFemaleHorizontalChart horizontalChart;

    public ClassExpandableChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void onItemClick(ClassObjectCallback callback, ClassObject item, View v) {
        // callback must be non-null; the position is read when the tap happens, not when the row
        // is bound.
        callback.onClassSelected(getAdapterPosition(), item);
    }

    public void bind(final ClassObject item, final ClassObjectCallback callback) {
        title.setText(item.getClassName() != null ? item.getClassName() : "");

        // Each branch sets the visibility of both teacher views, because a recycled holder may
        // still hide one from its last row. For main "A" and an empty sub, the main view shows "A"
        // and the sub view is GONE. When both are empty, the sub view shows "" and the main view
        // is GONE.
        if (!TextUtils.isEmpty(item.getTeacherName()) && !TextUtils.isEmpty(item.getSubTeacherName())) {
            tvMainTeacherName.setVisibility(View.VISIBLE);
            tvMainTeacherName.setText(item.getTeacherName());
            tvSubTeacherName.setVisibility(View.VISIBLE);
            tvSubTeacherName.setText(item.getSubTeacherName());
        } else if (!TextUtils.isEmpty(item.getTeacherName())) {
            tvMainTeacherName.setVisibility(View.VISIBLE);
            tvMainTeacherName.setText(item.getTeacherName() != null ? item.getTeacherName() : "");
            tvSubTeacherName.setVisibility(View.GONE);
        } else {
            tvSubTeacherName.setVisibility(View.VISIBLE);
            tvSubTeacherName.setText(item.getSubTeacherName() != null ? item.getSubTeacherName() : "");
            tvMainTeacherName.setVisibility(View.GONE);
        }
        // A total of 32 displays as "32 hs".
        tvStudentNum.setText(item.getClassTotal() + " hs");
        // The chart receives the male and female counts of the class.
        horizontalChart.setCounts(item.getNumMale(), item.getNumFemale());

        itemView.setOnClickListener(view -> onItemClick(callback, item, view));
    }
}
