/*
 * ButterKnife binder that fills the keyboard's view fields from a source view and gives every key
 * a debouncing click listener that forwards to onItemClicked, where the view id decides what
 * happens. The constructor does all the binding, and unbind reverses it once, nulling the
 * keyboard's fields and detaching each listener it attached. Every clickable view is also kept in
 * a field here, so unbind can reach it even when the keyboard has no field for it.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CustomScoreInputKeyboard_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it is what makes a second unbind fail.
     */
    private CustomScoreInputKeyboard target;

    /**
     * Each view below got a click listener and is held only so unbind can remove it.
     */
    private View dotView;
    private View number9View;
    private View number8View;
    private View number7View;
    private View number6View;
    private View number5View;
    private View number4View;
    private View number3View;
    private View number2View;
    private View number1View;
    private View number0View;
    private View evaluation3View;
    private View evaluation2View;
    private View evaluation1View;
    private View saveView;
    private View preView;
    private View nextView;
    /**
     * recordView and clearOneView have no matching keyboard field, so these references are the
     * only way unbind can reach those keys.
     */
    private View recordView;
    private View clearOneView;

    public CustomScoreInputKeyboard_ViewBinding(final CustomScoreInputKeyboard target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source, and the quoted text names the
        // field and method in its message.
        view = Utils.findRequiredView(source, R.id.dot, "field 'dot' and method 'onItemClicked'");
        // castView also checks the type, so a dot view that is not a TextView fails here at bind
        // time, not on first use.
        target.dot = Utils.castView(view, R.id.dot, "field 'dot'", TextView.class);
        dotView = view;
        // The debouncing listener filters out clicks that come in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onItemClicked can tell the keys apart by id and read
                // a text key's label.
                target.onItemClicked(p0);
            }
        });
        // These containers are only looked up and type-checked; they get no click listener, so
        // unbind just nulls them.
        target.ctlInput = Utils.findRequiredViewAsType(source, R.id.ctlInput, "field 'ctlInput'", ViewGroup.class);
        target.clNumberInput = Utils.findRequiredViewAsType(source, R.id.clNumberInput, "field 'clNumberInput'", ViewGroup.class);
        target.clEvaluation = Utils.findRequiredViewAsType(source, R.id.clEvaluation, "field 'clEvaluation'", ViewGroup.class);
        // Save, previous and next follow the dot pattern: field, kept reference and listener;
        // ivSave, ivPre and ivNext must be AppCompatImageViews.
        view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onItemClicked'");
        target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", AppCompatImageView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPre, "field 'ivPre' and method 'onItemClicked'");
        target.ivPre = Utils.castView(view, R.id.ivPre, "field 'ivPre'", AppCompatImageView.class);
        preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onItemClicked'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", AppCompatImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        // The record and clear keys are bound for clicks only, with no field set on the keyboard.
        view = Utils.findRequiredView(source, R.id.ivRecord, "method 'onItemClicked'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearOne, "method 'onItemClicked'");
        clearOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        // The ten digit keys follow the same pattern; onItemClicked sends their label text when
        // they are TextViews.
        view = Utils.findRequiredView(source, R.id.number9, "method 'onItemClicked'");
        number9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number8, "method 'onItemClicked'");
        number8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number7, "method 'onItemClicked'");
        number7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number6, "method 'onItemClicked'");
        number6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number5, "method 'onItemClicked'");
        number5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number4, "method 'onItemClicked'");
        number4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number3, "method 'onItemClicked'");
        number3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number2, "method 'onItemClicked'");
        number2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number1, "method 'onItemClicked'");
        number1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number0, "method 'onItemClicked'");
        number0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        // onItemClicked maps evaluation1 and evaluation2 by id, and maps evaluation3 by id only
        // when it is not a TextView.
        view = Utils.findRequiredView(source, R.id.evaluation3, "method 'onItemClicked'");
        evaluation3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluation2, "method 'onItemClicked'");
        evaluation2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluation1, "method 'onItemClicked'");
        evaluation1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomScoreInputKeyboard target = this.target;
        // target is read and then cleared before any other work, so a second call throws instead
        // of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the keyboard's references to its views; the listener removal
        // below drops the views' references back to the keyboard, which each anonymous listener
        // captured.
        target.dot = null;
        target.ctlInput = null;
        target.clNumberInput = null;
        target.clEvaluation = null;
        target.ivSave = null;
        target.ivPre = null;
        target.ivNext = null;

        // Each listener is cleared before its reference is dropped.
        dotView.setOnClickListener(null);
        dotView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        preView.setOnClickListener(null);
        preView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        clearOneView.setOnClickListener(null);
        clearOneView = null;
        number9View.setOnClickListener(null);
        number9View = null;
        number8View.setOnClickListener(null);
        number8View = null;
        number7View.setOnClickListener(null);
        number7View = null;
        number6View.setOnClickListener(null);
        number6View = null;
        number5View.setOnClickListener(null);
        number5View = null;
        number4View.setOnClickListener(null);
        number4View = null;
        number3View.setOnClickListener(null);
        number3View = null;
        number2View.setOnClickListener(null);
        number2View = null;
        number1View.setOnClickListener(null);
        number1View = null;
        number0View.setOnClickListener(null);
        number0View = null;
        evaluation3View.setOnClickListener(null);
        evaluation3View = null;
        evaluation2View.setOnClickListener(null);
        evaluation2View = null;
        evaluation1View.setOnClickListener(null);
        evaluation1View = null;
    }
}
