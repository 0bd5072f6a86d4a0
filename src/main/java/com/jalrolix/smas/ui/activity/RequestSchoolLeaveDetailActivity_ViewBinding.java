/*
 * Connects RequestSchoolLeaveDetailActivity's view fields and click handlers to the views found
 * under source, and undoes this in unbind. The constructor resolves each required view and throws
 * if one is missing or of the wrong type. It also keeps the three clickable views so unbind can
 * later remove their listeners. Every click goes through ButterKnife's DebouncingOnClickListener,
 * which suppresses rapid repeat clicks before calling the activity method.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class RequestSchoolLeaveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: it is non-null until unbind clears it.
     */
    private RequestSchoolLeaveDetailActivity target;

    /**
     * Held only so unbind can detach these listeners.
     */
    private View viewContactBack;
    private View viewReviewAccept;
    private View viewReviewDenied;

    public RequestSchoolLeaveDetailActivity_ViewBinding(final RequestSchoolLeaveDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvSendWith = Utils.findRequiredViewAsType(source, R.id.tvSendWith, "field 'tvSendWith'", TextView.class);
        target.tvSenderInfo = Utils.findRequiredViewAsType(source, R.id.tvSenderInfo, "field 'tvSenderInfo'", TextView.class);
        target.tvReasonContent = Utils.findRequiredViewAsType(source, R.id.tvReasonContent, "field 'tvReasonContent'", TextView.class);
        target.tvReasonEnd = Utils.findRequiredViewAsType(source, R.id.tvReasonEnd, "field 'tvReasonEnd'", TextView.class);
        target.tvTimeLeaveLabel = Utils.findRequiredViewAsType(source, R.id.tvTimeLeaveLabel, "field 'tvTimeLeaveLabel'", TextView.class);
        target.tvReasonDesc = Utils.findRequiredViewAsType(source, R.id.tvReasonDesc, "field 'tvReasonDesc'", TextView.class);
        target.lvSection = Utils.findRequiredViewAsType(source, R.id.lvSection, "field 'lvSection'", LinearLayout.class);
        // Looked up as a plain View because the activity only toggles its visibility.
        target.rlReviewRequestLeave = Utils.findRequiredView(source, R.id.rlReviewRequestLeave, "field 'rlReviewRequestLeave'");
        view = Utils.findRequiredView(source, R.id.iv_contact_back, "method 'onClickedBack'");
        viewContactBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickedBack();
            }
        });
        // Accept and deny share one handler. sendRequest tells them apart by clickedView's id.
        view = Utils.findRequiredView(source, R.id.tvReviewRequestLeaveAccept, "method 'sendRequest'");
        viewReviewAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendRequest(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReviewRequestLeaveDenied, "method 'sendRequest'");
        viewReviewDenied = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendRequest(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RequestSchoolLeaveDetailActivity target = this.target;
        // A second unbind call fails fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeat call hits the check above.
        this.target = null;

        target.tvSendWith = null;
        target.tvSenderInfo = null;
        target.tvReasonContent = null;
        target.tvReasonEnd = null;
        target.tvTimeLeaveLabel = null;
        target.tvReasonDesc = null;
        target.lvSection = null;
        target.rlReviewRequestLeave = null;

        // Removing the listeners stops the views from calling back into an activity that is being
        // torn down.
        viewContactBack.setOnClickListener(null);
        viewContactBack = null;
        viewReviewAccept.setOnClickListener(null);
        viewReviewAccept = null;
        viewReviewDenied.setOnClickListener(null);
        viewReviewDenied = null;
    }
}
