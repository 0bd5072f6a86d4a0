/*
 * A child-row holder for an expandable list that binds the row's root ViewGroup and a separator
 * view in addition to a name, a value and an image. Exposing rootView and underLines lets callers
 * change the container and hide or show the separator for each row.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class EvaluationAggregateVNENChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.rootView)
    public ViewGroup rootView;
    @BindView(R.id.underLines)
    public View underLines;
    @BindView(R.id.text_field_name)
    public TextView textFieldName;
    @BindView(R.id.text_field_value)
    public TextView textFieldValue;
    @BindView(R.id.image)
    public ImageView imageViewDetails;

    public EvaluationAggregateVNENChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
