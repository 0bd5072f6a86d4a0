/*
 * Holds a contact group row's name TextView and two ImageViews, found by ButterKnife when the
 * holder is created. With no bind method, callers fill the public fields directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class ContactGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.imgView)
    public ImageView mImgView;

    @BindView(R.id.imgMessage)
    public ImageView mImgMessage;

    public ContactGroupViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
