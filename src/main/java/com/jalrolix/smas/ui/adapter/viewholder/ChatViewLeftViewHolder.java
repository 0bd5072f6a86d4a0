/*
 * Displays one chat message: the constructor binds avatar, sender, content, time and edit-icon
 * views through ButterKnife, and bind refills them from a MessageModel each time the holder is
 * reused.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ChatModel.MessageModel;
import com.jalrolix.smas.model.ChatModel.UserModel;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatViewLeftViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avtChatting)
    public CircleImageView avtAvatar;

    @BindView(R.id.tvConversationSentPerson)
    public TextView mTvTitle;

    @BindView(R.id.tvConversationContent)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent)
    public TextView mTvSentDate;

    @BindView(R.id.editIcon)
    ImageView imvIconEdit;

    public ChatViewLeftViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(MessageModel messageModel, UserModel user) {
        if (messageModel != null) {
            // The title shows the sender ID carried by the message itself.
            mTvTitle.setText(messageModel.getSenderID());
            mTvContent.setText(messageModel.getContent());
            mTvSentDate.setText(AppUtils.formatTimestamp(messageModel.getTimestamp()));
            // Visibility is set in both branches because a recycled holder may still show the icon
            // from an earlier edited message.
            if (messageModel.getIsEdited()) {
                imvIconEdit.setVisibility(View.VISIBLE);
            } else {
                imvIconEdit.setVisibility(View.GONE);
            }
        } else {
            // A null message blanks the three texts only; the edit icon keeps the visibility from
            // the previous bind.
            mTvContent.setText("");
            mTvSentDate.setText("");
            mTvTitle.setText("");
        }
    }
}
