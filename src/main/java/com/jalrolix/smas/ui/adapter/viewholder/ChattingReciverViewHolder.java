/*
 * Shows one mail message as avatar, content and sent time; bind fills the views from a
 * MailMessageDetail, loading the sender avatar through Glide or falling back to a bundled icon.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.MailMessageDetail;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChattingReciverViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avtChatting)
    public CircleImageView avtAvatar;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    public ChattingReciverViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context, MailMessageDetail chatModel) {
        mTvContent.setText(chatModel.getMessageContent());
        String temp = chatModel.getMessageSentDate();
        // Every 'h' in the date becomes ':', so "09h30" shows as "09:30"; a null date skips this
        // and reaches setText as null.
        if (temp != null) {
            temp = temp.replace("h", ":");
        }
        mTvSentDate.setText(temp);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to
        // ic_account_message_detail.
        if (!TextUtils.isEmpty(chatModel.getMessageSenderAvatarUrl())) {
            Glide.with(context).load(chatModel.getMessageSenderAvatarUrl()).into(avtAvatar);
        } else {
            avtAvatar.setImageResource(R.drawable.ic_account_message_detail);
        }
    }
}
