/*
 * Binds the class chooser's empty-state layout, recycler and title to the activity's fields, and
 * wires the back image to its no-argument onClick. unbind clears these fields and the back image's
 * listener, and it throws if called a second time.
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

public class ConductChooseClassActivity_ViewBinding implements Unbinder {
    private ConductChooseClassActivity target;
    private View imgBackView;

    public ConductChooseClassActivity_ViewBinding(ConductChooseClassActivity target, View source) {
        this.target = target;

        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
        target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        // The back image has no field on the activity; it is kept here only so unbind can detach
        // its listener.
        View back = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConductChooseClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.llEmptyData = null;
            target.mRcvClass = null;
            target.tvTitle = null;

            // Removing the listener releases the anonymous listener that holds the activity.
            imgBackView.setOnClickListener(null);
            imgBackView = null;
        }
    }
}
