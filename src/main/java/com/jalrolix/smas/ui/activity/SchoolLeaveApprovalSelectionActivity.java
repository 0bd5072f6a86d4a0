/*
 * Shows a filter screen for school leave requests where the user picks a status, grade, class, a
 * from/to date range and a search term, all held in one SchoolLeaveApprovalBundle. The bundle
 * comes from the starting intent, seeds the date and search fields, and is then updated in place
 * by each spinner listener and each accepted date pick. The activity attaches itself to
 * SchoolLeavePresenter as its SchoolLeaveCallback, and the show methods it implements build the
 * spinner adapters. Picking a grade other than the first entry asks the presenter for that grade's
 * classes, while the first entry resets and disables the class spinner. Pressing done copies the
 * search text into the bundle and returns it as an OK result.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.SchoolLeaveSelectionModel;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.view.SchoolLeaveCallback;
import org.parceler.Parcels;
import app.presenter.SchoolLeavePresenter;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding3.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppLogger;
import app.util.AppUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements SpinnerEventsListener so that opening and closing any of the three spinners toggles
 * its selected look through setSpinnerState.
 */
public class SchoolLeaveApprovalSelectionActivity extends BaseActivity implements SchoolLeaveCallback, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;

    @BindView(R.id.parent)
    View parent;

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

    @BindView(R.id.fromDateIcon)
    View fromDateIcon;

    @BindView(R.id.toDateIcon)
    View toDateIcon;

    /**
     * Created in onCreate only after the bundle is loaded, because every callback it triggers
     * writes into the bundle.
     */
    private SchoolLeavePresenter presenter;

    /**
     * The single mutable filter state shared by all listeners and returned by submitSelection; it
     * is non-null once loadBundleFromIntent has run.
     */
    private SchoolLeaveApprovalBundle bundle;
    /**
     * True only until the first class list is shown, so a saved class position is restored once;
     * class lists shown after a later grade change start at position 0.
     */
    private boolean firstClassLoad;

    /**
     * The extra key must match the one read in loadBundleFromIntent. Here the bundle is wrapped
     * with Parcels, and loadBundleFromIntent unwraps it the same way.
     */
    public static void start(Fragment fragment, SchoolLeaveApprovalBundle bundle, int requestCode) {
        Bundle params = new Bundle();
        params.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(bundle));

        Context context = fragment.getContext();
        Intent intent = new Intent(context, SchoolLeaveApprovalSelectionActivity.class);
        intent.putExtras(params);

        // Started from the fragment, so the result from submitSelection is delivered to that
        // fragment's onActivityResult with the given request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_school_leave_approval_selection;
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    /**
     * Applies the state both to the spinner and to its currently shown item view. It returns early
     * when no item view exists yet, for example before an adapter is set.
     */
    private void setSpinnerState(Spinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) return;

        // on parent
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);

        // on selected view
        if (spinner.getSelectedView() == null) return;
        spinner.getSelectedView().setEnabled(enabled);
        spinner.getSelectedView().setSelected(selected);
    }

    private void loadInitialData() {
        // Must run after attachView, since the presenter reports back to this activity.
        presenter.loadAll();
        presenter.loadByTeacherAndGrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any load, so the first showLeaveSelectionWithFlag call can still restore the
        // saved class.
        firstClassLoad = true;

        tvTitle.setText(R.string.school_leave_selection_title);

        AppUtils.setDrawableAtPosition(edtSearch
                , R.drawable.ic_search_gray_school_leave
                , getApplicationContext()
                , 1001
        );


        // EVENTS

        RxTextView.textChangeEvents(edtSearch)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged);

        // Hooks every non-text view under the root, so touching outside the search box hides the
        // keyboard.
        setupUI(parent);

        btnClear.setOnClickListener(this::clearSearchText);

        // BUNDLE

        loadBundleFromIntent();

        // UI INIT

        tvFromDate.setText(bundle.getFromDate());
        tvToDate.setText(bundle.getToDate());
        // Set after the text subscription exists, so a saved search term also produces a debounced
        // event that shows the clear button.
        edtSearch.setText(bundle.getSearchTerm());

        presenter = new SchoolLeavePresenter();
        presenter.attachView(this);

        loadInitialData();
    }

    /**
     * The event arrives 100 ms later on the main thread; by then unbind may have nulled btnClear,
     * hence the check.
     */
    private void onSearchTextChanged(TextViewTextChangeEvent event) {
        if (btnClear == null) {
            return;
        }
        btnClear.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }

    private void clearSearchText(View view) {
        edtSearch.setText("");
    }


    @OnClick({R.id.rltFromDate, R.id.rltToDate})
    public void dateClick(View clicked) {
        // Marks the tapped row as selected while its picker is open; the picker's dismiss listener
        // clears it again.
        if (clicked.getId() == R.id.rltFromDate) {
            AppUtils.setSelectedRecursive(rltFromDate, true);
            this.showDatePickerDialog(true, bundle.getFromDate());
        } else {
            AppUtils.setSelectedRecursive(rltToDate, true);
            this.showDatePickerDialog(false, bundle.getToDate());
        }
    }

    private void showDatePickerDialog(final boolean isFromDate, String date) {
        // The stored text seeds the picker, so it opens on the currently chosen date for that
        // bound.
        Date fromDate = parseDate(date);

        Calendar mcurrentTime = Calendar.getInstance(Locale.getDefault());
        mcurrentTime.setTime(fromDate);

        DatePickerDialog mDatePicker = new DatePickerDialog(
                this,
                (datePicker, selectedYear, selectedMonth, selectedDay)
                        -> onDatePicked(isFromDate, datePicker, selectedYear, selectedMonth, selectedDay),
                mcurrentTime.get(Calendar.YEAR),
                mcurrentTime.get(Calendar.MONTH),
                mcurrentTime.get(Calendar.DAY_OF_MONTH));

        // Clears both rows whichever one was opened; it also runs after a pick, whether the pick
        // was accepted or rejected.
        mDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppUtils.setSelectedRecursive(rltFromDate, false);
                AppUtils.setSelectedRecursive(rltToDate, false);
            }
        });
        // The title differs depending on whether the start or the end bound is being edited.
        mDatePicker.setTitle(isFromDate ? "Ngày bắt đầu" : "Ngày kết thúc");
        mDatePicker.show();
    }

    /**
     * Builds the date two ways: a zero-padded string for display and storage, and an unpadded one
     * that is parsed for comparison. The picker's month is zero-based, hence month + 1: year Y,
     * month 2, day 5 gives dateW "5/3/Y", which still parses under dd/MM/yyyy because parsing
     * accepts one-digit fields, while dateFormatted is "05/03/Y".
     */
    private void onDatePicked(boolean isFromDate, DatePicker datePicker, int year, int month, int dayOfMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Only the year, month and day are set; the current time of day remains but is not
        // formatted.
        calendar.set(year, month, dayOfMonth);

        String dateFormatted = dateFormat.format(calendar.getTime());
        String dateW = String.format("%s/%s/%s", dayOfMonth, month + 1, year);
        Date dateChanged = parseDate(dateW);

        // VALIDATE
        Date fromDate;
        // Despite its name, fromDate holds the opposite bound: the stored to-date when editing the
        // start, and the stored from-date when editing the end.
        if (isFromDate) {
            fromDate = parseDate(bundle.getToDate());
        } else {
            fromDate = parseDate(bundle.getFromDate());
        }
        boolean validated = true;
        // Equal dates pass since the check is strict. Setting the start to day 12 while the end is
        // day 10 fails here, shows the toast, and leaves both the text and the bundle unchanged.
        if (isFromDate && dateChanged.getTime() > fromDate.getTime()) {
            validated = false;
        } else if (!isFromDate && fromDate.getTime() > dateChanged.getTime()) {
            validated = false;
        }
        if (!validated) {
            Toast.makeText(this, getString(R.string.school_leave_error_fromdate), Toast.LENGTH_SHORT).show();
            return;
        }
        // VALIDATE END

        setDateText(isFromDate, dateFormatted);

        // The bundle gets the same padded string that was just displayed, so the next picker opens
        // on this date.
        if (isFromDate) {
            bundle.setFromDate(dateFormatted);
        } else {
            bundle.setToDate(dateFormatted);
        }

    }

    /**
     * Returns null after logging when the text does not match dd/MM/yyyy. Parsed dates carry no
     * time, so the comparisons in onDatePicked are made at midnight.
     */
    private Date parseDate(String date) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date dateParsed;
        try {
            dateParsed = df.parse(date);
            return dateParsed;
        } catch (ParseException e) {
            AppLogger.logException(SMASApp.class.getSimpleName(), "stringToDate", e);
        }
        return null;
    }


    @Override
    public void showLeaveSelections(List<SchoolLeaveSelectionModel> list) {
        if (spnGrade == null) {
            return;
        }
        // Inserts a placeholder with id 0 at index 0 of the caller's list. Grade items therefore
        // shift by one, and stored grade positions count this entry.
        list.add(0, new SchoolLeaveSelectionModel(0, "Tất cả các khối", ""));

        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(),
                R.layout.spinner_item_evaluation_selection,
                list, false, false);

        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnGrade.setSpinnerEventsListener(this);
        spnGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter captured from the enclosing method, so positions match the list
                // that includes the placeholder.
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);

                bundle.setGradeId(item.getId());
                bundle.setGradeName(item.getValue());
                // The position is stored so that the next screen opened with this bundle can
                // restore it directly.
                bundle.setGradePosition(position);
                if (position == 0) {
                    // Passing a fresh empty list with flag true leaves only the class placeholder,
                    // and the class spinner is disabled.
                    showLeaveSelectionWithFlag(new ArrayList<>(), true);
                } else {
                    presenter.loadByClassLevel(item.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The saved position is selected only when both a grade id and a grade position were
        // saved, otherwise the first entry is selected. Attaching and selecting fires
        // onItemSelected, which reloads the classes for the selected grade.
        if (bundle != null && bundle.getGradeId() != -1 && bundle.getGradePosition() != -1) {
            adapter.setSelectedPosition(bundle.getGradePosition());
            spnGrade.setAdapter(adapter);
            spnGrade.setSelection(bundle.getGradePosition());
        } else {
            adapter.setSelectedPosition(0);
            spnGrade.setAdapter(adapter);
            spnGrade.setSelection(0);
        }

        // Runs after setAdapter because the height is computed from the adapter's item count.
        reduceSpinnerDropDownHeight(spnGrade);
    }

    /**
     * Linear search that returns the first index whose id matches, or -1 when none does.
     */
    private int findPositionById(List<SchoolLeaveSelectionModel> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showLeaveSelectionOptions(List<SchoolLeaveSelectionModel> list) {
        if (spnStatus == null) {
            return;
        }
        // Unlike the grade and class lists, no placeholder is inserted here, so the first entry of
        // the given list is the default.
        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(),
                R.layout.spinner_item_evaluation_selection,
                list, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnStatus.setSpinnerEventsListener(this);
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);

                bundle.setStatusId(item.getId());
                bundle.setStatusName(item.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Status is restored by id through findPositionById rather than by a saved position.
        if (bundle != null) {
            if (bundle.getStatusId() != -1) {
                adapter.setSelectedPosition(findPositionById(list, bundle.getStatusId()));
                spnStatus.setAdapter(adapter);
                spnStatus.setSelection(findPositionById(list, bundle.getStatusId()));
            } else {
                adapter.setSelectedPosition(0);
                spnStatus.setAdapter(adapter);
                spnStatus.setSelection(0);
            }
        }
    }


    @Override
    public void showLeaveSelectionWithFlag(List<SchoolLeaveSelectionModel> list, boolean flag) {
        if (spnClass == null) {
            return;
        }

        // Same placeholder scheme as the grade list: id 0 at position 0, shifting real classes by
        // one.
        list.add(0, new SchoolLeaveSelectionModel(0, "Tất cả các lớp",""));

        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(),
                R.layout.spinner_item_evaluation_selection,
                list, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnClass.setSpinnerEventsListener(this);
        spnClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SchoolLeaveSelectionModel item = (SchoolLeaveSelectionModel) adapter.getItem(position);

                bundle.setClassId(item.getId());
                bundle.setClassName(item.getValue());
                bundle.setClassPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A true flag, used when the grade placeholder is picked, disables the class spinner; a
        // false flag enables it again.
        setSpinnerState(spnClass, !flag, false);

        if (!flag) {
            if (bundle != null) {
                // The saved class is restored only on the first class load; any later list is
                // reset to position 0.
                if (bundle.getClassId() != -1 && bundle.getClassPosition() != -1 && firstClassLoad) {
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

        // Cleared after every call, so only the initial load can restore a saved class.
        firstClassLoad = false;

        reduceSpinnerDropDownHeight(spnClass);
    }


    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View clicked) {
        switch (clicked.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                submitSelection();
                break;

        }
    }

    /**
     * All other choices are already written into the bundle by the listeners and the date picker;
     * only the search text is read at submit time.
     */
    private void submitSelection() {
        // build a result intent
        Intent resultIntent = new Intent();

        bundle.setSearchTerm(edtSearch.getText().toString());

        Bundle params = new Bundle();
        // Here the bundle itself is stored under the key, not a Parcels wrapper.
        params.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", bundle);

        resultIntent.putExtras(params);

        // RESULT_OK with the bundle extra is returned to the fragment that called start.
        setResult(Activity.RESULT_OK, resultIntent);

        finish();
    }

    // HELPER FUNCTIONS

    private void setDateText(boolean isFromDate, String date) {
        if (isFromDate) {
            tvFromDate.setText(date);
        } else {
            tvToDate.setText(date);
        }
    }

    /**
     * Throws when the activity is started without any extras. A missing or empty entry under the
     * key yields a new default bundle instead.
     */
    private void loadBundleFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }
        this.bundle = Parcels.unwrap(bundle.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE"));
        if (this.bundle == null){
            this.bundle = new SchoolLeaveApprovalBundle();
        }
    }

    /**
     * Estimates the drop-down height as 50 dp per item and caps it at 800 pixels. If 50 dp
     * converts to 150 pixels, 6 items give 900 and the popup is fixed at 800, while 5 items give
     * 750 and the popup wraps its content.
     */
    private void reduceSpinnerDropDownHeight(Spinner spinner) {

        try {
            ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
            int nItems = adapter.getCount();
            int offsetInPixels = AppUtils.dpToPixels(50);
            int spinnerHeight =  nItems * offsetInPixels;
            // Reads Spinner's private mPopup field through reflection. Any failure, such as a
            // missing field or a popup that is not a ListPopupWindow, is caught and logged,
            // leaving the default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            if (spinnerHeight > 800)
                popupWindow.setHeight(800);
            else
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedActivity.class.getSimpleName(), "reduceSpinnerDropDownHeight", e);
        }
    }

    /**
     * Walks the tree recursively; containers receive the listener too, but EditText views do not,
     * so tapping a text field keeps the keyboard open.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboardFromContext(SchoolLeaveApprovalSelectionActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
