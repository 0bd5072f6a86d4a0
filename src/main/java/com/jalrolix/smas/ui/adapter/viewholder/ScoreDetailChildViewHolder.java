/*
 * Holds an expandable list child row with a name text, a value text and an image. ButterKnife.bind
 * fills them in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * Uses the same text ids as ScoreAggregateChildViewHolder and adds the image.
 */
public class ScoreDetailChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_field_name)
    public TextView textFieldName;

    @BindView(R.id.text_field_value)
    public TextView textFieldValue;

    @BindView(R.id.image)
    public ImageView image;

    public ScoreDetailChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
