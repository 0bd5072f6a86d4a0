/*
 * Connects SearchStudentFragment's view fields to views in its inflated layout and sends touches
 * on the search box to onSearchTouch. The constructor finds and casts each view by id. unbind
 * throws if called a second time; otherwise it nulls the fields and removes the touch listener.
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

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SearchStudentFragment_ViewBinding
        implements Unbinder {
    private SearchStudentFragment target;
    /**
     * Kept so unbind can detach the touch listener from the same view.
     */
    private View touchView;

    @SuppressLint({"ClickableViewAccessibility"})
    public SearchStudentFragment_ViewBinding(SearchStudentFragment target, View view) {
        this.target = target;
        View searchView = Utils.findRequiredView(view, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
        target.edtSearch = Utils.castView(searchView, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        touchView = searchView;
        // The result of onSearchTouch is returned unchanged, so a true result consumes the event.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onSearchTouch(motionEvent);
            }
        });
        target.btnSearchAdvanced = Utils.findRequiredViewAsType(view, R.id.btnSearchAdvanced, "field 'btnSearchAdvanced'", Button.class);
        target.rcvListStudent = Utils.findRequiredViewAsType(view, R.id.rcvList, "field 'rcvListStudent'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.search_staff_dept_tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SearchStudentFragment searchStudentFragment = target;
        if (searchStudentFragment == null) {
            // A second unbind finds target already null and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        searchStudentFragment.edtSearch = null;
        searchStudentFragment.btnSearchAdvanced = null;
        searchStudentFragment.rcvListStudent = null;
        searchStudentFragment.tvEmpty = null;
        touchView.setOnTouchListener(null);
        touchView = null;
    }

}
