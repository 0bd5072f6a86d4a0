/*
 * Binds AttachmentListFragment's five view fields and two click targets. tvCloseAttachmentList is
 * both a field and a click source that calls onClick, while blurFilter is click-only and calls
 * dismissDialog. Both click views are kept so unbind can clear their listeners. Each lookup throws
 * IllegalStateException quoting its description if the id is absent, so the layout must contain
 * all six ids.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class AttachmentListFragment_ViewBinding implements Unbinder {
    private AttachmentListFragment target;

    private View closeAttachmentListView;
    private View blurFilterView;

    public AttachmentListFragment_ViewBinding(final AttachmentListFragment target, View source) {
        this.target = target;

        // Holds each view that also gets a click listener, reused for both.
        View view;
        target.rlAttachment = Utils.findRequiredViewAsType(source, R.id.rlAttachmentList, "field 'rlAttachment'", RelativeLayout.class);
        target.rcvAttachment = Utils.findRequiredViewAsType(source, R.id.rcvAttachment, "field 'rcvAttachment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvCloseAttachmentList, "field 'tvCloseAttachmentList' and method 'onClick'");
        target.tvCloseAttachmentList = Utils.castView(view, R.id.tvCloseAttachmentList, "field 'tvCloseAttachmentList'", TextView.class);
        closeAttachmentListView = view;
        // Debounced listeners ignore rapid repeat taps, so a quick double tap runs onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.lnAttachmentFile = Utils.findRequiredViewAsType(source, R.id.lnAttachmentFile, "field 'lnAttachmentFile'", LinearLayout.class);
        target.tvFileAttachment = Utils.findRequiredViewAsType(source, R.id.tvFileAttachment, "field 'tvFileAttachment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.blurFilter, "method 'dismissDialog'");
        blurFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissDialog();
            }
        });
    }


    @Override
    public void unbind() {
        AttachmentListFragment target = this.target;
        // target is cleared first, so a second unbind throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAttachment = null;
        target.rcvAttachment = null;
        target.tvCloseAttachmentList = null;
        target.lnAttachmentFile = null;
        target.tvFileAttachment = null;

        // Listeners are removed too, so the detached views no longer call into the fragment.
        closeAttachmentListView.setOnClickListener(null);
        closeAttachmentListView = null;

        blurFilterView.setOnClickListener(null);
        blurFilterView = null;
    }
}
