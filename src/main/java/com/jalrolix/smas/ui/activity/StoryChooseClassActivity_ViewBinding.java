/*
 * Binds StoryChooseClassActivity's empty-state layout, class list and title view from the inflated
 * layout into its fields. Clicks on imgBack go to target.onClick() through a
 * DebouncingOnClickListener. unbind() reverses this by clearing the fields and the back-button
 * listener. A second call throws IllegalStateException because target is already null.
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

public class StoryChooseClassActivity_ViewBinding implements Unbinder {
    private StoryChooseClassActivity target;

    private View viewImgBack;

    public StoryChooseClassActivity_ViewBinding(StoryChooseClassActivity target, View source) {
        this.target = target;

        View view;
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
        target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        // imgBack has no field; its view is kept in viewImgBack only so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        StoryChooseClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEmptyData = null;
        target.mRcvClass = null;
        target.tvTitle = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
