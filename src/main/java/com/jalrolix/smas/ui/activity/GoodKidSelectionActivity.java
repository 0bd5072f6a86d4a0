/*
 * Lets the user pick a class, a month, a week range and then an entry from the week spinner, and
 * hands the result on in a GoodKidSelectionBundle. launch writes the extras that readArguments
 * reads, and onCreate asks KidCommentPresenter for the class's months. The presenter's callbacks
 * then fill the spinners as a chain: showMonthSchedule fills the month spinner, choosing a month
 * asks for its weeks, showWeekSchedule fills the week-range spinner, and choosing a range rebuilds
 * the week spinner. The bundle is the shared state: each selection writes its item and position
 * into it, and a negative saved position means nothing is chosen yet. completeSelection returns or
 * forwards that bundle and closes the screen.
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

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GoodKidSelectionBundle;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.KidCommentPresenter;
import app.view.KidScheduleView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Màn hình chọn đánh giá bé ngoan
 */
public class GoodKidSelectionActivity extends BaseActivity implements KidScheduleView, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.messageView)
    TextView                        tvTitle;
    @BindView(R.id.tvClassName)
    TextView                        tvClassName;
    @BindView(R.id.spnMonth)
    CustomSpinner                   spnMonth;
    @BindView(R.id.spnLstWeek)
    CustomSpinner                   spnLstWeek;
    @BindView(R.id.spnWeek)
    CustomSpinner                   spnWeek;
    private KidCommentPresenter       presenter;
    /**
     * Selection state read from the intent and handed on by completeSelection. Its position fields
     * also restore spinner choices each time a list is rebuilt.
     */
    private GoodKidSelectionBundle    bundle;
    private ClassObject               classObject;
    /**
     * Activity started by completeSelection when the screen was not opened for a result.
     */
    private Class<?>                  navigateClass;
    private boolean                   isForResult;
    /**
     * Filter value from the intent. 1 enables the week-range spinner in setupSpinners, and 2
     * disables it and sets isSpecialFilter.
     */
    private int                       filterType;
    private SpinnerWithHintAdapter<String> monthAdapter;
    private SpinnerWithHintAdapter<String> lstWeekAdapter;
    private SpinnerWithHintAdapter<String> weekAdapter;
    private MonthItem                      selectedMonth;
    private WeekItem                       selectedWeekItem;
    private String                         selectedWeek;
    private boolean isSpecialFilter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_kid_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.act_good_kid_selection));
        // Must run before the presenter call, because it sets classObject, which the month request
        // and the class name both use.
        readArguments();
        presenter = new KidCommentPresenter();
        presenter.attachView(this);
        presenter.loadMonthListForClass(classObject);
        tvClassName.setText(classObject.getClassName());
        // Registers the open/close listener and gives each spinner an empty adapter until the
        // presenter's data arrives.
        setupSpinners();
    }

    @Override
    public void showKids(List<KidItem> items) {

    }

    @Override
    public void showKidContacts(ContactSchoolLevelList lst) {

    }

    @Override
    public void showMonthSchedule(List<String> lst, int selectedIndex, List<String> monthIDs, MonthItem selectedItem) {
        // The list arguments are ignored. The presenter's MonthItem list is used instead, because
        // it carries the selected flags that populateMonths needs.
        populateMonths(presenter.getMonthList2());
    }

    @Override
    public void showWeekSchedule(List<String> lst, int selectedIndex, WeekItem selectedItem, int currentNumberWeekID) {
        // The week-range items are read from the presenter as WeekItems rather than taken from the
        // string arguments.
        populateLstWeeks(presenter.getWeekList2());
    }

    /**
     * Fills the week-range spinner and wires each selection to rebuild the week spinner. The range
     * position is taken from the bundle if one was saved, otherwise from the first item flagged
     * selected.
     */
    private void populateLstWeeks(final List<WeekItem> listWeeks) {
        if (spnLstWeek == null) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (WeekItem weekItem : listWeeks) {
            data.add(weekItem.getDisplay());
        }
        // An empty list clears the saved range, so a stale index is not applied later.
        if (listWeeks.isEmpty()) {
            bundle.setPositionLstWeek(-1);
            bundle.setSelectedLstWeeks(-1);
        }
        // This selects on whichever adapter is still attached. The selection that counts is
        // applied after the new adapter is set below.
        if (bundle.getPositionLstWeek() >= 0) {
            spnLstWeek.setSelection(bundle.getPositionLstWeek());
        } else {
            spnLstWeek.setSelection(0);
        }
        // Taken from the item flagged as the current week. The loop does not stop at a match, so
        // if several are flagged the last one wins, and if none is flagged it stays 0.
        int currentWeekID = 0;
        for (int i = 0; i < listWeeks.size(); i++) {
            WeekItem weekItem = listWeeks.get(i);
            if (weekItem.isCurrentWeek())
                currentWeekID = weekItem.getNumberWeekID();
        }
        // Enables the week spinner, not this one, only when there are ranges to choose from.
        setSpinnerEnabled(spnWeek, !listWeeks.isEmpty(), false);
        lstWeekAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, data, false, false);
        lstWeekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        final int weekId = currentWeekID;
        spnLstWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listWeeks directly, because the adapter labels were built from
                // it in the same order.
                selectedWeekItem = listWeeks.get(position);
                // Rebuilds the week spinner with one entry per week of this range. weekId sets the
                // default week when the range is flagged selected.
                populateWeeks(selectedWeekItem.getNumberWeekID(), weekId);
                bundle.setWeekItems(selectedWeekItem);
                bundle.setPositionLstWeek(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // With no saved position, the first range flagged selected becomes the default, and it is
        // stored in the bundle as well.
        if (bundle.getPositionLstWeek() < 0) {
            for (int i = 0; i < listWeeks.size(); i++) {
                WeekItem weekItem = listWeeks.get(i);
                if (weekItem.isSelected()) {
                    bundle.setPositionLstWeek(i);
                    bundle.setWeekItems(weekItem);
                    break;
                }
            }
        }
        // The adapter highlight and the spinner use the same saved position. If nothing was saved
        // or flagged, it is still negative here.
        lstWeekAdapter.setSelectedPosition(bundle.getPositionLstWeek());
        spnLstWeek.setAdapter(lstWeekAdapter);
        spnLstWeek.setSelection(bundle.getPositionLstWeek());
    }

    /**
     * Fills the month spinner, using month ids as labels. It restores the month position the same
     * way populateLstWeeks restores the range position.
     */
    private void populateMonths(final List<MonthItem> lst) {
        if (spnMonth == null) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (MonthItem monthItem : lst) {
            data.add(monthItem.getMonthId());
        }
        // No months means no weeks either, so the saved range is cleared.
        if (lst.isEmpty()) {
            bundle.setPositionLstWeek(-1);
            bundle.setSelectedLstWeeks(-1);
        }
        setSpinnerEnabled(spnMonth, !lst.isEmpty(), false);
        monthAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, data, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        if (bundle.getPositionMonth() >= 0) {
            spnMonth.setSelection(bundle.getPositionMonth());
        } else {
            spnMonth.setSelection(0);
        }
        spnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMonth = lst.get(position);
                bundle.setMonthItem(selectedMonth);
                bundle.setPositionMonth(position);
                // Weeks are requested per class and month, and the presenter answers through
                // showWeekSchedule. Without a class nothing can be loaded, so the spinner is
                // disabled and the screen closed.
                if (classObject != null) {
                    presenter.loadWeekList(classObject.getClassId(), selectedMonth.getMonthId());
                } else {
                    setSpinnerEnabled(spnMonth, false,false);
                    closeScreen();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // With no saved month, the first month flagged selected is used and recorded in the
        // bundle.
        if (bundle.getPositionMonth() < 0) {
            for (int i = 0; i < lst.size(); i++) {
                MonthItem monthItem = lst.get(i);
                if (monthItem.isSelected()) {
                    bundle.setPositionMonth(i);
                    bundle.setMonthItem(monthItem);
                    break;
                }
            }
        }
        monthAdapter.setSelectedPosition(bundle.getPositionMonth());
        spnMonth.setAdapter(monthAdapter);
        spnMonth.setSelection(bundle.getPositionMonth());
    }

    /**
     * Builds the entries "Tuần 1" to "Tuần N" followed by one "Tháng" entry. For numberWeekID 4
     * the loop runs i = 4, 3, 2, 1 and adds "Tuần 1" to "Tuần 4", giving five entries with "Tháng"
     * at index 4. For 0 or less, only "Tháng" is added.
     */
    private void populateWeeks(final int numberWeekID, int currentWeekId) {
        if (spnWeek == null) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (int i = numberWeekID; i > 0; i--) {
            data.add("Tuần " + (numberWeekID - i + 1));
        }
        data.add("Tháng");
        // A default is chosen only when no position is saved. A range flagged selected starts on
        // its current week, so currentWeekId 3 gives index 2 ("Tuần 3"); otherwise the first entry
        // is used. A saved position carries over when another range is picked.
        if (bundle.getPositionWeek() < 0) {
            if (selectedWeekItem.isSelected()) {
                bundle.setPositionWeek(currentWeekId - 1);
            } else {
                bundle.setPositionWeek(0);
            }
        }
        // data always holds at least the trailing entry, so this always enables the spinner.
        setSpinnerEnabled(spnWeek, !data.isEmpty(), false);
        weekAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, data, false, false);
        weekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An index past the end of data falls back to entry 0. The spinner and the adapter
                // highlight are reset to that entry too.
                if (position >= data.size()) {
                    position = 0;
                    selectedWeek = data.get(0);
                    spnWeek.setSelection(0);
                    weekAdapter.setSelectedPosition(0);
                } else {
                    selectedWeek = data.get(position);
                }
                // Both the index and its label are stored, so the receiver of the bundle gets the
                // chosen text as well as its position.
                bundle.setPositionWeek(position);
                bundle.setSelectedWeek(selectedWeek);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        weekAdapter.setSelectedPosition(bundle.getPositionWeek());
        spnWeek.setAdapter(weekAdapter);
        spnWeek.setSelection(bundle.getPositionWeek());
    }

    @OnClick(R.id.rltClass)
    public void onSelectionClass() {
        // 32 is the request code that onActivityResult matches when the class list returns.
        KindergartenListClassActivity.start(this, isSpecialFilter, 32);
    }

    /**
     * Restarts the chain from the month list for the current classObject.
     */
    private void loadKidsForClass() {
        presenter.loadMonthListForClass(classObject);
    }

    @OnClick(R.id.btnDone)
    public void onDoneSelection() {
        completeSelection();
    }

    @OnClick(R.id.imgBack)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void showKidEmpty() {

    }

    @Override
    public void showKidMessage(String message) {

    }

    /**
     * Delivers the bundle under ARG_GOOD_KID_EVALUATION_BUNDLE. When opened for a result it
     * becomes the RESULT_OK data; otherwise navigateClass is started with it. The screen finishes
     * in both cases.
     */
    private void completeSelection() {
        if (isForResult) {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE", bundle);
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, navigateClass);
            Bundle extras = new Bundle();
            // CLEAR_TOP brings back an existing instance of navigateClass in the task and closes
            // the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            extras.putParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE", bundle);
            intent.putExtras(extras);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Reads the extras that launch writes. Without extras the screen cannot run, so it throws.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }
        // launch stored the bundle with Parcels.wrap, so it is unwrapped with Parceler here.
        bundle = Parcels.unwrap(args.getParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE"));
        classObject = bundle.getClassObject();
        navigateClass = (Class<?>) args.getSerializable("ARG_VIEW_NAVIGATE");
        isForResult = args.getBoolean("ARG_IS_RESULT");
        filterType = args.getInt("ARG_GOOD_KID_EVALUATION_FILTER");
        isSpecialFilter = filterType == 2;
    }

    /**
     * Applies the enabled and selected flags to the view and, depth first, to every descendant.
     */
    private void setEnabledRecursive(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); ++idx)
                setEnabledRecursive(group.getChildAt(idx), enabled, selected);
        }

    }

    /**
     * Starts the screen with the extras readArguments expects. With forResult, context must be an
     * Activity because it is cast for startActivityForResult. Otherwise the screen is started and
     * the calling activity finishes, unless that activity is MainActivity.
     */
    public static void launch(Context context, GoodKidSelectionBundle bundle, Class<?> viewNavigate, boolean forResult, int requestCode, int filterType) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_GOOD_KID_EVALUATION_BUNDLE", Parcels.wrap(bundle));
        args.putSerializable("ARG_VIEW_NAVIGATE", viewNavigate);
        args.putBoolean("ARG_IS_RESULT", forResult);
        args.putInt("ARG_GOOD_KID_EVALUATION_FILTER", filterType);
        Intent intent = new Intent(context, GoodKidSelectionActivity.class);
        intent.putExtras(args);
        if (forResult)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else {
            context.startActivity(intent);
            if (!(context instanceof MainActivity) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Sets the flags on the spinner and on the row it currently shows, so the closed spinner's
     * visible row matches. With no row shown, for example with an empty adapter, only the spinner
     * changes.
     */
    private void setSpinnerEnabled(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();
        // Always true here, since the null case returned above.
        if (selectedView != null) {
            if (selectedView instanceof ViewGroup) {
                setEnabledRecursive(selectedView, enabled, selected);
            } else {
                selectedView.setEnabled(enabled);
                selectedView.setSelected(selected);
            }
        }
    }

    /**
     * Empty adapters give each spinner something to bind to before the presenter's data arrives.
     * populate methods replace them later.
     */
    private void setupSpinners() {
        spnLstWeek.setSpinnerEventsListener(this);
        spnMonth.setSpinnerEventsListener(this);
        spnWeek.setSpinnerEventsListener(this);
        monthAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnMonth.setAdapter(monthAdapter);
        lstWeekAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        lstWeekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnLstWeek.setAdapter(lstWeekAdapter);
        weekAdapter = new SpinnerWithHintAdapter<>(getActivityContext(), R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        weekAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnWeek.setAdapter(weekAdapter);
        // Other filter values leave the week-range spinner as the layout set it.
        if (filterType == 1) {
            setSpinnerEnabled(spnLstWeek, true, false);
        } else if (filterType == 2) {
            setSpinnerEnabled(spnLstWeek, false, false);
        }
    }

    /**
     * The spinner and its shown row are marked selected while the dropdown is open, and onClosed
     * clears the mark. Both keep the spinner enabled.
     */
    @Override
    public void onOpened(CustomSpinner customSpinner) {
        setSpinnerEnabled(customSpinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner customSpinner) {
        setSpinnerEnabled(customSpinner, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the class list started by onSelectionClass. Only result code 100 with data is
        // used.
        if (requestCode == 32) {
            if (resultCode == 100 && data != null) {
                Bundle args = data.getExtras();
                if (bundle == null)
                    bundle = new GoodKidSelectionBundle();
                // If the extras are missing, classObject stays this empty object and the bundle is
                // left unchanged.
                classObject = new ClassObject();
                if (args != null) {
                    classObject = Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
                    bundle.setClassObject(classObject);
                    // A new class replaces the old one in the bundle. The month list is then
                    // reloaded for it after 180 ms, through a Handler on the current thread.
                    if (classObject != null) {
                        tvClassName.setText(classObject.getClassName());
                        new Handler().postDelayed(()->{loadKidsForClass();}, 180L);
                    }
                }
            }
        }
    }
}
