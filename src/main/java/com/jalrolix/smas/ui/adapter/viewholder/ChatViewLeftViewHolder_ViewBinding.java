/*
 * Fills and clears the five view fields of a ChatViewLeftViewHolder: the constructor looks each up
 * by id in the row view, and unbind nulls them all and forgets the holder, so unbinding works only
 * once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatViewLeftViewHolder_ViewBinding implements Unbinder {

    private ChatViewLeftViewHolder target;

    @Override
    public void unbind() {
        ChatViewLeftViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avtAvatar = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvSentDate = null;
        target.imvIconEdit = null;
    }

    public ChatViewLeftViewHolder_ViewBinding(ChatViewLeftViewHolder target, View source) {
        this.target = target;
        // avtChatting must be a CircleImageView; a plain ImageView under that id fails the type
        // check and throws.
        target.avtAvatar = Utils.findRequiredViewAsType(source, R.id.avtChatting, "field 'avtAvatar'", CircleImageView.class);
        // The sender title comes from tvConversationSentPerson, an id the other chat holders here
        // do not read.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationSentPerson, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
        target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
        target.imvIconEdit = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'imvIconEdit'", ImageView.class);
    }
}
