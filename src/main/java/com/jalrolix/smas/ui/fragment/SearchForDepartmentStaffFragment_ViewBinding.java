/*
 * Connects a SearchForDepartmentStaffFragment to its layout. The constructor looks up four
 * required views by id and stores them in the fragment's fields. It also attaches a touch listener
 * to the search field and a click listener to the advanced-search button, and both call back into
 * the fragment. unbind reverses this once: it nulls the fields and detaches both listeners.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SearchForDepartmentStaffFragment_ViewBinding implements Unbinder {
    private SearchForDepartmentStaffFragment target;

    /**
     * Kept apart from the target's fields so unbind can still detach the listeners after those
     * fields have been nulled.
     */
    private View viewEdtSearch;

    private View viewBtnSearchAdvanced;

    @SuppressLint("ClickableViewAccessibility")
    public SearchForDepartmentStaffFragment_ViewBinding(final SearchForDepartmentStaffFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method when the id is
        // absent, so a layout without edtSearch fails as soon as the binding is built.
        target.edtSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'"), R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
        viewEdtSearch = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                // The fragment's return value decides whether the touch is consumed; returning
                // false lets the edit text handle it normally.
                return target.onSearchTouch(event);
            }
        });
        target.btnSearchAdvanced = Utils.castView(view = Utils.findRequiredView(source, R.id.btnSearchAdvanced, "field 'btnSearchAdvanced' and method 'moveToSearchAdvanced'"), R.id.btnSearchAdvanced, "field 'btnSearchAdvanced'", Button.class);
        viewBtnSearchAdvanced = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable step it posts, so a rapid double tap calls moveToSearchAdvanced once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.moveToSearchAdvanced();
            }
        });
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.search_staff_dept_tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SearchForDepartmentStaffFragment target = this.target;
        // A second unbind call fails here instead of reaching the view references that the first
        // call nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.btnSearchAdvanced = null;
        target.rcvList = null;
        target.tvEmpty = null;

        viewEdtSearch.setOnTouchListener(null);
        viewEdtSearch = null;
        viewBtnSearchAdvanced.setOnClickListener(null);
        viewBtnSearchAdvanced = null;
    }
}
