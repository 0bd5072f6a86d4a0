/*
 * Extends the toolbar binding. super binds the shared toolbar views, then this class assigns the
 * recycler, the send button and the message input. Debounced clicks on the send button go to
 * sendGroupMessage. unbind clears these fields and the listener before calling the base unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GroupSendingMessageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private GroupSendingMessageActivity target;

    /**
     * Kept so unbind can remove the send button's click listener.
     */
    private View btnSendView;

    public GroupSendingMessageActivity_ViewBinding(GroupSendingMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvMessage, "field 'mRecycler'", RecyclerView.class);
        // One lookup serves both the mBtnMailIncome field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.btnSendGroup, "field 'mBtnMailIncome' and method 'sendGroupMessage'");
        target.mBtnMailIncome = Utils.castView(view, R.id.btnSendGroup, "field 'mBtnMailIncome'", ImageView.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on, because sendGroupMessage takes no arguments.
                target.sendGroupMessage();
            }
        });
        target.mEdtMessageContent = Utils.findRequiredViewAsType(source, R.id.edtMessageContent, "field 'mEdtMessageContent'", EditText.class);
    }

    @Override
    public void unbind() {
        GroupSendingMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mBtnMailIncome = null;
        target.mEdtMessageContent = null;

        btnSendView.setOnClickListener(null);
        btnSendView = null;

        // The base toolbar bindings are released after this class's own fields.
        super.unbind();
    }
}
