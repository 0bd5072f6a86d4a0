/*
 * Holds the five views of one conversation row: a round avatar image, three text views and a
 * separator view. The constructor hands itemView to ButterKnife.bind, which runs
 * ConversationViewHolder_ViewBinding to fill the public fields, so callers can use them as soon as
 * the holder exists.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ciAvatar)
    public CircleImageView ciAvatar;
    @BindView(R.id.tvConversationTitle)
    public TextView mTvTitle;
    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;
    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;
    @BindView(R.id.vLine)
    public View vLine;

    public ConversationViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView and throws IllegalStateException if the row
        // layout lacks any of the five ids.
        ButterKnife.bind(this, itemView);
    }

}
