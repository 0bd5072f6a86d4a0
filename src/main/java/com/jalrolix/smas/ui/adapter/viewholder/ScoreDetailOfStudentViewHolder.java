/*
 * Holds the three views of one expandable row in an advrecyclerview list: a name label, a rounded
 * value label and an image, all public so the adapter can fill them directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ScoreDetailOfStudentViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_field_name)
    public TextView textFieldName;
    @BindView(R.id.text_field_value)
    public RoundTextView textFieldValue;
    @BindView(R.id.image)
    public ImageView image;

    public ScoreDetailOfStudentViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the fields from itemView through the matching _ViewBinding class, so a
        // layout missing any of the three ids fails here rather than on first use.
        ButterKnife.bind(this, itemView);
    }
}
