/*
 * Connects MailMessageFragment's four view fields to views in the inflated layout and sends
 * touches on the search field to onSearchTouch. unbind clears those fields and that listener, and
 * it can run only once.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MailMessageFragment_ViewBinding implements Unbinder {
    private MailMessageFragment target;

    /**
     * Kept so unbind can remove the touch listener after the target's edtSearch field has been
     * nulled.
     */
    private View searchView;

    @SuppressLint("ClickableViewAccessibility")
    public MailMessageFragment_ViewBinding(final MailMessageFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has a different type.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMessageIncome, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        searchView = view;
        // The result of onSearchTouch decides whether the touch is consumed before the EditText's
        // own handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onSearchTouch(motionEvent);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MailMessageFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.mRecyclerView = null;
        target.edtSearch = null;
        target.emptyView = null;

        // Removes the listener so the view no longer holds a reference back to the fragment.
        searchView.setOnTouchListener(null);
        searchView = null;
    }
}
