/*
 * Fills and clears the avatar, content and date fields of a ChattingSendViewHolder: the
 * constructor looks each up by id in the row view, and unbind nulls them once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChattingSendViewHolder_ViewBinding implements Unbinder {

    private ChattingSendViewHolder target;

    @Override
    public void unbind() {
        ChattingSendViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind throw at the null check above.
        this.target = null;
        target.avtAvatar = null;
        target.mTvContent = null;
        target.mTvSentDate = null;
    }

    public ChattingSendViewHolder_ViewBinding(ChattingSendViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the row or holds a view of the wrong type.
        target.avtAvatar = Utils.findRequiredViewAsType(source, R.id.avtChatting, "field 'avtAvatar'", CircleImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
        target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
    }
}
