/*
 * Connects KindergartenListClassActivity's view fields to views found by id in the inflated layout
 * and routes clicks on imgBack to its onClick; unbind undoes both and may be called only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KindergartenListClassActivity_ViewBinding implements Unbinder {
    private KindergartenListClassActivity target;
    private View imgBack;

    public KindergartenListClassActivity_ViewBinding(KindergartenListClassActivity target, View source) {
        this.target = target;

        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
        target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        // Kept in a field so unbind can detach the listener later; DebouncingOnClickListener
        // ignores a click that follows too closely on an earlier one.
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        KindergartenListClassActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llEmptyData = null;
        target.mRcvClass = null;
        target.tvTitle = null;

        imgBack.setOnClickListener(null);
        imgBack = null;
    }
}
