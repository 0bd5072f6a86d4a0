/*
 * Connects the detail activity's annotated fields and its back button to the views inside a given
 * root view, and disconnects them again. The constructor looks up each required id, casting it to
 * the field's type, and wraps the back button in a debouncing click listener that calls onBack.
 * unbind nulls every bound field and removes that listener, and it may be called only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAndStaffDetailActivity_ViewBinding implements Unbinder {
    private TeacherAndStaffDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it set, since the target's fields cannot reach
     * the back button.
     */
    private View backView;

    public TeacherAndStaffDetailActivity_ViewBinding(TeacherAndStaffDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once; the quoted field name shows up
        // in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
        target.imgCBGV = Utils.findRequiredViewAsType(source, R.id.imgCBGV, "field 'imgCBGV'", CircleImageView.class);
        target.tvCBGVName = Utils.findRequiredViewAsType(source, R.id.tvCBGVName, "field 'tvCBGVName'", TextView.class);
        target.tvCBGVRole = Utils.findRequiredViewAsType(source, R.id.tvCBGVRole, "field 'tvCBGVRole'", TextView.class);
        target.btnTextMessage = Utils.findRequiredViewAsType(source, R.id.btnTextMessage, "field 'btnTextMessage'", LinearLayout.class);
        target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", LinearLayout.class);
        target.btnPhoneBook = Utils.findRequiredViewAsType(source, R.id.btnPhoneBook, "field 'btnPhoneBook'", LinearLayout.class);
        target.llShowFirst = Utils.findRequiredView(source, R.id.llShowFirst, "field 'llShowFirst'");
        View view;

        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        backView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a fast
        // double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack();
            }
        });
    }


    @Override
    public void unbind() {
        TeacherAndStaffDetailActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of clearing things
        // silently a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mainContainer = null;
        target.imgCBGV = null;
        target.tvCBGVName = null;
        target.tvCBGVRole = null;
        target.btnTextMessage = null;
        target.btnCall = null;
        target.btnPhoneBook = null;
        target.llShowFirst = null;

        // Removing the listener drops its reference to the activity, so a view that outlives the
        // activity does not keep it in memory.
        backView.setOnClickListener(null);
        backView = null;
    }
}
