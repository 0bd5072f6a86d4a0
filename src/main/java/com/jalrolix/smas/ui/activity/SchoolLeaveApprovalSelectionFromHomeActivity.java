/*
 * Lets the user set the filters for school leave approvals (status, grade, class, a from/to date
 * range and a search term) and then opens SchoolLeaveActivity with them. The starting values come
 * from a SchoolLeaveApprovalBundle passed in the launching intent. onCreate reads that bundle,
 * fills the date and search fields, attaches a SchoolLeavePresenter and asks it for the option
 * lists. The SchoolLeaveCallback methods implemented here build each spinner's adapter and restore
 * the saved choice. Picking a grade reloads the class spinner through the presenter. Every spinner
 * pick and every accepted date is written straight into the one shared bundle, which
 * submitSelection hands on.
 */
package com.jalrolix.smas.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.SchoolLeaveSelectionModel;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.SchoolLeavePresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.SchoolLeaveCallback;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

/**
 * Also listens to its own CustomSpinners opening and closing, so an open spinner can be drawn as
 * selected.
 */
public class SchoolLeaveApprovalSelectionFromHomeActivity extends BaseActivity implements SchoolLeaveCallback, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;

    @BindView(R.id.btnClearText)
    View btnClear;

    @BindView(R.id.spnStatus)
    CustomSpinner spnStatus;

    @BindView(R.id.spnGrade)
    CustomSpinner spnGrade;

    @BindView(R.id.spnClass)
    CustomSpinner spnClass;

    @BindView(R.id.rltFromDate)
    RelativeLayout rltFromDate;

    @BindView(R.id.tvFromDate)
    TextView tvFromDate;

    @BindView(R.id.rltToDate)
    RelativeLayout rltToDate;

    @BindView(R.id.tvToDate)
    TextView tvToDate;

    @BindView(R.id.parent)
    View parent;

    /**
     * Holds every current filter choice and is edited in place by the listeners below;
     * readArguments makes it non-null before any other method reads it.
     */
    private SchoolLeaveApprovalBundle bundle;
    private SchoolLeavePresenter presenter;
    // The saved class selection is restored only for the first class list shown
    private boolean firstClassLoad;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_school_leave_approval_selection;
    }

    /**
     * The bundle is wrapped with Parcels.wrap under "ARG_SCHOOL_LEAVE_BUNDLE", and readArguments unwraps
     * it with Parcels.unwrap under the same key, so the two must change together. actId is not read here.
     */
    public static void start(Context context, SchoolLeaveApprovalBundle bundle, int actId) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(bundle));
        Intent intent = new Intent(context, SchoolLeaveApprovalSelectionFromHomeActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any class list arrives, so the first showLeaveSelectionWithFlag call may
        // restore the saved class position.
        firstClassLoad = true;
        tvTitle.setText(R.string.school_leave_selection_title);
        // Walks the whole layout from the root, so a touch on any view other than an EditText
        // hides the keyboard.
        setupUI(parent);
        AppUtils.setDrawableAtPosition(edtSearch, R.drawable.ic_search_gray_school_leave, getApplicationContext(), 1001);
        // Text changes are debounced by 100 ms and handled on the main thread, where they only
        // toggle the clear button; the search term itself is read from the field at submit time.
        com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(edtSearch)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged);
        btnClear.setOnClickListener(this::clearSearch);
        // Must run before the bundle getters below, because bundle is null until readArguments
        // sets it.
        readArguments();
        tvFromDate.setText(bundle.getFromDate());
        tvToDate.setText(bundle.getToDate());
        // Putting the saved term in the field also reaches the debounced handler, so the clear
        // button appears when a term was saved.
        edtSearch.setText(bundle.getSearchTerm());
        presenter = new SchoolLeavePresenter();
        // The view is attached before loadData, so the presenter has a view to report results to.
        presenter.attachView(this);
        loadData();
    }

    /**
     * Done forwards the current bundle, while back leaves without starting SchoolLeaveActivity, so
     * edits made here are not passed on.
     */
    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                submitSelection();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @OnClick(
            {R.id.rltFromDate,
                    R.id.rltToDate})
    public void dateClick(View view) {
        // Highlights the tapped row; the picker's dismiss listener removes the highlight from both
        // rows.
        if (view.getId() == R.id.rltFromDate) {
            AppUtils.setSelectedRecursive(rltFromDate, true);
            showDatePicker(true, bundle.getFromDate());
        } else {
            AppUtils.setSelectedRecursive(rltToDate, true);
            showDatePicker(false, bundle.getToDate());
        }
    }

    @Override
    public void showLeaveSelections(List<SchoolLeaveSelectionModel> data) {
        // The spinner field is null once views are unbound, so a late result is dropped.
        if (spnGrade == null) {
            return;
        }
        // The leading catch-all entry with id 0 is added only when the list has items, so an empty
        // list stays empty and the grade spinner is disabled below. For example, two grades become
        // three entries, and position 2 is the second grade.
        if (data.size() > 0) {
            data.add(0, new SchoolLeaveSelectionModel(0, "Tất cả các khối", ""));
        }
        setSpinnerState(spnGrade, !data.isEmpty(), false);
        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(
                getContext(),
                R.layout.spinner_item_evaluation_selection,
                data, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnGrade.setSpinnerEventsListener(this);
        spnGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);
                bundle.setGradeId(item.getId());
                bundle.setGradeName(item.getValue());
                bundle.setGradePosition(position);
                // Position 0 is the catch-all entry: the presenter is not queried, and the class
                // spinner is rebuilt with only its own catch-all entry and disabled.
                if (position == 0) {
                    showLeaveSelectionWithFlag(new ArrayList<>(), true);
                } else {
                    presenter.loadByClassLevel(item.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The saved grade position is an index into the list that includes the catch-all entry,
        // and it is used only when both the saved id and the saved position are set. setSelection
        // fires onItemSelected, which in turn loads the classes for that grade.
        if (bundle != null && bundle.getGradeId() != -1L && bundle.getGradePosition() != -1) {
            adapter.setSelectedPosition(bundle.getGradePosition());
            spnGrade.setAdapter(adapter);
            spnGrade.setSelection(bundle.getGradePosition());
        } else {
            adapter.setSelectedPosition(0);
            spnGrade.setAdapter(adapter);
            spnGrade.setSelection(0);
        }
    }

    @Override
    public void showLeaveSelectionOptions(List<SchoolLeaveSelectionModel> data) {
        if (spnStatus == null) {
            return;
        }
        // No catch-all entry is added to the status list, and the saved status is restored by
        // matching its id rather than by a stored position.
        setSpinnerState(spnStatus, !data.isEmpty(), false);
        spnStatus.setSpinnerEventsListener(this);
        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(
                getContext(),
                R.layout.spinner_item_evaluation_selection,
                data, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);
                bundle.setStatusId(item.getId());
                bundle.setStatusName(item.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (bundle != null) {
            if (bundle.getStatusId() != -1) {
                adapter.setSelectedPosition(indexOfId(data, bundle.getStatusId()));
                spnStatus.setAdapter(adapter);
                spnStatus.setSelection(indexOfId(data, bundle.getStatusId()));
            } else {
                adapter.setSelectedPosition(0);
                spnStatus.setAdapter(adapter);
                spnStatus.setSelection(0);
            }
        }
    }

    @Override
    public void showLeaveSelectionWithFlag(List<SchoolLeaveSelectionModel> data, boolean isAll) {
        if (spnClass == null) {
            return;
        }
        // The catch-all entry is always prepended to the list passed in, even an empty one, so the
        // class spinner always has at least one entry at position 0.
        data.add(0, new SchoolLeaveSelectionModel(0, "Tất cả các lớp", ""));
        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(
                getContext(), R.layout.spinner_item_evaluation_selection,
                data, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnClass.setSpinnerEventsListener(this);
        spnClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);
                bundle.setClassId(item.getId());
                bundle.setClassName(item.getValue());
                bundle.setClassPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The spinner stays disabled while the catch-all grade is chosen.
        setSpinnerState(spnClass, !isAll, false);
        if (!isAll) {
            if (bundle != null) {
                // The saved class position is used only on the first class load; later grade
                // changes reset the spinner to position 0, because the saved position belongs to
                // the first grade's list.
                if (bundle.getClassId() != -1L && bundle.getClassPosition() != -1
                        && firstClassLoad) {
                    adapter.setSelectedPosition(bundle.getClassPosition());
                    spnClass.setAdapter(adapter);
                    spnClass.setSelection(bundle.getClassPosition());
                } else {
                    adapter.setSelectedPosition(0);
                    spnClass.setAdapter(adapter);
                    spnClass.setSelection(0);
                }
            }
        } else {
            adapter.setSelectedPosition(0);
            spnClass.setAdapter(adapter);
            spnClass.setSelection(0);
        }
        // Cleared after every call, including the catch-all branch, so the saved class is restored
        // only if the first class list shown belongs to a specific grade.
        firstClassLoad = false;
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        // Opening marks the spinner and its shown item as selected; closing clears that, and both
        // keep the spinner enabled.
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    private void setDateText(boolean fromDate, String date) {
        if (fromDate) {
            tvFromDate.setText(date);
        } else {
            tvToDate.setText(date);
        }
    }

    /**
     * The currentDate argument is parsed in both cases, but only the from-date dialog opens on it;
     * the to-date dialog opens on the current day.
     */
    private void showDatePicker(boolean fromDate, String currentDate) {
        Date date = parseDate(currentDate);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(fromDate ? date : new Date());
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> onDatePicked(fromDate, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(fromDate ? "Ngày bắt đầu" : "Ngày kết thúc");
        // Dismissal clears the highlight on both date rows, whichever one opened the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppUtils.setSelectedRecursive(rltFromDate, false);
                AppUtils.setSelectedRecursive(rltToDate, false);
            }
        });
        dialog.show();
    }

    /**
     * Expects day/month/year text; when the text does not parse, the exception is logged and null
     * is returned.
     */
    private Date parseDate(String strDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return dateFormat.parse(strDate);
        } catch (ParseException e) {
            AppLogger.logException(SMASApp.class.getSimpleName(), "stringToDate", e);
            return null;
        }
    }

    /**
     * Applies the state both to the spinner and to the item view it currently shows. That view is
     * null before an adapter has supplied one, hence the early return.
     */
    private void setSpinnerState(Spinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        spinner.getSelectedView().setEnabled(enabled);
        spinner.getSelectedView().setSelected(selected);
    }

    private void loadData() {
        // Requests the option lists; the results come back through the SchoolLeaveCallback methods
        // above, not as return values.
        presenter.loadAll();
        presenter.loadByTeacherAndGrade();
    }

    /**
     * Missing extras throw at once. A missing or empty wrapped value falls back to a new
     * SchoolLeaveApprovalBundle, so bundle is non-null afterwards.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }

        Parcelable p = args.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE");
        bundle = (SchoolLeaveApprovalBundle) Parcels.unwrap(p);
        if (bundle == null) {
            bundle = new SchoolLeaveApprovalBundle();
        }
    }

    /**
     * Linear search returning the index of the first item with the given id, or -1 when no item
     * matches.
     */
    private int indexOfId(List<SchoolLeaveSelectionModel> data, int id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private void onSearchTextChanged(TextViewTextChangeEvent event) throws Exception {
        // Guards against events that arrive after the views are unbound.
        if (btnClear == null) {
            return;
        }
        btnClear.setVisibility(
                TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }

    private void clearSearch(View view) {
        edtSearch.setText("");
    }

    /**
     * DatePicker months are zero-based. The stored text comes from SimpleDateFormat and so is
     * zero-padded, while dateS is built with month + 1 and no padding and is parsed only for
     * comparison. For example, day 5 of month index 2 is stored as "05/03/…" but compared as
     * "5/3/…".
     */
    private void onDatePicked(
            boolean isFromDate,
            DatePicker view,
            int year,
            int month,
            int dayOfMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(year, month, dayOfMonth);
        String date = dateFormat.format(calendar.getTime());
        String dateS = dayOfMonth + "/" + (month + 1) + "/" + year;
        Date pickedDate = parseDate(dateS);
        Date otherDate = parseDate(isFromDate ? bundle.getToDate() : bundle.getFromDate());
        // Keeps the range ordered: a from date later than the to date, or a to date earlier than
        // the from date, is rejected with a toast and leaves both the text and the bundle
        // unchanged. Equal dates are accepted.
        if ((isFromDate == true && (pickedDate.getTime() > otherDate.getTime()))
                || (isFromDate == false && (otherDate.getTime() > pickedDate.getTime()))) {
            Toast.makeText(this, getString(R.string.school_leave_error_fromdate), Toast.LENGTH_SHORT).show();
        } else {
            setDateText(isFromDate, date);
            if (isFromDate) {
                bundle.setFromDate(date);
            } else {
                bundle.setToDate(date);
            }
        }
    }

    private void submitSelection() {
        Intent intent = new Intent();
        // The search term enters the bundle only here, at submit.
        bundle.setSearchTerm(edtSearch.getText().toString());
        Bundle data = new Bundle();
        data.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", bundle);
        intent.putExtras(data);
        // The edited bundle goes on to SchoolLeaveActivity, and this screen finishes so it is not
        // left on the back stack.
        SchoolLeaveActivity.start(getContext(), bundle, true);
        finish();
    }

    /**
     * Recurses through every child; the listener returns false, so the touch still reaches the
     * view's own handling after the keyboard is hidden.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(SchoolLeaveApprovalSelectionFromHomeActivity.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
