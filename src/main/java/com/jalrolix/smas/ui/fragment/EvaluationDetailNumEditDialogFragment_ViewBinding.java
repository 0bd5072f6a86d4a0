/*
 * Connects the number-pad dialog's layout to an EvaluationDetailNumEditDialogFragment. The
 * constructor finds two text views and writes them into the fragment's fields. It then finds
 * fourteen clickable views: delete, comma, the digits 0 to 9, done and close. Each one gets a
 * debouncing listener that passes the click on to a fragment method. These views are also kept in
 * this object's own fields, because unbind() needs them to detach the listeners. The constructor
 * needs the inflated layout as source, and unbind() is the matching teardown.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationDetailNumEditDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind(). A null value marks the bindings as
     * already released.
     */
    private EvaluationDetailNumEditDialogFragment target;

    /**
     * This field and the other View fields below are written only by the constructor and read only
     * by unbind(), which uses them to remove each click listener.
     */
    private View buttonDelete;

    private View buttonComma;

    private View button0;

    private View button1;

    private View button2;

    private View button3;

    private View button4;

    private View button5;

    private View button6;

    private View button7;

    private View button8;

    private View button9;

    private View imageDone;

    private View imageClose;

    /**
     * Each lookup uses the library's required-view helpers, which throw when the id is not in
     * source, so a finished binding never leaves a field null. The quoted description names the
     * field or method so the error message can identify it.
     */
    public EvaluationDetailNumEditDialogFragment_ViewBinding(
            final EvaluationDetailNumEditDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts the found view to the requested class, TextView here.
        target.mTextTitle = Utils
                .findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextScore =
                Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
        // One local variable is reused for every clickable view, and each block follows the same
        // order: find the view, keep it in a field, then attach a listener.
        view = Utils.findRequiredView(source, R.id.button_delete, "method 'onButtonDeleteClick'");
        buttonDelete = view;
        // DebouncingOnClickListener drops clicks that come in quick succession after one it has
        // just passed on, so a fast double tap on a key reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Delete and done call methods with no arguments. The comma and digit handlers
                // receive the clicked view v.
                target.onButtonDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_comma, "method 'onButtonCommaClick'");
        buttonComma = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCommaClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_0, "method 'onButton0Click'");
        button0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The digit handlers follow one pattern, button_N calling onButtonNClick(v).
                // Adding or renaming a key means changing the lookup, the field and the unbind()
                // lines together.
                target.onButton0Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_1, "method 'onButton1Click'");
        button1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton1Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_2, "method 'onButton2Click'");
        button2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton2Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_3, "method 'onButton3Click'");
        button3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton3Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_4, "method 'onButton4Click'");
        button4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton4Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_5, "method 'onButton5Click'");
        button5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton5Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_6, "method 'onButton6Click'");
        button6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton6Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_7, "method 'onButton7Click'");
        button7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton7Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_8, "method 'onButton8Click'");
        button8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton8Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_9, "method 'onButton9Click'");
        button9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton9Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_done, "method 'onImageDoneClick'");
        imageDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageDoneClick();
            }
        });
        // The close view calls the fragment's exit() method, not a method named after the click.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'exit'");
        imageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // second call reaches the null check and throws IllegalStateException instead of touching
        // released views.
        EvaluationDetailNumEditDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two text fields belong to the fragment. The clickable views are held here, not
        // in the fragment.
        target.mTextTitle = null;
        target.mTextScore = null;

        // Each listener is removed before its view reference is dropped, because every anonymous
        // listener holds the final target and would otherwise keep the fragment reachable through
        // the view.
        this.buttonDelete.setOnClickListener(null);
        this.buttonDelete = null;
        this.buttonComma.setOnClickListener(null);
        this.buttonComma = null;
        this.button0.setOnClickListener(null);
        this.button0 = null;
        this.button1.setOnClickListener(null);
        this.button1 = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
        this.button4.setOnClickListener(null);
        this.button4 = null;
        this.button5.setOnClickListener(null);
        this.button5 = null;
        this.button6.setOnClickListener(null);
        this.button6 = null;
        this.button7.setOnClickListener(null);
        this.button7 = null;
        this.button8.setOnClickListener(null);
        this.button8 = null;
        this.button9.setOnClickListener(null);
        this.button9 = null;
        this.imageDone.setOnClickListener(null);
        this.imageDone = null;
        this.imageClose.setOnClickListener(null);
        this.imageClose = null;
    }
}
