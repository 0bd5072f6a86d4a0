/*
 * Lets a teacher rate the children of one class on one activity of a chosen day. The class comes
 * from the intent, ActivityPresenter loads the day's activities into a spinner with labels like
 * "[07:30-08:00] Breakfast", and each spinner choice loads that activity's plan items into
 * KidItemActiveAdapter. Picking a date reloads the activities, the search box filters the loaded
 * list, and the save icon sends the adapter's items back through the presenter. Months are kept
 * 1-based in the fields and converted to the 0-based form for Calendar and DatePickerDialog.
 */
package com.jalrolix.smas.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ActivityItem;
import com.jalrolix.smas.model.ActivityPlanItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.KidItemActiveAdapter;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.presenter.ActivityPresenter;

import app.util.AppUtils;
import app.util.StringUtils;

import app.view.ActivityView;

import org.parceler.Parcels;

public class ActiveEvaluateActivity extends BaseToolbarActivity
        implements AdapterView.OnItemSelectedListener, ActivityView {
    @BindView(R.id.edit_date)
    EditText editTextDate;
    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;
    @BindView(R.id.imgExt)
    ImageView imgExt;
    /**
     * Together with the two fields below, this holds the chosen date, with selectedMonth counted
     * from 1.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private ClassObject classObject;
    private KidItemActiveAdapter kidAdapter;
    /**
     * Holds the list currently shown. showKidList replaces it, and only that method ever makes it
     * non-empty.
     */
    private List<ActivityPlanItem> planItems = new ArrayList<>();
    /**
     * Positions in this list match the positions in activityNames and the spinner, so
     * onItemSelected and doSaveKidList look up activities by spinner position.
     */
    private List<ActivityItem> activityItems = new ArrayList<>();
    private List<String> activityNames = new ArrayList<>();
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Set to null in onDestroy after being destroyed.
     */
    private ActivityPresenter presenter;

    /**
     * The class is wrapped with Parcels.wrap under ARG_CLASS_INFO; readClassArgument unwraps it
     * with Parcels.unwrap and throws if it is absent.
     */
    public static void start(Context context, ClassObject classObject) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        Intent starter = new Intent(context, ActiveEvaluateActivity.class);
        starter.putExtras(args);
        context.startActivity(starter);
    }

    @Override
    public void showActivities(List<ActivityItem> activityItems) {
        showActivities2(activityItems);

    }

    /**
     * Both branches build the same labels, one per activity in order, so label i always belongs to
     * activity i. The if branch reuses the existing list object, and the else branch replaces it
     * with a new one.
     */
    private void showActivities2(List<ActivityItem> activityItems) {
        this.activityItems = activityItems;
        if (!AppUtils.isEmpty(activityNames)) {
            activityNames.clear();
            for (int i = 0; i < activityItems.size(); i++) {
                activityNames.add("[" + activityItems.get(i).getFromTime() + "-" + activityItems.get(i).getToTime() + "] " + activityItems.get(i).getActivityName());
            }
        } else {
            this.activityNames = new ArrayList<>();
            for (int i = 0; i < activityItems.size(); i++) {
                activityNames.add("[" + activityItems.get(i).getFromTime() + "-" + activityItems.get(i).getToTime() + "] " + activityItems.get(i).getActivityName());
            }
        }
        // The save icon is hidden when the day has no activities, because there is nothing to
        // save.
        if ( activityNames.size() == 0){
            imgExt.setVisibility(View.GONE);
        }else {
            imgExt.setVisibility(View.VISIBLE);
        }
        spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, activityNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerActivity.setAdapter(spinnerAdapter);
        spinnerActivity.setOnItemSelectedListener(this);
        // Plans for the first activity are loaded directly here. When there are no activities, the
        // current plan list is cleared and shown empty instead.
        spinnerActivity.setSelection(0); // always pick first activity.
        if (spinnerActivity.getSelectedItemPosition() == 0 && activityNames.size() != 0)// init evaluate plans from selected date & activity.
            loadEvaluations(editTextDate.getText().toString(), activityItems.get(0).getActivityID());
        else if (activityNames.size() == 0){
            planItems.clear();
            showKidList(planItems);
        }
    }


    @Override
    public void showActivityPlans(List<ActivityPlanItem> planItems) {
        showKidList(planItems);
    }

    @Override
    public void showActivityResult(String activityPlanId, String activitySign) {
        // Any successful save shows the same toast, and the returned ids are not used.
        AppUtils.showToast(ActiveEvaluateActivity.this, getString(R.string.act_kids_evaluation_saved_success), 0, 0);
    }

    @Override
    public String getAppTitle() {
        // The title is formatted with the class name, so classObject must be set before this is
        // called.
        return getString(R.string.danh_gia_hoat_dong_title, classObject.getClassName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_active_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readClassArgument runs first, so a missing class argument throws before any setup.
        readClassArgument();
        super.onCreate(savedInstanceState);
        // The save icon starts visible. showActivities2 and showKidList then hide it whenever
        // their lists are empty.
        imgExt.setImageResource(R.drawable.ic_done_white_32dp);
        imgExt.setVisibility(View.VISIBLE);

        // The presenter must exist before setTodayDate, which calls it straight away.
        this.presenter = new ActivityPresenter();
        presenter.attachView(this);
        setupSearchListener();
        setTodayDate();
    }

    private void setupSearchListener() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // planItems only becomes non-empty through showKidList, which also creates
                // kidAdapter, so this guard keeps kidAdapter non-null here.
                if (!AppUtils.isEmpty(planItems))
                    kidAdapter.filter(s.toString(), planItems);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.edit_date)
    public void onEditEvaluateActivityDateClicked() {
        DatePickerDialog.OnDateSetListener dateListener = this::onDatePicked;
        // DatePickerDialog counts months from 0, so a stored March (3) is passed as 2.
        DatePickerDialog dpd = new DatePickerDialog(this, dateListener, selectedYear, selectedMonth - 1, selectedDay);
        dpd.show();
    }

    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        this.selectedYear = year;
        // The listener delivers a 0-based month, which is stored as 1-based.
        this.selectedMonth = month + 1;
        this.selectedDay = dayOfMonth;
        // display to edittext
        String date = StringUtils.formatDateString(selectedDay, selectedMonth, selectedYear);
        Calendar currentDate = Calendar.getInstance();
        long currentDateInMillisecond = currentDate.getTimeInMillis();
        currentDate.set(selectedYear, selectedMonth - 1, selectedDay);
        long selectedDateInMillisecond = currentDate.getTimeInMillis();
        editTextDate.setText(date);
        // A new date reloads the activity list, which in turn reloads plans for the first
        // activity. The search text is cleared so the old filter does not carry over to the new
        // list.
        presenter.loadActivities(String.valueOf(classObject.getClassId()), date);
        AppUtils.hideKeyboard(this);
        editTextSearch.setText("");
        editTextSearch.clearFocus();
    }

    /**
     * Without extras or a wrapped class under ARG_CLASS_INFO, the screen cannot run, so either
     * case throws.
     */
    private void readClassArgument() {
        Bundle args = getIntent().getExtras();
        if (args == null)
            throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");
        Parcelable parcelable = args.getParcelable("ARG_CLASS_INFO");
        classObject = Parcels.unwrap(parcelable);
        if (classObject == null)
            throw new NullPointerException("No ARG_CLASS_INFO provided for ActiveEvaluateActivity creation.");
    }

    /**
     * This sets the date field to today and starts loading that day's activities.
     */
    private void setTodayDate() {
        Calendar currentDate = Calendar.getInstance();
        selectedDay = currentDate.get(Calendar.DATE);
        selectedMonth = currentDate.get(Calendar.MONTH) + 1; // jan is 0
        selectedYear = currentDate.get(Calendar.YEAR);
        // display to edittext
        String date = StringUtils.formatDateString(selectedDay, selectedMonth, selectedYear);
        editTextDate.setText(date);
        // fetch activity list for selected date.
        presenter.loadActivities(String.valueOf(classObject.getClassId()), date);
    }

    private void loadEvaluations(String date, String activityId) {
        // The date is passed as the text shown in the date field, in the format produced by
        // StringUtils.formatDateString.
        presenter.loadPlans(classObject.getClassId(), date, activityId);
    }

    /**
     * Each call builds a new adapter and layout manager over the given list. The keyboard is
     * hidden 500 ms later through a Handler on the current thread's looper.
     */
    private void showKidList(List<ActivityPlanItem> planItems) {
        this.planItems = planItems;
        if ( planItems.size() == 0){
            imgExt.setVisibility(View.GONE);
        }else {
            imgExt.setVisibility(View.VISIBLE);
        }
        this.kidAdapter = new KidItemActiveAdapter(this, this.planItems);
        mRecycler.setAdapter(kidAdapter);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layout);
        kidAdapter.refresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(ActiveEvaluateActivity.this);
            }
        }, 500);
    }

    @OnClick(R.id.imgExt)
    public void doSaveKidList() {
        AppUtils.hideKeyboard(this);
        String date = editTextDate.getText().toString();
        int position = spinnerActivity.getSelectedItemPosition();
        // This returns early when no plans have loaded yet or when the spinner has no valid
        // selection, for example INVALID_POSITION (-1) when the list is empty.
        if (kidAdapter == null || position < 0 || position >= activityItems.size())
            return;
        String activityId = activityItems.get(position).getActivityID();
        // Sends whatever the adapter currently holds, together with the date as it appears in the
        // field.
        presenter.savePlans(classObject.getClassId(), date, activityId, kidAdapter.getItems());
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and set to null before the base class tears down, so no
        // callback reaches this activity through it afterwards.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinnerActivity:
                // The search is cleared before the new activity's plans load. Position i indexes
                // activityItems because the spinner labels were built in the same order.
                editTextSearch.setText("");
                loadEvaluations(editTextDate.getText().toString(), activityItems.get(i).getActivityID());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
