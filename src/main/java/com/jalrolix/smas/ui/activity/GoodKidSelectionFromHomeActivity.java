/*
 * Screen where the user picks a class, a month, a week range and a week, then hands the gathered
 * choices to a target activity given by the caller. onCreate reads the extras and asks
 * KidCommentPresenter for the class list. The presenter's callbacks drive a chain: showKidContacts
 * picks a default class and requests months, showMonthSchedule fills the month spinner, whose
 * selection requests weeks, and showWeekSchedule fills the week-range spinner, whose selection
 * builds the week spinner. Each choice is stored both in fields and in selectionBundle, the shared
 * state that openEvaluation sends on when Done is tapped.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GoodKidSelectionBundle;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.KidCommentPresenter;

import java.util.ArrayList;
import java.util.List;

import app.view.KidScheduleView;

import org.parceler.Parcels;

/**
 * Implements KidScheduleView so the presenter can call back with loaded data. It implements
 * SpinnerEventsListener so the dropdowns are highlighted while open.
 */
public class GoodKidSelectionFromHomeActivity extends BaseActivity implements KidScheduleView, CustomSpinner.SpinnerEventsListener {
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(R.id.llContent)
    View llContent;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.spnMonth)
    CustomSpinner spnMonth;
    @BindView(R.id.spnLstWeek)
    CustomSpinner spnLstWeek;
    @BindView(R.id.spnWeek)
    CustomSpinner spnWeek;

    private KidCommentPresenter presenter;
    private SpinnerWithHintAdapter<String> monthAdapter;
    private SpinnerWithHintAdapter<String> lstWeekAdapter;
    private SpinnerWithHintAdapter<String> weekAdapter;

    private boolean isResult;

    private GoodKidSelectionBundle selectionBundle;
    private ClassObject classObject;
    /**
     * Activity that openEvaluation launches; read from the ARG_VIEW_NAVIGATE extra.
     */
    private Class targetClass;
    private MonthItem monthItem;
    private WeekItem weekItem;
    /**
     * Label text of the entry chosen in spnWeek, not a number.
     */
    private String selectedWeek;
    private List<ClassItem> classItems;
    private boolean isFilterMode;
    /**
     * A value of 2 turns on isFilterMode, which is passed to the class picker. The values 1 and 2
     * also set whether spnLstWeek is enabled in initSpinners.
     */
    private int filterType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_kid_selection;
    }

    @OnClick({R.id.imgBack})
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.act_good_kid_selection));
        // Must run first, because it fills selectionBundle, classObject and filterType, which the
        // presenter callbacks and initSpinners read.
        readIntentExtras();
        presenter = new KidCommentPresenter();
        presenter.attachView(this);
        presenter.loadClassList(true);
        initSpinners();
    }

    @OnClick(R.id.btnDone)
    public void onDoneSelection() {
        // A tap is ignored when isFastClick reports true, so rapid repeated taps do not launch the
        // target activity twice.
        if (isFastClick()) {
            return;
        }
        openEvaluation();
    }

    @OnClick(R.id.rltClass)
    public void onSelectionClass() {
        // Request code 32 is the one onActivityResult checks for.
        KindergartenListClassActivity.start(this, isFilterMode, 32);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 32 with result code 100 is handled; every other result is
        // ignored.
        if (requestCode == 32 && resultCode == 100) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (selectionBundle == null) {
                    selectionBundle = new GoodKidSelectionBundle();
                }
                // If the result has no extras, classObject stays this empty object and
                // selectionBundle is left unchanged.
                classObject = new ClassObject();
                if (bundle != null) {
                    classObject = (ClassObject) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                    selectionBundle.setClassObject(classObject);
                    if (classObject != null) {
                        tvClassName.setText(classObject.getClassName());
                        // Months for the chosen class are requested after a 180 ms delay, posted
                        // on the calling thread's Looper through Handler.
                        new Handler().postDelayed(() -> {
                            loadClassData();
                        }, 180);
                    }
                }
            }
        }
    }

    @Override
    public void showKidContacts(ContactSchoolLevelList response) {
        // The list is rebuilt on each callback, so an earlier class list does not leak into this
        // one.
        classItems = new ArrayList<>();
        if (response == null || response.getListGradle().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            closeScreen();
            return;
        }
        List<GradleItem> gradleItems = response.getListGradle();
        // When view-all is allowed, an "all grades" entry with id 0 is put first, so it becomes
        // the default. Example: grades holding classes A and B give [all, A, B], and the default
        // class id is 0.
        if (response.isViewAll()) {
            ClassItem classItem = new ClassItem(getString(R.string.all_grades), 0L);
            classItems.add(classItem);
        }
        for (GradleItem gradleItem : gradleItems) {
            List<ClassItem> items = gradleItem.getClassItems();
            classItems.addAll(items);
        }

        // A response whose grades hold no classes also shows the empty state and closes the
        // screen.
        if (classItems == null || classItems.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            closeScreen();
            return;
        } else {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        // The first entry becomes the default class, both on screen and in selectionBundle.
        tvClassName.setText(classItems.get(0).getClassName());
        classObject = new ClassObject();
        classObject.setClassId(classItems.get(0).getClassId());
        classObject.setClassName(classItems.get(0).getClassName());
        selectionBundle.setClassObject(classObject);
        // The presenter answers through showMonthSchedule.
        presenter.loadMonthListForClass(classObject);
    }

    /**
     * Copies the current class, month, week item and week label into selectionBundle. The month
     * and week may still be null if nothing was picked yet.
     */
    private void openEvaluation() {
        Intent intent = new Intent(this, targetClass);
        Bundle bundle = new Bundle();
        selectionBundle.setClassObject(classObject);
        selectionBundle.setMonthItem(monthItem);
        selectionBundle.setWeekItems(weekItem);
        selectionBundle.setSelectedWeek(selectedWeek);
        // The target is started with NEW_TASK and CLEAR_TOP and flagged IS_FROM_FAST_MENU, and
        // this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE", Parcels.wrap(selectionBundle));
        bundle.putBoolean("IS_FROM_FAST_MENU", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // The screen only works when opened through start, which puts all the required extras.
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }
        selectionBundle = (GoodKidSelectionBundle) Parcels.unwrap(bundle.getParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE"));
        classObject = selectionBundle.getClassObject();
        targetClass = (Class) bundle.getSerializable("ARG_VIEW_NAVIGATE");
        isResult = bundle.getBoolean("ARG_IS_RESULT");
        filterType = bundle.getInt("ARG_GOOD_KID_EVALUATION_FILTER");
        // Filter mode is true only for filterType 2.
        isFilterMode = filterType == 2;
    }

    /**
     * With isResult true, context must be an Activity, because it is cast in order to call
     * startActivityForResult. Otherwise the calling activity is finished after the launch, unless
     * it is MainActivity or context is not an Activity at all.
     */
    public static void start(Context context, GoodKidSelectionBundle selectionBundle, Class targetClass, boolean isResult, int requestCode, int filterType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE", Parcels.wrap(selectionBundle));
        bundle.putSerializable("ARG_VIEW_NAVIGATE", targetClass);
        bundle.putBoolean("ARG_IS_RESULT", isResult);
        bundle.putInt("ARG_GOOD_KID_EVALUATION_FILTER", filterType);
        Intent intent = new Intent(context, GoodKidSelectionFromHomeActivity.class);
        intent.putExtras(bundle);
        if (isResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            if (!(context instanceof MainActivity)
                    && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Spinner labels are the month ids, one per MonthItem, in the given order.
     */
    private void setupMonthSpinner(List<MonthItem> monthItems) {
        if (spnMonth == null) {
            return;
        }
        List<String> months = new ArrayList<>();
        for (MonthItem item : monthItems) {
            months.add(item.getMonthId());
        }
        // With no months there can be no week range, so the saved week-range position and
        // selection are reset to -1.
        if (monthItems.isEmpty()) {
            selectionBundle.setPositionLstWeek(-1);
            selectionBundle.setSelectedLstWeeks(-1);
        }
        setSpinnerState(spnMonth, !(monthItems).isEmpty(), false);
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, months, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        if (selectionBundle.getPositionMonth() >= 0) {
            spnMonth.setSelection(selectionBundle.getPositionMonth());
        } else {
            spnMonth.setSelection(0);
        }
        // The listener is attached before setAdapter, so the initial selection made below also
        // fires it and loads the weeks.
        spnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                monthItem = monthItems.get(pos);
                selectionBundle.setMonthItem(monthItem);
                selectionBundle.setPositionMonth(pos);
                if(classObject != null) {
                    // The presenter answers through showWeekSchedule. If no class is known, the
                    // month spinner is disabled and the screen closes instead.
                    presenter.loadWeekList(classObject.getClassId(), monthItem.getMonthId());
                }else{
                    setSpinnerState(spnMonth, false, false);
                    closeScreen();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // With no saved position, the first month flagged isSelected becomes the selection. If
        // none is flagged, the position stays negative.
        if (selectionBundle.getPositionMonth() < 0) {
            for (int i = 0; i < monthItems.size(); i++) {
                MonthItem item = monthItems.get(i);
                if (item.isSelected()) {
                    selectionBundle.setPositionMonth(i);
                    selectionBundle.setMonthItem(item);
                    break;
                }
            }
        }
        // The adapter's highlighted row and the spinner's selection both use the saved position.
        monthAdapter.setSelectedPosition(selectionBundle.getPositionMonth());
        spnMonth.setAdapter(monthAdapter);
        spnMonth.setSelection(selectionBundle.getPositionMonth());
    }

    private void setupLstWeekSpinner(List<WeekItem> weekItems) {
        if (spnLstWeek == null) {
            return;
        }
        List<String> weeks = new ArrayList<>();
        for (WeekItem item : weekItems) {
            weeks.add(item.getDisplay());
        }
        // An empty week list clears the saved week-range position and selection.
        if (weekItems.isEmpty()) {
            selectionBundle.setPositionLstWeek(-1);
            selectionBundle.setSelectedLstWeeks(-1);
        }
        if (selectionBundle.getPositionLstWeek() >= 0) {
            spnLstWeek.setSelection(selectionBundle.getPositionLstWeek());
        } else {
            spnLstWeek.setSelection(0);
        }

        // The numberWeekID of the last item flagged as the current week, or 0 when none is
        // flagged. Example: if the item with numberWeekID 3 is current, 3 is later passed on as
        // the week to preselect.
        int selectedWeek = 0;
        for (int i=0; i < weekItems.size(); i++) {
            WeekItem item = weekItems.get(i);
            if (item.isCurrentWeek()) {
                selectedWeek = item.getNumberWeekID();
            }
        }

        setSpinnerState(spnWeek, !(weekItems).isEmpty(), false);
        lstWeekAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, weeks, false, false);
        lstWeekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        // An effectively final copy, so the anonymous listener can capture it.
        int finalSelectedWeek = selectedWeek;
        spnLstWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                weekItem = weekItems.get(position);
                // The chosen entry's numberWeekID sets how many week labels setupWeekSpinner
                // builds.
                setupWeekSpinner(weekItem.getNumberWeekID(), finalSelectedWeek);
                selectionBundle.setWeekItems(weekItem);
                selectionBundle.setPositionLstWeek(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // As for months, the first item flagged isSelected is used when no position was saved.
        if (selectionBundle.getPositionLstWeek() < 0) {
            for (int i = 0; i < weekItems.size(); i++) {
                WeekItem item = weekItems.get(i);

                if (item.isSelected()) {
                    selectionBundle.setPositionLstWeek(i);
                    selectionBundle.setWeekItems(item);
                    break;
                }
            }

        }
        lstWeekAdapter.setSelectedPosition(selectionBundle.getPositionLstWeek());
        spnLstWeek.setAdapter(lstWeekAdapter);
        spnLstWeek.setSelection(selectionBundle.getPositionLstWeek());
    }

    /**
     * weekItem must already be set by the caller, because its isSelected flag is read below.
     */
    private void setupWeekSpinner(int weekCount, int selectedWeekIndex) {
        if (spnWeek == null) {
            return;
        }
        List<String> weeks = new ArrayList<>();
        // i counts down from weekCount to 1, so the label number weekCount - i + 1 runs from 1 up
        // to weekCount. Example: weekCount 4 gives four numbered labels, then the whole-month
        // label at index 4.
        for (int i = weekCount; i > 0; i--) {
            weeks.add("Tuần " + ((weekCount - i) + 1));
        }
        weeks.add("Tháng");

        if (weekItem.isSelected()) {
            // The one-based week number becomes a zero-based index. Example: selectedWeekIndex 3
            // gives position 2, the third label.
            selectionBundle.setPositionWeek(selectedWeekIndex - 1);
        } else {
            selectionBundle.setPositionWeek(0);
        }

        // weeks always holds at least the final month label, so this enables the spinner.
        setSpinnerState(spnWeek, !(weeks).isEmpty(), false);
        weekAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, weeks, false, false);
        weekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeek = weeks.get(position);
                selectionBundle.setPositionWeek(position);
                selectionBundle.setSelectedWeek(selectedWeek);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        weekAdapter.setSelectedPosition(selectionBundle.getPositionWeek());
        spnWeek.setAdapter(weekAdapter);
        spnWeek.setSelection(selectionBundle.getPositionWeek());
    }

    private void loadClassData() {
        presenter.loadMonthListForClass(classObject);
    }

    @Override
    public void showKidMessage(String message) {

    }

    @Override
    public void showKids(List<KidItem> kids) {

    }

    @Override
    public void showKidEmpty() {

    }

    @Override
    public void showMonthSchedule(List<String> monthNames, int selectedMonth, List<String> weekNames, MonthItem monthItem) {
        // The arguments are ignored; the full MonthItem list is read from the presenter instead.
        setupMonthSpinner(presenter.getMonthList2());
    }

    @Override
    public void showWeekSchedule(List<String> weekNames, int selectedWeek, WeekItem weekItem, int numberWeekOfMonth) {
        // The arguments are ignored; the WeekItem list comes from the presenter.
        setupLstWeekSpinner(presenter.getWeekList2());
    }


    /**
     * Applies the state to the whole subtree, so that nested children such as the label text
     * follow the spinner's enabled and selected state.
     */
    private void setViewStateRecursive(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            setViewStateRecursive(group.getChildAt(i), enabled, selected);
        }
    }

    /**
     * Only the spinner and its currently shown item view are updated. When there is no item view
     * yet, for example with an empty adapter, only the spinner itself changes.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();
        if (selectedView == null) {
            return;
        }
        if (selectedView instanceof ViewGroup) {
            setViewStateRecursive(selectedView, enabled, selected);
        } else {
            selectedView.setEnabled(enabled);
            selectedView.setSelected(selected);
        }
    }

    private void initSpinners() {
        spnLstWeek.setSpinnerEventsListener(this);
        spnMonth.setSpinnerEventsListener(this);
        spnWeek.setSpinnerEventsListener(this);
        // Empty adapters keep the spinners valid until the presenter supplies data.
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnMonth.setAdapter(monthAdapter);

        lstWeekAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        lstWeekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnLstWeek.setAdapter(lstWeekAdapter);

        weekAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        weekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnWeek.setAdapter(weekAdapter);

        // filterType 1 enables the week-range spinner and 2 disables it; any other value leaves it
        // as it is.
        if (filterType == 1) {
            setSpinnerState(spnLstWeek, true, false);
        } else if (filterType == 2) {
            setSpinnerState(spnLstWeek, false, false);
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        // Marks the spinner as selected while its dropdown is open; onClosed clears the mark. Both
        // callbacks leave the spinner enabled.
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }
}
