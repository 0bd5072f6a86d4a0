/*
 * Holds a conversation row's title, content and sent-date texts plus a group button view. It uses
 * the same three text ids as MessageViewHolder and NotificationViewHolder.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class MessageDepartmentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvConversationTitle)
    public TextView mTvTitle;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    /**
     * Typed as a plain View, so any widget under this id is accepted.
     */
    @BindView(R.id.btnImageGroup)
    public View btnImageGroup;

    public MessageDepartmentViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
