/*
 * Lets the user mark each pupil of one class as good for a chosen month and week, and save those
 * marks. onCreate reads the class from the intent and creates the presenter, which loads the
 * months. Results come back through the KidScheduleView callbacks: the month spinner triggers a
 * week-list load, the weeks-per-month spinner rebuilds the week labels and loads pupils, and
 * showKids fills the list and the check-all icon. kidList is shared by the search filter, the
 * check-all logic, the save-success handler and the week spinner. The allChecked and
 * skipNextSearch flags carry state between the listeners.
 */
package com.jalrolix.smas.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.KidCommentPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.KidScheduleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekComment;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.adapter.KidItemAdapter;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class GoodKidEvaluationActivity extends BaseToolbarActivity implements AdapterView.OnItemSelectedListener, KidScheduleView {

    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.spinnerWeekList)
    Spinner spinnerWeeksPerMonth;
    @BindView(R.id.spinnerWeek)
    Spinner spinnerWeek;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;
    @BindView(R.id.act_kid_evaluation_cb_check)
    ImageView cbCheckedAll;
    @BindView(R.id.imgExt)
    ImageView imgExt;

    /**
     * Created in onCreate and set to null in onDestroy, so callbacks after destruction would find
     * it null.
     */
    private KidCommentPresenter presenter;
    private ClassObject classObject;
    private List<String> monthList;
    private List<String> weeksPerMonthList;
    private List<String> weekList;
    /**
     * Full, unfiltered pupil list for the current month and week; the search filter and the week
     * spinner rebuild the adapter contents from it.
     */
    private List<KidItem> kidList;

    private ArrayAdapter<String> weekAdapter;
    private ArrayAdapter<String> weeksPerMonthAdapter;
    private KidItemAdapter kidAdapter;

    /**
     * Mirrors the check-all icon: the click toggles it and updateCheckAllState recomputes it after
     * each load.
     */
    private boolean allChecked = true;
    /**
     * One-shot flag that stops the search watcher from filtering when the week spinner clears the
     * search box; the watcher resets it.
     */
    private boolean skipNextSearch = false;
    /**
     * Last position picked in the weeks-per-month spinner; showWeekSchedule compares against it to
     * decide whether to refresh by hand.
     */
    private int selectedWeekIndex = 0;

    private void resetCheckAllIcon() {
        cbCheckedAll.setImageResource(R.drawable.radio_uncheck);
    }

    /**
     * selectedWeek is the week count from getWeekNumber, sent with the month spinner's label text
     * as the month id.
     */
    private void loadKids(int selectedWeek) {
        String monthId = (String) spinnerMonth.getSelectedItem();
        presenter.loadKidList(classObject.getClassId(), monthId, selectedWeek);
    }

    /**
     * Builds one label per week and then a month entry; for example, weekNumber 4 gives i = 4..1
     * and labels 1, 2, 3, 4 (totalWeeks - i + 1), plus "Tháng". A weekNumber of 0 yields only
     * "Tháng".
     */
    private List<String> buildWeekLabels(int weekNumber) {
        List<String> weeks = new ArrayList<>();
        int totalWeeks = weekNumber;
        for (int i = weekNumber; i > 0; i--) {
            weeks.add("Tuần " + (totalWeeks - i + 1));
        }
        weeks.add("Tháng");
        return weeks;
    }

    /**
     * Uses the weeks-per-month spinner position as an index into presenter.getWeekList2(); returns
     * 0 when that list is empty.
     */
    private int getWeekNumber() {
        int weekId = spinnerWeeksPerMonth.getSelectedItemPosition();
        int weekNumber = 0;
        if (!AppUtils.isCollectionEmpty(presenter.getWeekList2())) {
            weekNumber = presenter.getWeekList2().get(weekId).getNumberWeekID();
        }
        return weekNumber;
    }

    /**
     * Loads pupils for the new week count, then refills weekList in place so weekAdapter, which
     * wraps that same list, shows the new labels, and jumps back to the first week.
     */
    private void refreshWeeks() {
        int weekNumber = getWeekNumber();
        loadKids(weekNumber);
        List<String> weeks = buildWeekLabels(weekNumber);
        weekList.clear();
        weekList.addAll(weeks);
        weekAdapter.notifyDataSetChanged();
        spinnerWeek.setSelection(0);
    }

    /**
     * First-time display: the adapter is built over the same list object stored in kidList. The
     * keyboard is hidden after a 300 ms delay, and the save button is shown only when there are
     * pupils.
     */
    private void showKids2(List<KidItem> kidList) {
        this.kidList = kidList;
        kidAdapter = new KidItemAdapter(this, kidList);
        mRecycler.setAdapter(kidAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        kidAdapter.refresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(GoodKidEvaluationActivity.this);
            }
        }, 300);

        if (AppUtils.isCollectionEmpty(kidList)) {
            imgExt.setVisibility(View.GONE);
        } else {
            imgExt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter wraps the list passed in and stores it in monthList; its selected label is later
     * used as the month id.
     */
    private void setupMonthSpinner(List<String> monthList, int selectionIndex) {
        this.monthList = monthList;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext2(), R.layout.spinner_item, this.monthList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(arrayAdapter);
        spinnerMonth.setSelection(selectionIndex);
        spinnerMonth.setOnItemSelectedListener(this);
    }

    /**
     * weekList starts empty; refreshWeeks fills it in place and notifies weekAdapter.
     */
    private void setupWeekSpinner() {
        weekList = new ArrayList<>();
        weekAdapter = new ArrayAdapter<>(getContext2(), R.layout.spinner_item, weekList);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWeek.setAdapter(weekAdapter);
        spinnerWeek.setOnItemSelectedListener(this);
    }

    /**
     * Keeps a reference to the caller's list so that later showWeekSchedule calls can clear and
     * refill it without creating a new adapter.
     */
    private void setupWeeksPerMonthSpinner(List<String> weeksPerMonthList, int selectionIndex) {
        this.weeksPerMonthList = weeksPerMonthList;
        weeksPerMonthAdapter = new ArrayAdapter<>(getContext2(), R.layout.spinner_item, this.weeksPerMonthList);
        weeksPerMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWeeksPerMonth.setAdapter(weeksPerMonthAdapter);
        weeksPerMonthAdapter.notifyDataSetChanged();
        spinnerWeeksPerMonth.setOnItemSelectedListener(this);
        spinnerWeeksPerMonth.setSelection(selectionIndex);
    }

    private void setupListeners() {
        setupWeekSpinner();
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the list is empty or the skip flag is set, no filtering is done and the
                // flag is cleared. Otherwise the adapter filters using the full kidList as its
                // source.
                if (AppUtils.isCollectionEmpty(kidList) || skipNextSearch) {
                    skipNextSearch = false;
                } else {
                    kidAdapter.filterItems(s.toString(), kidList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbCheckedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles every pupil's good mark in the adapter and swaps the icon to match.
                if (allChecked) {
                    kidAdapter.markAllGood(false);
                    cbCheckedAll.setImageResource(R.drawable.radio_uncheck);
                    allChecked = false;
                } else {
                    kidAdapter.markAllGood(true);
                    cbCheckedAll.setImageResource(R.drawable.radio_check_2);
                    allChecked = true;
                }
            }
        });
    }

    /**
     * Runs before super.onCreate; it throws when the extras are missing or the class cannot be
     * unwrapped, so classObject is never null afterwards.
     */
    private void readClassArgument() {
        Bundle args = getIntent().getExtras();
        if (args == null)
            throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");

        classObject = Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for ScoreListActivity creation.");
        }
    }

    @Override
    public void showKidContacts(ContactSchoolLevelList contacts) {

    }

    /**
     * Counts pupils from the top of currentList that have a comment for the selected week with
     * valGoodChildren == 1. It stops at the first pupil with no comments or no good mark. The icon
     * is checked only when the count is above 0 and equals kidList.size(). For example, with 3
     * pupils where the second is not marked, the count stops at 1, so the icon is unchecked.
     */
    public void updateCheckAllState(List<KidItem> currentList) {
        int markedGoodNumber = 0;
        for (KidItem kidItem : currentList) {
            List<WeekComment> weekCommentList = kidItem.getWeekCommentList();
            if (AppUtils.isCollectionEmpty(weekCommentList)) {
                break;
            }
            int selectedWeekVal = getSelectedWeekValue();
            boolean notMarkedGood = true;
            for (WeekComment comment : weekCommentList) {
                if (selectedWeekVal == comment.getValueWeek() && comment.getValGoodChildren() == 1) {
                    notMarkedGood = false;
                    markedGoodNumber++;
                    break;
                }
            }
            if (notMarkedGood) {
                break;
            }
        }
        if (markedGoodNumber > 0 && markedGoodNumber == kidList.size()) {
            cbCheckedAll.setImageResource(R.drawable.radio_check_2);
            allChecked = true;
        } else {
            allChecked = false;
            cbCheckedAll.setImageResource(R.drawable.radio_uncheck);
        }
    }

    /**
     * If a list is already shown, the new pupils replace its contents in place and the existing
     * adapter is reused; otherwise showKids2 sets up the adapter. In both cases the check-all icon
     * is recomputed.
     */
    @Override
    public void showKids(List<KidItem> kidList) {
        AppLogger.logVerbose("GoodKidEvaluationActivity", "onGetKidList()", "" + kidList);
        if (!AppUtils.isCollectionEmpty(this.kidList)) {
            this.kidList.clear();
            this.kidList.addAll(kidList);
            kidAdapter.setItems(kidList);
            kidAdapter.refresh();
        } else {
            showKids2(kidList);
        }
        updateCheckAllState(kidList);
    }

    /**
     * Reads the number after the first space of the week label; for example, "Tuần 3" gives 3. A
     * one-word label, or a token that fails to parse (logged), falls through to 6.
     */
    public int getSelectedWeekValue() {
        String[] split = ((String) spinnerWeek.getSelectedItem()).split(" ");
        if (split.length > 1) {
            try {
                return Integer.parseInt(split[1]);
            } catch (Exception e) {
                AppLogger.logException("GoodKidEvaluationActivity", "getValueWeekId()", e);
            }
        }
        // The month entry carries no week number
        return 6;
    }

    /**
     * Sends the class id, the month label, the week value from the label and the adapter's current
     * items to the presenter.
     */
    @OnClick(R.id.imgExt)
    public void doSaveKidList() {
        AppUtils.hideKeyboard(this);
        String selectedMonthId = (String) spinnerMonth.getSelectedItem();
        presenter.saveKidList(classObject.getClassId(), selectedMonthId, getSelectedWeekValue(), kidAdapter.getItems());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_kid_evaluation;
    }

    /**
     * The class argument is read first so that classObject is set before super.onCreate runs. The
     * bound views such as imgExt are used only after that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readClassArgument();
        super.onCreate(savedInstanceState);
        imgExt.setImageResource(R.drawable.ic_done_white_32dp);
        imgExt.setVisibility(View.VISIBLE);

        presenter = new KidCommentPresenter();
        presenter.attachView(this);

        setupListeners();

        presenter.loadMonthList();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the id of the spinner that changed; each branch clears the search box.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerMonth:
                editTextSearch.setText("");
                // Only requests the week list; the pupils are loaded later, once showWeekSchedule
                // updates the weeks-per-month spinner.
                presenter.loadWeekList(classObject.getClassId(), spinnerMonth.getSelectedItem().toString());
                break;

            case R.id.spinnerWeekList:
                editTextSearch.setText("");
                selectedWeekIndex = position;
                refreshWeeks();
                break;

            case R.id.spinnerWeek:
                // Set before setText so that the watcher's onTextChanged triggered by clearing the
                // box skips filtering.
                skipNextSearch = true;
                editTextSearch.setText("");
                resetCheckAllIcon();
                AppUtils.hideKeyboard(this);
                // With no pupils in memory it fetches them; otherwise it resets the adapter to the
                // unfiltered kidList and recomputes the icon for the newly selected week.
                if (AppUtils.isCollectionEmpty(kidList)) {
                    loadKids(getWeekNumber());
                } else {
                    kidAdapter.setItems(kidList);
                    kidAdapter.refresh();
                    updateCheckAllState(kidAdapter.getItems());
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The first call builds the spinner; later calls refill the same list in place. When weekIndex
     * equals the last selected position, setSelection does not change the selection, so
     * onItemSelected is not called and the refresh is done here directly.
     */
    @Override
    public void showWeekSchedule(List<String> weekList, int weekIndex, WeekItem currentWeek, int monthIndex) {
        if (weeksPerMonthList == null) {
            setupWeeksPerMonthSpinner(weekList, weekIndex);
        } else {
            weeksPerMonthList.clear();
            weeksPerMonthList.addAll(weekList);
            weeksPerMonthAdapter.notifyDataSetChanged();
            spinnerWeeksPerMonth.setSelection(weekIndex);
            if (weekIndex == selectedWeekIndex) {
                refreshWeeks();
            }
        }
    }

    /**
     * Only the month labels and the starting index are used; the other arguments are ignored.
     */
    @Override
    public void showMonthSchedule(List<String> monthList, int monthIndex, List<String> weekList, MonthItem currentMonth) {
        setupMonthSpinner(monthList, monthIndex);
    }

    /**
     * Handles a successful save. clonedList holds the same KidItem objects as kidList. For each
     * adapter item, the pupil with the same id gets its week comments replaced by clones of the
     * adapter item's comments, and then the list is reloaded from the presenter.
     */
    @Override
    public void showKidEmpty() {
        AppLogger.logVerbose("GoodKidEvaluationActivity", "onSaveKidListSuccess()");
        AppUtils.showMessage(this, getString(R.string.act_kids_evaluation_saved_success), Toast.LENGTH_SHORT, 0);
        List<KidItem> clonedList = new ArrayList<>(kidList);
        List<KidItem> kidItems = kidAdapter.getItems();
        for (KidItem item : kidItems) {
            for (KidItem clonedItem : clonedList) {
                if (clonedItem.getPupilId().equals(item.getPupilId())) {
                    List<WeekComment> clonedWeekComments = clonedItem.getWeekCommentList();
                    List<WeekComment> newWeekComments = item.getWeekCommentList();
                    clonedWeekComments.clear();
                    for (WeekComment comment : newWeekComments) {
                        clonedWeekComments.add(comment.cloneItem());
                    }
                    // Removes the matched pupil so later searches skip it; the break that follows
                    // ends the loop before the iterator is used again.
                    clonedList.remove(clonedItem);
                    break;
                }
            }
        }
        loadKids(getWeekNumber());
    }

    /**
     * Shows the message and empties kidList in place, so the next week selection reloads the
     * pupils from the presenter.
     */
    @Override
    public void showKidMessage(String msg) {
        showToast(msg);
        if (!AppUtils.isCollectionEmpty(kidList)) {
            kidList.clear();
            kidAdapter.refresh();
        }
    }

    @Override
    public String getAppTitle() {
        // Formats the title string with the class name, which is available because
        // readClassArgument runs first in onCreate.
        return getString(R.string.act_good_kid_title, classObject.getClassName());
    }
}
