/*
 * Binds the list fragment's single RecyclerView field from the inflated layout and clears it on
 * unbind; calling unbind a second time throws IllegalStateException.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MailMessageListFragment_ViewBinding implements Unbinder {
    private MailMessageListFragment target;

    public MailMessageListFragment_ViewBinding(MailMessageListFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout has no view with that id or the view has a
        // different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMessage, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MailMessageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
