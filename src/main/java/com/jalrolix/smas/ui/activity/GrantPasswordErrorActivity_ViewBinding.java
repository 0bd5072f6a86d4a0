/*
 * Wires GrantPasswordErrorActivity to its layout. tvError is assigned from a required view.
 * Debounced clicks on btnTurnBack are routed to turnBack. unbind clears the field and detaches the
 * listener, and it throws IllegalStateException if called twice.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GrantPasswordErrorActivity_ViewBinding implements Unbinder {
    private GrantPasswordErrorActivity target;

    /**
     * Kept only so unbind can remove the click listener; the button has no field in the activity.
     */
    private View btnTurnBackView;

    public GrantPasswordErrorActivity_ViewBinding(GrantPasswordErrorActivity target, View source) {
        this.target = target;

        View view;
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnTurnBack, "method 'turnBack'");
        btnTurnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.turnBack(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GrantPasswordErrorActivity target = this.target;
        // Nulling target first makes a second unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvError = null;

        btnTurnBackView.setOnClickListener(null);
        btnTurnBackView = null;
    }
}
