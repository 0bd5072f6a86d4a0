/*
 * Holds a notification row's title, content and sent-date texts and a plain view under vLine.
 * ButterKnife.bind fills them in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvConversationTitle)
    public TextView mTvTitle;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    @BindView(R.id.vLine)
    public View vLine;


    /**
     * Public fields let the adapter set the views directly once construction has bound them.
     */
    public NotificationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
