/*
 * Holds the group header views of an expandable lesson list: a title, an image and the
 * RelativeLayout behind them. All three are bound by ButterKnife when the holder is constructed.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class TeacherLessonHeaderViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;

    @BindView(R.id.image)
    public ImageView image;

    /**
     * The field is a RelativeLayout, so the view with id background in the layout must be one, or
     * binding fails.
     */
    @BindView(R.id.background)
    public RelativeLayout background;

    public TeacherLessonHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
