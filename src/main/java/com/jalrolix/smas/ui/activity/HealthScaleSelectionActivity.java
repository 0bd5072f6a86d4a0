/*
 * Lets the user pick a class and a month for health-scale data, then hands the edited selection
 * back to the activity that launched it. start() packs a HealthScaleSelectionBundle, a title and a
 * statistics flag into the intent, and onCreate unpacks them through readArguments before anything
 * reads selectionBundle. Month choices arrive from ContactClassPresenter through showMonths and
 * are written into that same bundle by the spinner's listener. The class row opens
 * KindergartenListClassActivity with request code 10202, and the picked class comes back in
 * onActivityResult. Done returns the bundle with RESULT_OK.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.ContactClassPresenter;
import app.view.MonthListView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class HealthScaleSelectionActivity extends BaseActivity implements MonthListView, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.spnMonth)
    CustomSpinner spnMonth;

    /**
     * Title text from the launching intent, shown in tvTitle during onCreate.
     */
    private String title;
    private ClassObject classObject;
    /**
     * The one selection state on this screen: the class picker and the month spinner both write
     * into it, and returnResult sends it back.
     */
    private HealthScaleSelectionBundle selectionBundle;
    private SpinnerWithHintAdapter<MonthItem> monthAdapter;
    /**
     * Forwarded unchanged to KindergartenListClassActivity when the class row is tapped.
     */
    private boolean fromStatistics;

    /**
     * The context is cast to Activity, so it must be one. The result reaches that activity's
     * onActivityResult under resultCode. The bundle is wrapped with Parcels here and unwrapped
     * under the same key in readArguments().
     */
    public static void start(Context context, HealthScaleSelectionBundle bundle, String title, boolean fromStatistics, int resultCode) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_BUNDLE", Parcels.wrap(bundle));
        args.putString("ARG_TITLE", title);
        args.putBoolean("ARG_FROM_STAT", fromStatistics);
        Intent i = new Intent(context, HealthScaleSelectionActivity.class);
        i.putExtras(args);
        ((Activity) context).startActivityForResult(i, resultCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_health_scales_selection;
    }

    /**
     * Back leaves through onBackPressed without calling setResult here, while Done returns the
     * edited bundle through returnResult.
     */
    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btnDone:
                returnResult();
                break;
        }
    }

    @OnClick(R.id.rltClass)
    public void onClassClick() {
        // The request code 10202 must match the check in onActivityResult, or the picked class is
        // ignored.
        KindergartenListClassActivity.start(this, fromStatistics, 10202);
    }

    /**
     * Fails fast when the activity was started without extras. It reads the same keys start()
     * wrote and unwraps the bundle with Parcels, because start() wrapped it. The class label is
     * then taken from the bundle's class object.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }

        selectionBundle = (HealthScaleSelectionBundle) Parcels.unwrap(bundle.getParcelable("ARG_BUNDLE"));
        title = bundle.getString("ARG_TITLE");
        fromStatistics = bundle.getBoolean("ARG_FROM_STAT");
        classObject = selectionBundle.getClassObject();
    }

    /**
     * The bundle goes in with putParcelable directly, not through Parcels.wrap, under the key that
     * HealthScaleStatisticsActivity reads in its onActivityResult.
     */
    private void returnResult() {
        Intent resultIntent = new Intent();
        Bundle args = new Bundle();
        args.putParcelable("ARG_RESULT_SELECTION_BUNDLE", selectionBundle);
        resultIntent.putExtras(args);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    /******************** MONTH *************************************************************/

    /**
     * khoi tao spinner month
     */
    private void initSpinner() {
        // Registering the listener is what makes onOpened and onClosed restyle the spinner.
        spnMonth.setSpinnerEventsListener(this);
        // Starts with an empty list, so the spinner has an adapter before the presenter delivers
        // any months.
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, new ArrayList<MonthItem>(), false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnMonth.setAdapter(monthAdapter);
    }

    /**
     * Returns early when spnMonth is null, which happens after the bindings are cleared. It
     * rebuilds the adapter around the new list and picks the initial index. Example: the bundle's
     * selected month is -1 and the flags are [false, true, true], so index 1 is chosen. If no
     * month is flagged, the index stays negative and is passed on to the adapter and spinner as
     * is.
     */
    private void bindMonths(final List<MonthItem> months) {
        if (spnMonth == null)
            return;
        // An empty list leaves the spinner disabled.
        boolean hasMonth = !months.isEmpty();
        setSpinnerState(spnMonth, hasMonth, false);

        monthAdapter = new SpinnerWithHintAdapter<>
                (getContext2(), R.layout.spinner_item_evaluation_selection, months, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        // The listener closes over this call's months list, so position i always indexes the list
        // that was bound here.
        spnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MonthItem monthItem = months.get(i);
                selectionBundle.setMonthItem(monthItem);
                selectionBundle.setSelectedMonth(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Without a chosen month, take the first one flagged as selected
        if (selectionBundle.getSelectedMonth() < 0) {
            for (int i = 0; i < months.size(); i++) {
                MonthItem month = months.get(i);
                if (month.isSelected()) {
                    selectionBundle.setSelectedMonth(i);
                    selectionBundle.setMonthItem(month);
                    break;
                }
            }
        }

        // The adapter is told the position before it is attached, and then the spinner is moved to
        // the same index.
        monthAdapter.setSelectedPosition(selectionBundle.getSelectedMonth());
        spnMonth.setAdapter(monthAdapter);
        spnMonth.setSelection(selectionBundle.getSelectedMonth());
    }

    /**
     * UI tung item cua spinner
     */
    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null)
            return;
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);

        if (spinner.getSelectedView() == null)
            return;

        View spinnerView = spinner.getSelectedView();
        if (spinnerView != null) {
            if (spinnerView instanceof ViewGroup) {
                setViewTreeEnabled(spinnerView, enabled, selected);
            } else {
                spinnerView.setEnabled(enabled);
                spinnerView.setSelected(selected);
            }
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        // Marks the spinner as selected while its drop-down is open. onClosed clears the mark, and
        // both force enabled to true.
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    /**
     * Recurses depth-first, so every descendant of the given view ends with the same enabled and
     * selected flags.
     */
    private void setViewTreeEnabled(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewTreeEnabled(viewGroup.getChildAt(i), enabled, selected);
            }
        }
    }

    @Override
    public void showMonths(List<MonthItem> list) {
        // Callback from ContactClassPresenter once the month list has loaded.
        bindMonths(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the title and class are shown, since both come from the intent extras.
        readArguments();
        tvTitle.setText(title);

        // The view is attached before fetchMonthList so that the result can be delivered back to
        // showMonths.
        final ContactClassPresenter presenter = new ContactClassPresenter();
        presenter.attachView(this);

        // The bundle may carry no class yet, in which case the label keeps its layout default.
        if (classObject != null) {
            tvClassName.setText(classObject.getClassName());
        }

        // Creates the adapter before the fetch starts, so the spinner is never without one.
        initSpinner();
        presenter.fetchMonthList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data from the class list is handled; any other result leaves
        // the selection as it was.
        if (requestCode == 10202 && resultCode == 100 && data != null) {

            Bundle bundle = data.getExtras();
            if (selectionBundle == null) {
                selectionBundle = new HealthScaleSelectionBundle();
            }
            // A placeholder that the unwrapped ARG_CLASS_INFO replaces when extras are present. If
            // that unwrap yields null, the bundle's class is set to null and the label is left
            // unchanged.
            classObject = new ClassObject();
            if (bundle != null) {
                classObject = (ClassObject) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                selectionBundle.setClassObject(classObject);
            }

            if (classObject != null)
                tvClassName.setText(classObject.getClassName());

        }
    }

    /**
     * Left empty because this screen only calls fetchMonthList and never asks for contacts.
     */
    @Override
    public void showMonthContacts(ContactSchoolLevelList contactSchoolLevelList) {

    }
}
