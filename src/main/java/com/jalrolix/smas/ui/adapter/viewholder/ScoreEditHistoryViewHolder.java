/*
 * Holds the views of one row in a score edit history list. These are an identifying image, the
 * student name, the most recent time, updater, update time and current score labels, and a detail
 * image. The root layout is also bound, so the adapter can style or attach clicks to the whole
 * row.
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

public class ScoreEditHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.scoreEditIdentifier)
    public ImageView scoreEditIdentifier;
    @BindView(R.id.tvStudentName)
    public TextView tvStudentName;
    @BindView(R.id.tvMostRecentTime)
    public TextView tvMostRecentTime;
    @BindView(R.id.tvUpdatedBy)
    public TextView tvUpdatedBy;
    @BindView(R.id.tvUpdateTime)
    public TextView tvUpdateTime;
    @BindView(R.id.tvCurrentScore)
    public TextView tvCurrentScore;
    @BindView(R.id.editScoreDetail)
    public ImageView editScoreDetail;

    /**
     * Bound like the others, so the row's outer LinearLayout is reachable without a cast from
     * itemView.
     */
    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;

    public ScoreEditHistoryViewHolder(View itemView) {
        super(itemView);

        // All eight ids must exist in itemView, or ButterKnife throws while the holder is being
        // built.
        ButterKnife.bind(this, itemView);
    }
}
