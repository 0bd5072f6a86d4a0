/*
 * Holds the four views of one conversation row, a foreground layout plus title, content and
 * sent-date texts, for a list adapter to fill.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class ChatBoxViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_chatbox)
    protected RelativeLayout viewForeground;

    @BindView(R.id.tvConversationTitle)
    public TextView mTvTitle;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    public ChatBoxViewHolder(View view) {
        super(view);
        // ButterKnife.bind locates ChatBoxViewHolder_ViewBinding and fills all four fields before
        // the constructor returns.
        ButterKnife.bind(this, view);
    }
}
