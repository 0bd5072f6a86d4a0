/*
 * Connects ScoreResultAggregateFragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's package-visible fields, and routes the search box's
 * touches to onSearchTouch and clicks on the top bar to onReSelect. unbind reverses all of this
 * once.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreResultAggregateFragment_ViewBinding implements Unbinder {

    private  ScoreResultAggregateFragment target;

    private  View editSearchView;
    private  View ctlTopView;

    @SuppressLint("ClickableViewAccessibility")
    public ScoreResultAggregateFragment_ViewBinding(ScoreResultAggregateFragment target, View source) {
        this.target = target;

        // findRequired lookups throw when the id is missing from the layout or has the wrong type,
        // so a layout change surfaces here instead of as a later null.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.edit_search, "field 'editTextSearch' and method 'onSearchTouch'");
        target.editTextSearch
                = Utils.castView(view, R.id.edit_search, "field 'editTextSearch'", EditText.class);
        editSearchView = view;
        // The return value of onSearchTouch decides whether the touch is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onSearchTouch(event);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", AppCompatTextView.class);
        target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);

        view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onReSelect'");
        ctlTopView = view;
        // The debouncing listener drops a click that arrives right after another one, so
        // onReSelect is not started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReSelect();
            }
        });
    }

    /**
     * Works only once; a second call throws. It nulls the fragment's view fields and removes both
     * listeners so the views no longer point at the fragment.
     */
    @Override
    public void unbind() {
        ScoreResultAggregateFragment _target = this.target;
        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        _target.mRecycler = null;
        _target.editTextSearch = null;
        _target.tvTitle = null;
        _target.ctlEmpty = null;
        _target.rootLayout = null;

        editSearchView.setOnTouchListener(null);
        editSearchView = null;
        ctlTopView.setOnClickListener(null);
        ctlTopView = null;
    }
}
