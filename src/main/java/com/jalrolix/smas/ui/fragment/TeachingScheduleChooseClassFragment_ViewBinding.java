/*
 * Binds a TeachingScheduleChooseClassFragment to its layout: the constructor finds the class
 * RecyclerView, the search EditText and the scroll view under source by id, stores them in the
 * fragment's fields, and forwards each touch on the search field to the fragment's onSearchTouch,
 * whose return value decides whether the touch is consumed. unbind reverses this and may run only
 * once per binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleChooseClassFragment_ViewBinding implements Unbinder{
    private TeachingScheduleChooseClassFragment target;

    private View textSearchView;

    @SuppressLint("ClickableViewAccessibility")
    public TeachingScheduleChooseClassFragment_ViewBinding(final TeachingScheduleChooseClassFragment target, View source) {
        this.target = target;


        target.rcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'rcvClass'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onSearchTouch'");
        target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", EditText.class);
        // Kept so unbind can still detach the touch listener after the fragment's fields are
        // nulled.
        textSearchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onSearchTouch(event);
            }
        });
        target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
    }

    @Override
    public void unbind() {
        TeachingScheduleChooseClassFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvClass = null;
        target.textSearch = null;
        target.scroll = null;
        textSearchView.setOnTouchListener(null);
        textSearchView = null;
    }
}
