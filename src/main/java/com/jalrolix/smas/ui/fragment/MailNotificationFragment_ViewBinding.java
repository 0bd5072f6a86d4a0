/*
 * Binds the notification fragment's six view fields from the inflated layout and sends touches on
 * the search field to onSearchTouch. unbind clears the fields and that listener, and throws if
 * called a second time.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MailNotificationFragment_ViewBinding implements Unbinder {
    private MailNotificationFragment target;

    /**
     * Kept so unbind can still reach the search view after the target's edtSearch field has been
     * nulled.
     */
    private View searchView;

    @SuppressLint("ClickableViewAccessibility")
    public MailNotificationFragment_ViewBinding(final MailNotificationFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvNotificationIncome, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        searchView = view;
        // Whether the touch is consumed before the EditText's own handling depends on what
        // onSearchTouch returns.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onSearchTouch(motionEvent);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
        target.ivEmptyDes = Utils.findRequiredViewAsType(source, R.id.ivEmptyDes, "field 'ivEmptyDes'", AppCompatImageView.class);
        target.mLayoutTopbar = Utils.findRequiredViewAsType(source, R.id.frag_mail_notification_top_bar, "field 'mLayoutTopbar'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MailNotificationFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.edtSearch = null;
        target.rootView = null;
        target.tvEmptyTitle = null;
        target.ivEmptyDes = null;
        target.mLayoutTopbar = null;

        // Removing the listener drops the view's reference to the fragment.
        searchView.setOnTouchListener(null);
        searchView = null;
    }
}
