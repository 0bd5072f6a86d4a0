/*
 * Home-screen variant of the class-and-month picker. Instead of returning a result, it opens
 * NewHealthScalesActivity with the finished selection. onCreate reads the bundle, sets a fixed
 * title and asks ContactClassPresenter for both the class list and the month list. The class list
 * arrives through showMonthContacts, which defaults the class to the first entry, or shows the
 * empty state and closes the screen when there are none. The months arrive through showMonths. The
 * class row opens KindergartenListClassActivity with request 10202. Done copies classObject and
 * selectedMonth into the bundle and moves on.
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

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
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

public class HealthScaleSelectionFromHomeActivity extends BaseActivity implements MonthListView, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.spnMonth)
    CustomSpinner spnMonth;
    @BindView(R.id.messageView)
    TextView tvTitle;

    /**
     * llEmpty and llContent are toggled by showMonthContacts, so exactly one of them is visible
     * after the class list loads.
     */
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(R.id.llContent)
    View llContent;

    /**
     * Set only by the spinner listener. openNewHealthScales writes it into the bundle, replacing
     * whatever month the bundle held.
     */
    private MonthItem selectedMonth;
    /**
     * Rebuilt from scratch on every showMonthContacts call.
     */
    private List<ClassItem> classItems;
    private ClassObject classObject;
    private HealthScaleSelectionBundle selectionBundle;
    private SpinnerWithHintAdapter<MonthItem> monthAdapter;

    /**
     * Unlike the other picker, this one passes only the bundle, with no title or statistics flag.
     */
    public static void start(Context context, HealthScaleSelectionBundle bundle, int resultCode) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_BUNDLE", Parcels.wrap(bundle));
        Intent i = new Intent(context, HealthScaleSelectionFromHomeActivity.class);
        i.putExtras(args);
        ((Activity) context).startActivityForResult(i, resultCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_health_scales_selection;
    }

    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btnDone:
                openNewHealthScales();
                break;
        }
    }

    @OnClick(R.id.rltClass)
    public void onClassClick() {
        // Request code 10202 must match onActivityResult. The statistics flag is always false
        // here.
        KindergartenListClassActivity.start(this, false, 10202);
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }

        selectionBundle = (HealthScaleSelectionBundle) Parcels.unwrap(bundle.getParcelable("ARG_BUNDLE"));
    }

    /**
     * The class and month fields are copied into the bundle, which is then Parcels-wrapped under
     * ARG_HEALTH_SCALE_BUNDLE with IS_FROM_FAST_MENU set to true. The next screen starts with
     * NEW_TASK and CLEAR_TOP, and finish() removes this picker from the back stack.
     */
    private void openNewHealthScales() {
        Intent intent = new Intent(getContext2(), NewHealthScalesActivity.class);
        Bundle args = new Bundle();
        selectionBundle.setClassObject(classObject);
        selectionBundle.setMonthItem(selectedMonth);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        args.putParcelable("ARG_HEALTH_SCALE_BUNDLE", Parcels.wrap(selectionBundle));
        args.putBoolean("IS_FROM_FAST_MENU", true);
        intent.putExtras(args);
        startActivity(intent);
        finish();
    }


    /**
     * ************************* MONTH ************************************************************
     */

    /**
     * khoi tao spinner month
     */
    private void initSpinner() {
        // Registering the listener is what lets onOpened and onClosed restyle the spinner.
        spnMonth.setSpinnerEventsListener(this);
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, new ArrayList<MonthItem>(), false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnMonth.setAdapter(monthAdapter);
    }

    /**
     * Returns early when spnMonth is null, which happens after unbinding. An empty list disables
     * the spinner. A negative selected index is replaced by the first month flagged as selected,
     * for example index 2 when only the third month is flagged.
     */
    private void bindMonths(final List<MonthItem> months) {
        if (spnMonth == null)
            return;
        boolean hasMonth = !months.isEmpty();
        setSpinnerState(spnMonth, hasMonth, false);

        monthAdapter = new SpinnerWithHintAdapter<>
                (getContext2(), R.layout.spinner_item_evaluation_selection, months, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MonthItem monthItem = months.get(i);
                selectionBundle.setMonthItem(monthItem);
                // selectedMonth is filled only here; the default pick below updates the bundle but
                // not this field.
                selectedMonth = monthItem;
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

        // The adapter learns the position before it is attached, and then the spinner is moved to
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
        // The spinner is marked selected while its drop-down is open; onClosed clears the mark,
        // and both keep it enabled.
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    /**
     * Recurses depth-first, so every descendant ends with the same flags.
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
        bindMonths(list);
    }

    /**
     * Flattens every grade's classes into classItems, prepending an all-grades entry with id 0
     * when isViewAll is true. Example: view-all is on and the grades hold [A, B] and [C], giving
     * [all grades, A, B, C], so the default class has id 0. The first entry becomes classObject
     * and the bundle's class, and the content view is shown.
     */
    @Override
    public void showMonthContacts(ContactSchoolLevelList contactSchoolLevelList) {
        classItems = new ArrayList<>();

        if (contactSchoolLevelList != null && contactSchoolLevelList.getListGradle().size() != 0) {
            List<GradleItem> gradleItems = contactSchoolLevelList.getListGradle();
            boolean viewAllGrades = contactSchoolLevelList.isViewAll();
            if (viewAllGrades) {
                ClassItem allClassesItem = new ClassItem(getString(R.string.all_grades), 0L);
                classItems.add(allClassesItem);
            }
            for (GradleItem item : gradleItems) {
                List<ClassItem> gradleClassItems = item.getClassItems();
                classItems.addAll(gradleClassItems);
            }

            // Grades can exist with no classes in them, and that case also falls through to the
            // empty state.
            if (!classItems.isEmpty()) {
                llEmpty.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);

                tvClassName.setText(classItems.get(0).getClassName());
                classObject = new ClassObject();
                classObject.setClassId(classItems.get(0).getClassId());
                classObject.setClassName(classItems.get(0).getClassName());
                selectionBundle.setClassObject(classObject);

                if (classObject != null) {
                    tvClassName.setText(classObject.getClassName());
                }
                return;
            }
        }

        // Reached on a null response, no grades or no classes: the empty state is shown and
        // closeScreen is called.
        llEmpty.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // A fixed title resource is used, since start() passes no title.
        tvTitle.setText(R.string.can_do_suc_khoe_title);

        ContactClassPresenter presenter = new ContactClassPresenter();
        presenter.attachView(this);

        initSpinner();
        // Both requests are issued together, and their results reach showMonthContacts and
        // showMonths independently of each other.
        presenter.fetchContactList(true);
        presenter.fetchMonthList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 100 with data from the class list. When extras are present, the
        // returned class replaces the default that showMonthContacts chose.
        if (requestCode == 10202 && resultCode == 100 && data != null) {
            Bundle bundle = data.getExtras();

            if (selectionBundle == null) {
                selectionBundle = new HealthScaleSelectionBundle();
            }
            classObject = new ClassObject();
            if (bundle != null) {
                classObject = (ClassObject) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                selectionBundle.setClassObject(classObject);
                tvClassName.setText(classObject.getClassName());
            }
        }
    }
}
