/*
 * Holds the views of a group row: a title TextView, an image, a LinearLayout container and a
 * RelativeLayout header. All of them are public fields filled by Butter Knife in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class EvaluationGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.lnHeader)
    public RelativeLayout lnHeader;

    public EvaluationGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
