/*
 * Holds the three text labels of one entry in a score edit list: the update time, who made the
 * update and the current score. The adapter writes to them directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

/**
 * Extends RecyclerView.ViewHolder directly rather than AbstractExpandableItemViewHolder; its views are resolved once
 * here.
 */
public class ScoreEditHistoryDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvUpdateTime)
    public TextView tvUpdateTime;
    @BindView(R.id.tvUpdatedBy)
    public TextView tvUpdatedBy;
    @BindView(R.id.tvCurrentScore)
    public TextView tvCurrentScore;

    public ScoreEditHistoryDetailViewHolder(View itemView) {
        super(itemView);
        // The fields are filled through ScoreEditHistoryDetailViewHolder_ViewBinding; if any of
        // the three ids is missing from itemView, construction throws.
        ButterKnife.bind(this, itemView);
    }
}
