/*
 * Fills and clears a ChatBoxViewHolder's view fields: the constructor looks up four views by id in
 * the row view and assigns them, and unbind nulls them so the holder stops referencing those
 * views.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChatBoxViewHolder_ViewBinding implements Unbinder {

    private ChatBoxViewHolder target;

    @Override
    public void unbind() {
        ChatBoxViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvSentDate = null;
        target.viewForeground = null;
    }

    public ChatBoxViewHolder_ViewBinding(ChatBoxViewHolder target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
        target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
        // viewForeground must be a RelativeLayout; any other view type under view_chatbox fails
        // here with an exception.
        target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_chatbox, "field 'viewForeground'", RelativeLayout.class);
    }
}
