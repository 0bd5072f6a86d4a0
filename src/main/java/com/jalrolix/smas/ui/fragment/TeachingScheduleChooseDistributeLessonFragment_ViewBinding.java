/*
 * Binds a TeachingScheduleChooseDistributeLessonFragment to its layout: the constructor finds the
 * lesson number field, seek bar, label and four step buttons under source by id and assigns them
 * to the fragment's fields. The four buttons share one handler, onDistributeLessonNoButtonsClick,
 * which tells them apart by view id. unbind clears the fields and click listeners and may run only
 * once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleChooseDistributeLessonFragment_ViewBinding implements Unbinder {
    private TeachingScheduleChooseDistributeLessonFragment target;

    /**
     * The button views are kept apart from the fragment's fields so unbind can still remove their
     * click listeners after nulling those fields.
     */
    private View btnBack1View;

    private View btnBack5View;

    private View btnNext1View;

    private View btnNext5View;

    public TeachingScheduleChooseDistributeLessonFragment_ViewBinding(final TeachingScheduleChooseDistributeLessonFragment target, View source) {
        this.target = target;


        target.edtDistributeLessonNo = Utils.findRequiredViewAsType(source, R.id.edtDistributeLessonNo, "field 'edtDistributeLessonNo'", EditText.class);
        target.skbDistributeLessonNo = Utils.findRequiredViewAsType(source, R.id.skbDistributeLessonNo, "field 'skbDistributeLessonNo'", SeekBar.class);
        View view;
        // The description names both the field and the method, so a missing view reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.btnBack1, "field 'btnBack1' and method 'onDistributeLessonNoButtonsClick'");
        target.btnBack1 = Utils.castView(view, R.id.btnBack1, "field 'btnBack1'", ImageButton.class);
        btnBack1View = view;
        // ButterKnife's DebouncingOnClickListener filters clicks that arrive in quick succession
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the handler can switch on its id.
                target.onDistributeLessonNoButtonsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack5, "field 'btnBack5' and method 'onDistributeLessonNoButtonsClick'");
        target.btnBack5 = Utils.castView(view, R.id.btnBack5, "field 'btnBack5'", ImageButton.class);
        btnBack5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDistributeLessonNoButtonsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext1, "field 'btnNext1' and method 'onDistributeLessonNoButtonsClick'");
        target.btnNext1 = Utils.castView(view, R.id.btnNext1, "field 'btnNext1'", ImageButton.class);
        btnNext1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDistributeLessonNoButtonsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext5, "field 'btnNext5' and method 'onDistributeLessonNoButtonsClick'");
        target.btnNext5 = Utils.castView(view, R.id.btnNext5, "field 'btnNext5'", ImageButton.class);
        btnNext5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDistributeLessonNoButtonsClick(v);
            }
        });
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleChooseDistributeLessonFragment target = this.target;
        // Calling unbind a second time throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edtDistributeLessonNo = null;
        target.skbDistributeLessonNo = null;
        target.btnBack1 = null;
        target.btnBack5 = null;
        target.btnNext1 = null;
        target.btnNext5 = null;
        target.tvLessonName = null;
        // The anonymous listeners hold the fragment, so removing them drops the views' reference
        // to it.
        btnBack1View.setOnClickListener(null);
        btnBack1View = null;
        btnBack5View.setOnClickListener(null);
        btnBack5View = null;
        btnNext1View.setOnClickListener(null);
        btnNext1View = null;
        btnNext5View.setOnClickListener(null);
        btnNext5View = null;
    }
}
