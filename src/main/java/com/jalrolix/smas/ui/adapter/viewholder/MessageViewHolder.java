/*
 * Holds a conversation row's title, content and sent-date texts and its outer linear layout.
 * ButterKnife.bind fills all of them in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvConversationTitle)
    public TextView mTvTitle;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;


    /**
     * The matching binding looks this id up as optional, so the field is null when the layout has
     * no lnItemMessage.
     */
    @BindView(R.id.lnItemMessage)
    public LinearLayout mLnItemMessage;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
