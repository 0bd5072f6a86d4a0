/*
 * Binds LoginErrorActivity's error and warning text views and routes the back button to turnBack
 * through a debouncing listener. unbind clears the fields and detaches the listener, and throws if
 * called a second time.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class LoginErrorActivity_ViewBinding implements Unbinder {
    private LoginErrorActivity target;

    private View turnBackView;

    public LoginErrorActivity_ViewBinding(final LoginErrorActivity target, View source) {
        this.target = target;

        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);

        View view;
        // The back button has no field on the activity, so its view is kept here only to remove
        // the listener in unbind.
        view = Utils.findRequiredView(source, R.id.btnTurnBack, "method 'turnBack'");
        turnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnBack(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvError = null;
        target.tvWarning = null;

        turnBackView.setOnClickListener(null);
        turnBackView = null;
    }
}
