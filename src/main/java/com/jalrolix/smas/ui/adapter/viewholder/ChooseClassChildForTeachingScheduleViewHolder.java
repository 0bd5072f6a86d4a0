/*
 * Shows one class as a child row of an expandable list with name, check icon and divider; bind
 * fills the row and marks it selected or not, and sets no click listener.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ChooseClassChildForTeachingScheduleViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.rootView)
    public RelativeLayout rootView;

    @BindView(R.id.tvContent)
    public TextView title;

    @BindView(R.id.imvCheck)
    public ImageView imvCheck;

    @BindView(R.id.line)
    public View line;

    public ChooseClassChildForTeachingScheduleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(ClassObject classItem, boolean isLast, boolean isSelected) {
        title.setText(classItem.getClassName() != null ? classItem.getClassName() : "");
        line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // Setting the selected state on every bind keeps a recycled row from showing an earlier
        // row's selection.
        rootView.setSelected(isSelected);
    }
}
