/*
 * Binds the fields and click handlers of SelectContactSendSMS. These cover a message view,
 * spinners for mode, semester and other choices, several row containers and three date fields,
 * plus the class name and done targets. Clickable views use DebouncingOnClickListener, which
 * ignores repeat clicks in quick succession so one tap does not run a handler twice. Each
 * clickable view is also kept in a field so unbind can remove its listener, and unbind throws if
 * called twice.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SelectContactSendSMS_ViewBinding
        extends BaseFragment_ViewBinding {
    private SelectContactSendSMS target;
    /**
     * Views with click listeners, held only so unbind can detach them. The done button has no
     * field on the fragment.
     */
    private View classNameView;
    private View fromDateView;
    private View toDateView;
    private View dateView;
    private View doneButton;

    public SelectContactSendSMS_ViewBinding(SelectContactSendSMS target, View view) {
        super(target, view);
        this.target = target;
        target.messageView = Utils.findRequiredViewAsType(view, R.id.messageView, "field 'messageView'", TextView.class);
        target.spnMsgMode = Utils.findRequiredViewAsType(view, R.id.spnMsgMode, "field 'spnMsgMode'", CustomSpinner.class);
        // The class name text view is both a fragment field and a click target that calls
        // gotoClassesFragment.
        View nameField = Utils.findRequiredView(view, R.id.tvClassName, "field 'edClassName' and method 'gotoClassesFragment'");
        target.edClassName = Utils.castView(nameField, R.id.tvClassName, "field 'edClassName'", AppCompatTextView.class);
        classNameView = nameField;
        nameField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoClassesFragment();
            }
        });
        target.spnSemester = Utils.findRequiredViewAsType(view, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
        // The from-date and to-date EditTexts are bound for clicks, and each tap goes to its own
        // handler on the fragment.
        View fromDateField = Utils.findRequiredView(view, R.id.edit_from_date, "field 'editFromDate' and method 'onEditFromDateClicked'");
        target.editFromDate = Utils.castView(fromDateField, R.id.edit_from_date, "field 'editFromDate'", EditText.class);
        fromDateView = fromDateField;
        fromDateField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditFromDateClicked();
            }
        });
        View toDateField = Utils.findRequiredView(view, R.id.edit_to_date, "field 'editToDate' and method 'onEditToDateClicked'");
        target.editToDate = Utils.castView(toDateField, R.id.edit_to_date, "field 'editToDate'", EditText.class);
        toDateView = toDateField;
        toDateField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditToDateClicked();
            }
        });
        // The single-date field follows the same pattern with onEditDateClicked.
        View dateField = Utils.findRequiredView(view, R.id.edit_evaluate_activity_date, "field 'editDate' and method 'onEditDateClicked'");
        target.editDate = Utils.castView(dateField, R.id.edit_evaluate_activity_date, "field 'editDate'", EditText.class);
        dateView = dateField;
        dateField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditDateClicked();
            }
        });
        // The remaining spinners and LinearLayout rows are bound as fields only, with no
        // listeners, so unbind just nulls them.
        target.spinner_evaluate_sticker_month_include_week = Utils.findRequiredViewAsType(view, R.id.spinner_evaluate_sticker_month_include_week, "field 'spinner_evaluate_sticker_month_include_week'", CustomSpinner.class);
        target.spinner_evaluate_sticker_week = Utils.findRequiredViewAsType(view, R.id.spinner_evaluate_sticker_week, "field 'spinner_evaluate_sticker_week'", CustomSpinner.class);
        target.spinner_dot = Utils.findRequiredViewAsType(view, R.id.spinner_dot, "field 'spinner_dot'", CustomSpinner.class);
        target.spinner_ky_thi = Utils.findRequiredViewAsType(view, R.id.spinner_ky_thi, "field 'spinner_ky_thi'", CustomSpinner.class);
        target.lnHocKy = Utils.findRequiredViewAsType(view, R.id.lnHocKy, "field 'lnHocKy'", LinearLayout.class);
        target.lnFromDateToDate = Utils.findRequiredViewAsType(view, R.id.lnFromDateToDate, "field 'lnFromDateToDate'", LinearLayout.class);
        target.lnDot = Utils.findRequiredViewAsType(view, R.id.lnDot, "field 'lnDot'", LinearLayout.class);
        target.lnMonth = Utils.findRequiredViewAsType(view, R.id.lnMonth, "field 'lnMonth'", LinearLayout.class);
        target.lnMonth2 = Utils.findRequiredViewAsType(view, R.id.lnMonth2, "field 'lnMonth2'", LinearLayout.class);
        target.lnDay = Utils.findRequiredViewAsType(view, R.id.lnDay, "field 'lnDay'", LinearLayout.class);
        target.lnKyThi = Utils.findRequiredViewAsType(view, R.id.lnKyThi, "field 'lnKyThi'", LinearLayout.class);
        target.lnWeek = Utils.findRequiredViewAsType(view, R.id.lnWeek, "field 'lnWeek'", LinearLayout.class);
        // Bound only for its click, so it lives in this class's field and not on the fragment.
        doneButton = Utils.findRequiredView(view, R.id.btnDone, "method 'gotoContactFragment'");
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoContactFragment();
            }
        });
    }

    @Override
    public void unbind() {
        SelectContactSendSMS selectContactSendSMS = target;
        // Fails on a second unbind.
        if (selectContactSendSMS == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call is caught by the check above.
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
        // Listeners are detached from the held views, so those views no longer reach the fragment
        // through their handlers.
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
        // The base bindings are released after this class's own.
        super.unbind();
    }

}
