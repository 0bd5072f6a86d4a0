/*
 * Holds four TextViews of one list row, filled by ButterKnife from the row view in the constructor
 * and left public for code that binds the row.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class HistorySendMessageTeacherViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txtTo)
    public TextView mTvTo;

    @BindView(R.id.txtTime)
    public TextView mIvTime;

    @BindView(R.id.txtPersonReceive)
    public TextView mTvPersonReceive;

    @BindView(R.id.txtContent)
    public TextView mIvContent;

    public HistorySendMessageTeacherViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
