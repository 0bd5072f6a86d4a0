/*
 * Connects FilterReceiverActivity's annotated fields to their views, found by id in the source
 * view, and routes the search field's focus and touch events to the activity. Every lookup is
 * "required", so a missing or wrongly typed view fails at bind time. unbind is allowed once: it
 * nulls the fields and removes the listeners it added.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class FilterReceiverActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FilterReceiverActivity target;

    /**
     * Kept only so unbind can detach the focus and touch listeners from the search field.
     */
    private View sourceView;

    @SuppressLint("ClickableViewAccessibility")
    public FilterReceiverActivity_ViewBinding(FilterReceiverActivity target, View source) {
        this.target = target;

        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.filter_receiver_tv_title, "field 'tvScreenTitle'", AppCompatTextView.class);
        target.mSpinGroup = Utils.findRequiredViewAsType(source, R.id.filter_receiver_spin_groups, "field 'mSpinGroup'", AppCompatSpinner.class);
        target.mRcvItems = Utils.findRequiredViewAsType(source, R.id.filter_receiver_recycler, "field 'mRcvItems'", RecyclerView.class);
        target.mCbCount = Utils.findRequiredViewAsType(source, R.id.filter_receiver_cb_count, "field 'mCbCount'", AppCompatCheckBox.class);
        // One lookup serves the field and both listeners, and the description names all three so
        // an error message points at every binding that needs this id.
        View view = Utils.findRequiredView(source, R.id.filter_receiver_edit_search, "field 'mEditSearch', method 'onSearchFocusChanged', and method 'onSearchTouch'");
        target.mEditSearch = Utils.castView(view, R.id.filter_receiver_edit_search, "field 'mEditSearch'", AppCompatEditText.class);
        sourceView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSearchFocusChanged();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The activity's return value decides whether the touch is consumed, so a clearing
                // tap does not also reach the EditText.
                return target.onSearchTouch(event);
            }
        });
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.filter_receiver_btn_cancel, "field 'mBtnCancel'", AppCompatImageView.class);
        target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.filter_receiver_btn_done, "field 'mBtnDone'", AppCompatTextView.class);
        target.countContact = Utils.findRequiredViewAsType(source, R.id.count_contact, "field 'countContact'", AppCompatTextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", ViewGroup.class);
        target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rlMainLayout, "field 'rlMainLayout'", ViewGroup.class);
        // Uses findRequiredView without a cast because the field is a plain View.
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    }

    @Override
    public void unbind() {
        FilterReceiverActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScreenTitle = null;
        target.mSpinGroup = null;
        target.mRcvItems = null;
        target.mCbCount = null;
        target.mEditSearch = null;
        target.mBtnCancel = null;
        target.mBtnDone = null;
        target.countContact = null;
        target.rlHeader = null;
        target.rlMainLayout = null;
        target.vEmpty = null;

        sourceView.setOnFocusChangeListener(null);
        sourceView.setOnTouchListener(null);
        sourceView = null;
    }
}
