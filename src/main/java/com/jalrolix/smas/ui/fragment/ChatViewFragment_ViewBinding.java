/*
 * Wires a ChatViewFragment to its layout: the constructor looks up the required views in source,
 * assigns them to the fragment's fields and routes send-button clicks to the fragment's send
 * method. unbind reverses both steps and may run only once per binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalrolix.smasplus.R;

public class ChatViewFragment_ViewBinding implements Unbinder {
    private ChatViewFragment target;

    /**
     * Kept so that unbind can detach the click listener the constructor installs.
     */
    private View sendButton;

    public ChatViewFragment_ViewBinding(final ChatViewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvChatView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edtChat, "field 'mEditText'", EditText.class);

        sendButton = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // been handled, so rapid taps do not call send twice.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.send(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChatViewFragment target = this.target;
        // A null target means this binding was already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEditText = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
