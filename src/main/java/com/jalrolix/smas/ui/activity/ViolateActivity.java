/*
 * Records how many times each student in a class committed a chosen violation on a chosen date.
 * The class comes in through the intent extras built by start. The presenter first loads penalty
 * groups into the first spinner; picking a group loads its penalties into the second spinner, and
 * picking a penalty loads the student rows for that penalty, group, date and class. The shared
 * fields penaltyGroupId, penaltyId and the stored date carry these selections between the
 * callbacks. The rows can be filtered by name, and the done icon saves them through the presenter.
 */
package com.jalrolix.smas.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StudentPenaltyAdapter;
import app.presenter.PenaltyPresenter;
import app.util.AppUtils;
import app.view.PenaltyCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.PenaltyGroupListItem;
import com.jalrolix.smas.model.PenaltyListItem;
import com.jalrolix.smas.model.StudentPenaltyItem;
import com.jalrolix.smas.model.request.FoulStudent;
import com.jalrolix.smasplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class ViolateActivity extends BaseToolbarActivity implements PenaltyCallback {

    @BindView(R.id.edit_search)
    EditText searchView;

    @BindView(R.id.edtDate)
    EditText editTextDate;

    @BindView(R.id.spinnerGroupError)
    Spinner spinnerGroupPenalty;

    @BindView(R.id.spinnerViolate)
    Spinner spinnerViolate;

    @BindView(R.id.imgExt)
    ImageView imageViewExit;

    @BindView(R.id.recycler_detail_violate)
    RecyclerView recyclerView;

    @BindView(R.id.lngrouppenalty)
    LinearLayout linearLayoutGroupPenalty;

    private String selectedDate;
    private String penaltyId;
    private String penaltyGroupId;

    private ClassObject classObject;
    private PenaltyPresenter presenter;

    private StudentPenaltyAdapter foulAdapter;
    private List<PenaltyGroupListItem> penaltyGroups;
    private List<PenaltyListItem> penaltyList;
    private List<StudentPenaltyItem> studentPenalties;
    /**
     * Date the picker opens on. The month is 0-based as in Calendar; it starts as today and
     * changes only when a date is accepted.
     */
    private int dayOfMonth;
    private int month;
    private int year;


    /**
     * Opens on the last accepted date, or on today, and sends the result to onDateSet.
     */
    private void showDatePicker() {
        new DatePickerDialog(this, this::onDateSet, year,
                month, dayOfMonth).show();
    }

    /**
     * Keeps students whose name contains the filter, ignoring case; a null list gives an empty
     * result, and an empty filter keeps everyone. For example, the filter "ab" keeps "xAbc" but
     * not "xbac".
     */
    private List<StudentPenaltyItem> filterStudents(List<StudentPenaltyItem> students, String filter) {
        filter = filter.toLowerCase();
        List<StudentPenaltyItem> result = new ArrayList<>();

        if (students == null)
            students = new ArrayList<>();

        for (StudentPenaltyItem student : students) {
            if (student.getName().toLowerCase().contains(filter)) {
                result.add(student);
            }
        }
        return result;
    }

    /**
     * The date field shows day and month as two digits and the year as four. Calendar's 0-based
     * month is stored as is, so month 2 is displayed as 03. selectedDate is not set here; only
     * onDateSet assigns it.
     */
    private void initDate() {
        final Calendar c = Calendar.getInstance();
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);
        c.set(year, month, dayOfMonth);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        editTextDate.setText(dateFormatter.format(c.getTime()));
    }

    /**
     * Names are added in list order, so spinner position i refers to groups.get(i), which the
     * group selection listener depends on. A null list leaves the previous adapter in place.
     */
    private void setPenaltyGroupSpinner(List<PenaltyGroupListItem> groups) {

        if (groups != null) {
            List<String> listNames = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                String itemName = groups.get(i).getPenaltyGroupName();
                listNames.add(i, itemName);
            }
            ArrayAdapter<String> spinnerNamesAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, listNames);

            spinnerNamesAdapter
                    .setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);
            spinnerGroupPenalty.setAdapter(spinnerNamesAdapter);
        }
    }

    /**
     * Same position-to-item mapping as the group spinner: position i is penaltyList.get(i), which
     * both the penalty listener and onSaveStudentFoul read.
     */
    private void setPenaltySpinner(List<PenaltyListItem> penaltyList) {
        if (penaltyList != null) {
            List<String> listNames = new ArrayList<>();
            for (int i = 0; i < penaltyList.size(); i++) {
                String itemName = penaltyList.get(i).getPenaltyName();
                listNames.add(i, itemName);
            }

            ArrayAdapter<String> spinnerViolateAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, listNames);

            spinnerViolateAdapter
                    .setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);

            spinnerViolate.setAdapter(spinnerViolateAdapter);
        }
    }

    private void setupRecyclerView() {

        foulAdapter = new StudentPenaltyAdapter();

        // Layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // animation
        RecyclerView.ItemAnimator animation = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animation);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(foulAdapter);
    }


    /**
     * The list is stored before the spinner is filled, so the selection listener that indexes
     * penaltyList by position sees the list that matches the spinner's entries.
     */
    @Override
    public void showPenaltyList(List<PenaltyListItem> penaltyList) {
        this.penaltyList = penaltyList;
        setPenaltySpinner(penaltyList);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_violate;
    }

    @Override
    public void showPenaltyGroups(List<PenaltyGroupListItem> penaltyGroups) {
        this.penaltyGroups = penaltyGroups;
        setPenaltyGroupSpinner(penaltyGroups);
    }

    @Override
    public void onPenaltyEmpty() {
        AppUtils.showToast(this, getString(R.string.save_success), 0, 0);
    }


    /**
     * The chosen day keeps the current time of day, so today compares equal to now and is
     * accepted, while any later day is larger and is rejected with a warning that changes nothing.
     * An accepted date is shown in the field and reveals the group panel. It also becomes the
     * picker's next starting date, clears the current rows and reloads them with the current
     * penalty and group ids, which are still null if no spinner selection has happened yet.
     */
    private void onDateSet(final DatePicker datePicker, int y, int m, int d) {
        final Calendar c = Calendar.getInstance();
        final long timestamp = c.getTimeInMillis();
        c.set(y, m, d);
        if (timestamp < c.getTimeInMillis()) {
            showWarning("Ngày được chọn phải nhỏ hơn hoặc bằng ngày hiện tại");

        } else {
            c.set(y, m, d);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            selectedDate = dateFormatter.format(c.getTime());
            editTextDate.setText(selectedDate);
            linearLayoutGroupPenalty.setVisibility(View.VISIBLE);

            year = y;
            month = m;
            dayOfMonth = d;
            if (foulAdapter != null)
                foulAdapter.clearItems();

            presenter.loadStudentPenalties(penaltyId, penaltyGroupId, selectedDate, classObject.getClassId());
        }
    }

    private void onDateClicked(View view) {
        showDatePicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // classObject is read before super.onCreate, so any getAppTitle call made during base
        // setup finds it set.
        readIntentArgs();
        super.onCreate(savedInstanceState);

        presenter = new PenaltyPresenter();
        presenter.attachView(this);

        imageViewExit.setImageResource(R.drawable.ic_done_white_32dp);
        imageViewExit.setVisibility(View.VISIBLE);


        setupRecyclerView();

        // Starts the chain: groups arrive in showPenaltyGroups, selecting a group loads penalties,
        // and selecting a penalty loads students.
        presenter.loadPenaltyGroups();
        //set initial date to current date
        initDate();
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Filtering always starts from the full list kept in studentPenalties, so deleting
            // characters brings rows back; if that list is null or empty, the adapter is left as
            // it is.
            @Override
            public void afterTextChanged(Editable editable) {
                if (studentPenalties != null && !studentPenalties.isEmpty()) {
                    List<StudentPenaltyItem> penalties = filterStudents(studentPenalties, editable.toString());
                    foulAdapter.setItems(penalties);
                }
            }
        });
        editTextDate.setOnClickListener(this::onDateClicked);
        spinnerGroupPenalty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A new group loads its penalties and clears the search field so the next student
                // list is not filtered by old text.
                penaltyGroupId = String.valueOf(penaltyGroups.get(i).getPenaltyGroupId());
                presenter.loadPenalties(penaltyGroupId);
                searchView.setText("");
                searchView.clearFocus();
                hideSoftKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerViolate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The date is read from the field text rather than selectedDate, so the initial
                // date from initDate is used before any date is picked.
                penaltyId = String.valueOf(penaltyList.get(i).getPenaltyId());
                String date = editTextDate.getText().toString();
                if (foulAdapter != null) {
                    foulAdapter.clearItems();
                }
                presenter.loadStudentPenalties(penaltyId, penaltyGroupId, date, classObject.getClassId());
                searchView.setText("");
                searchView.clearFocus();
                hideSoftKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base activity finishes destroying.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Builds one FoulStudent per adapter row from its id and count. An empty adapter shows a
     * message and sends nothing. The date is taken from the field text, trimmed.
     */
    @OnClick(R.id.imgExt)
    public void onSaveStudentFoul() {
        List<StudentPenaltyItem> studentFouls = foulAdapter.getItems();
        if (studentFouls == null || studentFouls.isEmpty()) {
            showMessage(getString(R.string.violate_list_contact_list_empty), false);
            return;
        }
        List<FoulStudent> foulStudents = new ArrayList<>();
        for (StudentPenaltyItem item : studentFouls) {
            FoulStudent foulStudent = new FoulStudent();
            foulStudent.setStudentId(item.getId());
            foulStudent.setCountFoul(item.getNumber());
            foulStudents.add(foulStudent);
        }

        // The penalty id comes from the spinner's current position in penaltyList. Nothing is
        // sent while no penalty is selected.
        int position = spinnerViolate.getSelectedItemPosition();
        if (position < 0) {
            return;
        }
        presenter.saveFouls(classObject.getClassId(), editTextDate.getText().toString().trim(), penaltyList.get(position).getPenaltyId(), foulStudents);
    }


    // to read ClassObject passed as argument by staring command.
    private void readIntentArgs() {
        Bundle args = getIntent().getExtras();

        if (args == null)
            throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");


        classObject = (ClassObject) Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null)
            throw new NullPointerException("No ARG_CLASS_INFO provided for ScoreListActivity creation.");
    }

    /**
     * Wraps the class with Parceler under the key that readIntentArgs unwraps.
     */
    public static void start(Context context, ClassObject classObject) {
        Bundle params = new Bundle();
        params.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        Intent intent = new Intent(context, ViolateActivity.class);
        intent.putExtras(params);
        context.startActivity(intent);
    }

    @Override
    public String getAppTitle() {
        // The screen title is the format string filled with the class name, so classObject must
        // already be set.
        return getString(R.string.violate_screen_title, classObject.getClassName());
    }

    /**
     * The complete result is kept as the source for name filtering, and the adapter is emptied
     * before the new rows are added so results never pile up.
     */
    @Override
    public void showStudentPenalties(List<StudentPenaltyItem> list) {
        studentPenalties = list;
        foulAdapter.clearItems();
        foulAdapter.addItems(list);
    }

    /**
     * Hides the keyboard only when some view has focus; without a focused view there is no window
     * token to use.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
