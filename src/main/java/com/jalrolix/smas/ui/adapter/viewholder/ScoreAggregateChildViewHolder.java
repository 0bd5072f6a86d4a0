package com.jalrolix.smas.ui.adapter.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * Holds a name and value text pair. Unlike ScoreDetailChildViewHolder, its constructor never calls
 * ButterKnife.bind.
 */
public class ScoreAggregateChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_field_name)
    public TextView textFieldName;

    @BindView(R.id.text_field_value)
    public TextView textFieldValue;

    protected ScoreAggregateChildViewHolder() {
        super(null);
    }
}
