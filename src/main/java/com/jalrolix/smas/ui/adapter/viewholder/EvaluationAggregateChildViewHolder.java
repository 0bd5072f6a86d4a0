/*
 * Holds a name TextView, a value TextView and an image view for a child row of an expandable list.
 * The constructor fills them through Butter Knife, so callers set text and images on the public
 * fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class EvaluationAggregateChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_field_name)
    public TextView textFieldName;
    @BindView(R.id.text_field_value)
    public TextView textFieldValue;
    @BindView(R.id.image)
    public ImageView imageViewDetails;

    public EvaluationAggregateChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
