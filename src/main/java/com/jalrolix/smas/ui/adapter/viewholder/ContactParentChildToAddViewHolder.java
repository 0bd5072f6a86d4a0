/*
 * Child row holder for the advrecyclerview expandable list. It exposes a name TextView plus phone
 * and message ImageViews bound by ButterKnife in the constructor. It keeps no data and sets no
 * listeners, so the adapter fills the public fields itself.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ContactParentChildToAddViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvName)
    public TextView mTvName;

    @BindView(R.id.imgPhone)
    public ImageView mImgPhone;

    @BindView(R.id.imgMessage)
    public ImageView mImgMessage;

    public ContactParentChildToAddViewHolder(View itemView ){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
