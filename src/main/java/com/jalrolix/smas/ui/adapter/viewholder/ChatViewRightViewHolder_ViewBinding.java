/*
 * Fills and clears the three view fields of a ChatViewRightViewHolder: the constructor looks them
 * up by id in the row view, and unbind nulls them after dropping the holder reference.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChatViewRightViewHolder_ViewBinding implements Unbinder {

    private ChatViewRightViewHolder target;

    @Override
    public void unbind() {
        ChatViewRightViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the null check and throws.
        this.target = null;
        target.mTvContent = null;
        target.mTvSentDate = null;
        target.imvIconEdit = null;
    }

    public ChatViewRightViewHolder_ViewBinding(ChatViewRightViewHolder target, View source) {
        this.target = target;
        // Content and time come from the ids ending in 2, not the tvConversationContent and
        // tvConversationSent ids other holders here read.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent2, "field 'mTvContent'", TextView.class);
        target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent2, "field 'mTvSentDate'", TextView.class);
        target.imvIconEdit = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'imvIconEdit'", ImageView.class);
    }
}
