package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * Holds a name and value text pair, bound from the item view in the constructor.
 */
public class ScoreAggregateChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_field_name)
    public TextView textFieldName;

    @BindView(R.id.text_field_value)
    public TextView textFieldValue;

    protected ScoreAggregateChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
