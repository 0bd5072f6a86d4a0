/*
 * Assigns the placeholder's root layout from the source view and clears it on unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CommentEmptyViewHolder_ViewBinding implements Unbinder {
    private CommentEmptyViewHolder target;

    public CommentEmptyViewHolder_ViewBinding(CommentEmptyViewHolder target, View source) {
        this.target = target;

        // A plain required lookup with no cast, since the field is a View; it throws if the id is
        // absent.
        target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    }

    @Override
    public void unbind() {
        CommentEmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
    }
}
