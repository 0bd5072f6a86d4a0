/*
 * Holds the group header views of an expandable teacher list: a title text and an image. Both are
 * filled by ButterKnife in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class TeacherHeaderViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;

    @BindView(R.id.image)
    public ImageView image;

    public TeacherHeaderViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds TeacherHeaderViewHolder_ViewBinding for this class and assigns
        // textGroup and image before the constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
