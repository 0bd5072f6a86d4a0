package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import com.jalrolix.smasplus.R;

/**
 * Unlike the other holders here, this one extends AbstractExpandableItemViewHolder. ButterKnife.bind still runs in
 * its constructor, after super.
 */
public class StudentLessonHeaderViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.background)
    public RelativeLayout background;

    public StudentLessonHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
