/*
 * Displays one chat message with content, time and an edit icon but no sender or avatar; the
 * constructor binds the views through ButterKnife and bind refills them from a MessageModel on
 * each reuse.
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

public class ChatViewRightViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvConversationContent2)
    public TextView mTvContent;

    @BindView(R.id.tvConversationSent2)
    public TextView mTvSentDate;

    @BindView(R.id.editIcon)
    ImageView imvIconEdit;

    public ChatViewRightViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(MessageModel messageModel, UserModel me) {
        if (messageModel != null) {
            mTvContent.setText(messageModel.getContent());
            mTvSentDate.setText(AppUtils.formatTimestamp(messageModel.getTimestamp()));
            // Visibility is set either way so a reused holder drops an icon left by an earlier
            // edited message.
            if (messageModel.getIsEdited()) {
                imvIconEdit.setVisibility(View.VISIBLE);
            } else {
                imvIconEdit.setVisibility(View.GONE);
            }
        } else {
            // For a null message only the two texts are cleared.
            mTvContent.setText("");
            mTvSentDate.setText("");
        }
    }
}
