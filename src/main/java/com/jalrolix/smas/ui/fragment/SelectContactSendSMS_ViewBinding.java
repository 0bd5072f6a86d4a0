package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

/**
 * Binds SelectContactSendSMS's views and wires four click targets to its class picker, date picker
 * and done methods.
 */
public class SelectContactSendSMS_ViewBinding
        extends BaseFragment_ViewBinding {
    private SelectContactSendSMS target;
    private View classNameView;
    private View fromDateView;
    private View toDateView;
    private View dateView;
    private View doneButton;

    public SelectContactSendSMS_ViewBinding(SelectContactSendSMS target, View view) {
        super(target, view);
        this.target = target;
        target.messageView = c_2.e(view, R.id.messageView, "field 'messageView'", TextView.class);
        target.spnMsgMode = c_2.e(view, R.id.spnMsgMode, "field 'spnMsgMode'", CustomSpinner.class);
        View nameField = c_2.d(view, R.id.tvClassName, "field 'edClassName' and method 'gotoClassesFragment'");
        // The tvClassName view is cast to AppCompatTextView for edClassName, so the widget type in
        // the layout must match.
        target.edClassName = c_2.b(nameField, R.id.tvClassName, "field 'edClassName'", AppCompatTextView.class);
        // Each clickable view is kept in its own field so unbind can detach exactly the listener
        // set here.
        classNameView = nameField;
        nameField.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoClassesFragment();
            }
        });
        target.spnSemester = c_2.e(view, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
        View fromDateField = c_2.d(view, R.id.edit_from_date, "field 'editFromDate' and method 'onEditFromDateClicked'");
        target.editFromDate = c_2.b(fromDateField, R.id.edit_from_date, "field 'editFromDate'", EditText.class);
        fromDateView = fromDateField;
        fromDateField.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onEditFromDateClicked();
            }
        });
        View toDateField = c_2.d(view, R.id.edit_to_date, "field 'editToDate' and method 'onEditToDateClicked'");
        target.editToDate = c_2.b(toDateField, R.id.edit_to_date, "field 'editToDate'", EditText.class);
        toDateView = toDateField;
        toDateField.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onEditToDateClicked();
            }
        });
        View dateField = c_2.d(view, R.id.edit_evaluate_activity_date, "field 'editDate' and method 'onEditDateClicked'");
        target.editDate = c_2.b(dateField, R.id.edit_evaluate_activity_date, "field 'editDate'", EditText.class);
        dateView = dateField;
        dateField.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onEditDateClicked();
            }
        });
        target.spinner_evaluate_sticker_month_include_week = c_2.e(view, R.id.spinner_evaluate_sticker_month_include_week, "field 'spinner_evaluate_sticker_month_include_week'", CustomSpinner.class);
        target.spinner_evaluate_sticker_week = c_2.e(view, R.id.spinner_evaluate_sticker_week, "field 'spinner_evaluate_sticker_week'", CustomSpinner.class);
        target.spinner_dot = c_2.e(view, R.id.spinner_dot, "field 'spinner_dot'", CustomSpinner.class);
        target.spinner_ky_thi = c_2.e(view, R.id.spinner_ky_thi, "field 'spinner_ky_thi'", CustomSpinner.class);
        target.lnHocKy = c_2.e(view, R.id.lnHocKy, "field 'lnHocKy'", LinearLayout.class);
        target.lnFromDateToDate = c_2.e(view, R.id.lnFromDateToDate, "field 'lnFromDateToDate'", LinearLayout.class);
        target.lnDot = c_2.e(view, R.id.lnDot, "field 'lnDot'", LinearLayout.class);
        target.lnMonth = c_2.e(view, R.id.lnMonth, "field 'lnMonth'", LinearLayout.class);
        target.lnMonth2 = c_2.e(view, R.id.lnMonth2, "field 'lnMonth2'", LinearLayout.class);
        target.lnDay = c_2.e(view, R.id.lnDay, "field 'lnDay'", LinearLayout.class);
        target.lnKyThi = c_2.e(view, R.id.lnKyThi, "field 'lnKyThi'", LinearLayout.class);
        target.lnWeek = c_2.e(view, R.id.lnWeek, "field 'lnWeek'", LinearLayout.class);
        // The done button is bound only for its click. It has no field on the target and is
        // reachable only through doneButton.
        doneButton = c_2.d(view, R.id.btnDone, "method 'gotoContactFragment'");
        doneButton.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoContactFragment();
            }
        });
    }

    @Override
    public void unbind() {
        SelectContactSendSMS selectContactSendSMS = target;
        if (selectContactSendSMS == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first so the check above catches any repeated call.
        target = null;
        selectContactSendSMS.messageView = null;
        selectContactSendSMS.spnMsgMode = null;
        selectContactSendSMS.edClassName = null;
        selectContactSendSMS.spnSemester = null;
        selectContactSendSMS.editFromDate = null;
        selectContactSendSMS.editToDate = null;
        selectContactSendSMS.editDate = null;
        selectContactSendSMS.spinner_evaluate_sticker_month_include_week = null;
        selectContactSendSMS.spinner_evaluate_sticker_week = null;
        selectContactSendSMS.spinner_dot = null;
        selectContactSendSMS.spinner_ky_thi = null;
        selectContactSendSMS.lnHocKy = null;
        selectContactSendSMS.lnFromDateToDate = null;
        selectContactSendSMS.lnDot = null;
        selectContactSendSMS.lnMonth = null;
        selectContactSendSMS.lnMonth2 = null;
        selectContactSendSMS.lnDay = null;
        selectContactSendSMS.lnKyThi = null;
        selectContactSendSMS.lnWeek = null;
        // Listeners are removed so the released views no longer call into the fragment after
        // unbind.
        classNameView.setOnClickListener(null);
        classNameView = null;
        fromDateView.setOnClickListener(null);
        fromDateView = null;
        toDateView.setOnClickListener(null);
        toDateView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        doneButton.setOnClickListener(null);
        doneButton = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }

}
