/*
 * Holds five TextViews of one list row, filled by ButterKnife from the row view in the
 * constructor. The fields are public so code that binds the row can set their text directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class HistorySendMessageTeacherDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txtColorStatus)
    public TextView mTvColorStatus;

    @BindView(R.id.txtNameTeacher)
    public TextView mIvNameTeacher;

    @BindView(R.id.txPhone)
    public TextView mTvPhone;

    @BindView(R.id.txtStatus)
    public TextView mIvStatus;

    @BindView(R.id.txtSMS)
    public TextView mIvSMS;

    public HistorySendMessageTeacherDetailViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
