/*
 * Shows the health measurements of one class's pupils for a chosen month, filters them by search
 * text and saves the edited rows. onCreate reads the class from the intent, binds the views and
 * attaches a HealthRecordPresenter; setupSearch then asks that presenter for the month list. The
 * presenter returns the months through showNameList, which fills the month spinner and calls
 * loadHealthData. That result arrives in showHealthKids and replaces the list's adapter. Picking
 * another month clears the search and reloads, and tapping the save image sends the adapter's
 * current rows for the selected month.
 */
package com.jalrolix.smas.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smasplus.R;

import app.adapter.HealthStudentAdapter;
import app.presenter.HealthRecordPresenter;
import app.util.AppUtils;
import app.view.HealthKidCallback;

import java.util.List;

import org.parceler.Parcels;

public class HealthScalesActivity extends BaseToolbarActivity
        implements AdapterView.OnItemSelectedListener, HealthKidCallback {
    @BindView(R.id.mRcvHealthStudent)
    RecyclerView rcvHealthStudent;
    @BindView(R.id.spnDate)
    Spinner spnDate;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.imgExt)
    ImageView imgExt;
    @BindView(R.id.messageView)
    TextView messageView;
    /**
     * Holds the month labels shown in the spinner. This is the same list object the presenter
     * passed in, rewritten in place with the month prefix.
     */
    private List<String> dateList;
    ArrayAdapter<String> dateAdapter;
    private ClassObject classObject;
    private HealthStudentAdapter healthKidAdapter;
    /**
     * The full, unfiltered list from the last load. The search filters against this list, not
     * against the rows the adapter currently shows.
     */
    private List<HealthKid> healthKidList;
    private HealthRecordPresenter presenter;

    private void setupSearch(){
        // The months come back later through showNameList, not from this call.
        presenter.loadMonthList();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is skipped until a list has loaded, because healthKidAdapter is only
                // created in showHealthKids2.
                if (!AppUtils.isCollectionEmpty(healthKidList))
                    healthKidAdapter.filter(s.toString(), healthKidList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Throws when the activity starts without extras or without a class, so every later use of
     * classObject can rely on it being set.
     */
    private void parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            throw new IllegalArgumentException("MUST create StudentListActivity starter static function");
        }

        classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));

        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for StudentListActivity creation.");
        }
    }

    private void loadHealthData(){
        // Items look like "Tháng MM/YYYY": skip the prefix, then split month and year
        String monthYearString = ((String) spnDate.getSelectedItem()).substring(6);
        // The prefix "Tháng " is six characters long, which is what substring(6) removes. The
        // month is then the first two characters, and the year starts after the slash at index 2,
        // so single-digit months must be zero-padded.
        String monthString = monthYearString.substring(0,2);
        String yearString = monthYearString.substring(3);
        presenter.loadHealthList(classObject.getClassId(),monthString,yearString);
    }
    /**
     * The labels need the prefix because loadHealthData and onSaveHealth strip exactly six
     * characters from them.
     */
    private void setupDateSpinner(List<String> monthList, int selectedPos){
        dateList = monthList;
        prependMonthPrefix(dateList);
        dateAdapter = new ArrayAdapter<>(
                getContext(), R.layout.spinner_item, dateList);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDate.setAdapter(dateAdapter);
        spnDate.setSelection(selectedPos);
        // The listener is attached only after the initial selection has been set.
        spnDate.setOnItemSelectedListener(this);
    }
    @Override
    public void showNameList(List<String> monthList, int selectedPos) {
        setupDateSpinner(monthList, selectedPos);
        // Loads the preselected month right away instead of waiting for a selection event.
        loadHealthData();
    }

    /**
     * Each load builds a new adapter and layout manager. The save image is hidden whenever
     * AppUtils.isCollectionEmpty reports the loaded list as empty.
     */
    protected void showHealthKids2(List<HealthKid> healthKids){
        healthKidList = healthKids;
        healthKidAdapter = new HealthStudentAdapter(this,healthKids,classObject.getClassId());
        rcvHealthStudent.setAdapter(healthKidAdapter);
        rcvHealthStudent.setLayoutManager(new LinearLayoutManager(this));
        healthKidAdapter.notifyDataSetChanged();
        imgExt.setVisibility(
                AppUtils.isCollectionEmpty(healthKids) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHealthKids(List<HealthKid> healthKids) {
        showHealthKids2(healthKids);
    }

    @Override
    public void onNoData() {
        // Shows the save_success string and reloads the current month, so the list is fetched
        // again from the presenter.
        AppUtils.showToast(this, getString(R.string.save_success), 0, 0);
        loadHealthData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_scales;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_scales);
        parseIntentExtras();
        ButterKnife.bind(this);

        // The presenter must exist before setupSearch, which calls it.
        presenter = new HealthRecordPresenter();
        presenter.attachView(this);

        setupSearch();
        imgExt.setImageResource(R.drawable.ic_done_white_32dp);
        imgExt.setVisibility(View.VISIBLE);

        messageView.setText(String.format(getString(R.string.can_do_suc_khoe) + " " + classObject.getClassName()));
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the date spinner is handled. Clearing the search text also fires onTextChanged,
        // which re-filters with an empty string once a list exists, and then the new month is
        // loaded.
        switch (parent.getId()) {
            case R.id.spnDate:
                edtSearch.setText("");
                if (!AppUtils.isCollectionEmpty(healthKidList)) {
                    healthKidAdapter.notifyDataSetChanged();
                }
                loadHealthData();
                break;
            default:
                break;
        };
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * No ids are listed here; the binding class routes clicks on imgExt to this method.
     */
    @OnClick()
    public void onSaveHealth() {
        AppUtils.hideKeyboard(this);
        // Nothing is saved before any list has loaded or while the spinner has no selection.
        if (healthKidAdapter == null || spnDate.getSelectedItem() == null) {
            return;
        }
        String monthYearString = ((String) spnDate.getSelectedItem()).substring(6);
        String monthString = monthYearString.substring(0,2);
        String yearString = monthYearString.substring(3);
        // Sends the adapter's rows, which carry the user's edits, rather than healthKidList.
        presenter.saveHealthList(classObject.getClassId(),monthString,yearString,healthKidAdapter.getHealthKids());
    }

    /**
     * Each call adds the prefix again, so it must run once per list for the six-character strip to
     * line up.
     */
    public void prependMonthPrefix(List<String> monthList) {
        for (int i = 0; i < monthList.size(); i++) {
            monthList.set(i, "Tháng " + monthList.get(i));
        }
    }
}
