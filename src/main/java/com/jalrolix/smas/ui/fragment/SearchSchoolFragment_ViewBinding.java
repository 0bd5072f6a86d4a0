/*
 * Connects a SearchSchoolFragment to its inflated layout: each annotated field is looked up by id
 * and cast to its type, and the button and text field get listeners that call the fragment's
 * moveToSearchAdvanced and onSearchTouch. unbind undoes both, nulling the fields and removing the
 * listeners, and may run only once per binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SearchSchoolFragment_ViewBinding implements Unbinder {
    private SearchSchoolFragment target;

    private View btnSearchAdvancedView;
    private View edtSearchView;

    @SuppressLint("ClickableViewAccessibility")
    public SearchSchoolFragment_ViewBinding(final SearchSchoolFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, so a layout without one of these views
        // breaks at bind time rather than at first use.
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnSearchAdvanced, "field 'btnSearchAdvanced' and method 'moveToSearchAdvanced'");
        target.btnSearchAdvanced = Utils.castView(view, R.id.btnSearchAdvanced, "field 'btnSearchAdvanced'", Button.class);
        // The raw views are kept so that unbind can remove their listeners after the fragment's
        // fields are nulled.
        btnSearchAdvancedView = view;
        // DebouncingOnClickListener drops a repeat click that comes in the same frame, so a double
        // tap opens the advanced search activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToSearchAdvanced();
            }
        });
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        edtSearchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fragment's return value decides whether the touch is consumed.
                return target.onSearchTouch(event);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.search_staff_dept_tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SearchSchoolFragment target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvList = null;
        target.btnSearchAdvanced = null;
        target.edtSearch = null;
        target.tvEmpty = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // keep it alive.
        btnSearchAdvancedView.setOnClickListener(null);
        btnSearchAdvancedView = null;
        edtSearchView.setOnTouchListener(null);
        edtSearchView = null;
    }
}
