/*
 * Holds the views of one student's result row: a header view, a LinearLayout container, the
 * student name label and a detail button image. The adapter can add child views to container.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class ScoreResultDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lnHeader)
    public View lnHeader;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.studentName)
    public TextView studentName;
    @BindView(R.id.detailBtn)
    public ImageView detailBtn;

    public ScoreResultDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
