/*
 * Fills one mail message row: the views are bound in the constructor, and bind writes the content
 * and date from a MailMessageDetail and picks the avatar from its URL or a default drawable.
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

public class ChattingSendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avtChatting)
    public CircleImageView avtAvatar;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    public ChattingSendViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context, MailMessageDetail chatModel) {
        mTvContent.setText(chatModel.getMessageContent());

        // The date text gets each 'h' replaced by ':', e.g. "14h05" becomes "14:05"; null is left
        // as is.
        String temp = chatModel.getMessageSentDate();
        if (temp != null) {
            temp = temp.replace("h", ":");
        }
        mTvSentDate.setText(temp);
        if (!TextUtils.isEmpty(chatModel.getMessageSenderAvatarUrl())) {

            // Glide.with(context) ties the image request to that context, and into(avtAvatar)
            // places the loaded picture in the circular view.
            Glide.with(context).load(chatModel.getMessageSenderAvatarUrl()).into(avtAvatar);
        } else {
            avtAvatar.setImageResource(R.drawable.ic_account_message_detail);
        }
    }
}
