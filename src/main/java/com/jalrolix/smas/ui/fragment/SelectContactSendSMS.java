/*
 * Fragment where the user picks a class and a mode from a spinner, fills in that mode's extra
 * options (a sub-option spinner, a date range or a single date), and then passes everything on to
 * ContactFragment inside one ClassItem. Data flows like this: classInfo comes from the arguments
 * or from the class chooser, ContactPresenter.loadSmsTypes fetches the modes, showModeViews fills
 * spnMsgMode, onItemSelected shows and fills the panel for the chosen modeViewId, and
 * gotoContactFragment writes the choices back into classInfo. The presenter is created in
 * onViewCreated, so every load call happens after that point. classInfo's load-data flag links the
 * two screens: Next sets it to 1, and the next mode selection on this screen then restores the
 * saved positions and resets it to 0.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ModeViewListItem;
import com.jalrolix.smas.model.ViewSubOptionItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.activity.ContactActivity;
import com.jalrolix.smas.ui.activity.ScoreListChooseClassActivity;
import com.jalrolix.smas.ui.activity.SearchAdvancedActivity;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.ContactPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ModeViewListView;

import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectContactSendSMS extends BaseFragment implements ModeViewListView, CustomSpinner.SpinnerEventsListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.spnMsgMode)
    CustomSpinner spnMsgMode; //Che do xem
    @BindView(R.id.tvStudentClass)
    AppCompatTextView edClassName;
    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spinner_dot)
    CustomSpinner spinner_dot;
    /**
     * Month spinner shared by modes 48, 51, 40, 49 and 52; for 48 and 51 the week spinner is shown
     * with it.
     */
    @BindView(R.id.spinner_evaluate_sticker_month)
    CustomSpinner spinner_evaluate_sticker_month_include_week;
    @BindView(R.id.spinner_evaluate_sticker_week)
    CustomSpinner spinner_evaluate_sticker_week;
    @BindView(R.id.spinner_ky_thi)
    CustomSpinner spinner_ky_thi;

    @BindView(R.id.editFromDate)
    EditText editFromDate;
    @BindView(R.id.editToDate)
    EditText editToDate;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.ln_ky_thi)
    LinearLayout lnKyThi;
    @BindView(R.id.ln_dot)
    LinearLayout lnDot;
    @BindView(R.id.ln_hoc_ky)
    LinearLayout lnHocKy;
    @BindView(R.id.ln_month)
    LinearLayout lnMonth;
    @BindView(R.id.ln_month2)
    LinearLayout lnMonth2;
    @BindView(R.id.ln_week)
    LinearLayout lnWeek;
    @BindView(R.id.ln_from_date_to_date)
    LinearLayout lnFromDateToDate;
    @BindView(R.id.ln_day)
    LinearLayout lnDay;
    @BindView(R.id.editDate)
    EditText editDate;
    /**
     * Shared with ContactFragment through the "mClassInfo" bundle key; it carries the chosen mode,
     * sub-option ids, display values, saved spinner positions and the load-data flag.
     */
    private ClassItem classInfo;
    /**
     * Set by showModeViews; index i matches item i of spnMsgMode, and until it is set
     * onItemSelected ignores mode changes.
     */
    private List<ModeViewListItem> modeViewList; //Danh sach mode view
    /**
     * Sent with startActivityForResult and checked in onActivityResult to recognise the class
     * chooser's reply.
     */
    private int requestCodeChooseClass = 100;
    private ContactPresenter contactPresenter;
    /**
     * Months here are 1-based (1–12); the date pickers get month - 1 and return 0-based months,
     * which the handlers convert back with 1 + month.
     */
    private int fromDay, fromMonth, fromYear, toDay, toMonth, toYear;
    private int selectedSubOptionIndex = 0;
    private int selectedWeekIndex = 0;
    long classId;

    /**
     * The bundle starts empty, so onCreate finds no "mClassInfo" and classInfo stays null until it
     * is set through the arguments or the chooser.
     */
    public static SelectContactSendSMS newInstance() {
        SelectContactSendSMS selectContactSendSMS = new SelectContactSendSMS();
        Bundle data = new Bundle();
        selectContactSendSMS.setArguments(data);
        return selectContactSendSMS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same key that gotoContactFragment writes, so a ClassItem handed back in the
        // arguments keeps its saved selections and load-data flag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            classInfo = (ClassItem) Parcels.unwrap(bundle.getParcelable("mClassInfo"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // closeScreen and initView come from BaseFragment; the view returned is the rootView field
        // that BaseFragment holds.
        super.onCreateView(inflater, container, savedInstanceState);
        closeScreen();
        initView(inflater, R.layout.select_contact_send_sms_fragment, container, savedInstanceState, true, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the presenter created and attached in onViewCreated, so calls that finish after
        // the view is gone are released.
        this.contactPresenter.destroy();
    }

    @Override
    public void showModeViews(List<ModeViewListItem> modeViews) {
        this.modeViewList = modeViews;
        ArrayList<String> modeViewNames = new ArrayList<>();
        if (!modeViews.isEmpty()) {
            for (ModeViewListItem modeView : modeViews) {
                modeViewNames.add(modeView.getModeName());
            }
        }
        setupSpinner(modeViewNames, this.spnMsgMode, this.classInfo.getModeViewPos());
    }

    @Override
    public void showModeContacts(ContactSchoolLevelList contactList) {
        // khong can lam gi
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        // The spinner and its visible item stay enabled and are marked selected while the dropdown
        // is open, so selected-state styling applies only during that time.
        setSpinnerEnabledState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabledState(spinner, true, false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each modeViewId checked below matches exactly one block, so only one block fills list
        // and no two option lists get mixed.
        List<String> list = new ArrayList<>();
        // Ends up as the index of the last sub-option flagged isSelected, or 0 if none is flagged.
        // Example: options [X, Y*, Z] give list [X, Y, Z] and selectedPos 1.
        int selectedPos = 0;
        if (parent == this.spnMsgMode && this.modeViewList != null) {
            // Clears the previous mode's panel first, so only the panel for the new mode stays
            // visible.
            hideAllOptionLayouts();
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 26) {
                lnDot.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }
                // The spinner is rebuilt even when getViewSubOption is null; it then has no items.
                setupSpinner(list, spinner_dot, selectedPos);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33) {
                lnFromDateToDate.setVisibility(View.VISIBLE);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 46 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 45 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 39 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 19) {
                lnHocKy.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(list, spnSemester, selectedPos);
            }

            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 43 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 44) {
                lnKyThi.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(list, spinner_ky_thi, selectedPos);
            }

            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51) {
                lnMonth.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(list, spinner_evaluate_sticker_month_include_week, selectedPos);
                // With the flag at 0 (nothing saved), the default position from the server is
                // stored as posValue; with the flag at 1, the saved position is kept for
                // restoreSavedState to apply.
                if (classInfo.getChekLoadData() == 0) {
                    classInfo.setPosValue(selectedPos);
                }

                // Create and display week spinner
                lnWeek.setVisibility(View.VISIBLE);
                // The week list is built apart from list because both spinners are shown together
                // for modes 48 and 51.
                List<String> week_list = new ArrayList<>();
                int week_posSelected = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().size(); i++) {
                        week_list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(i).isSelected()) {
                            this.selectedWeekIndex = i;
                            week_posSelected = i;
                        }
                    }
                }
                // The week default goes into posValue2, which restoreSavedState applies to the
                // week spinner when weekId is not empty.
                setupSpinner(week_list, spinner_evaluate_sticker_week, week_posSelected);
                if (classInfo.getChekLoadData() == 0) {
                    classInfo.setPosValue2(week_posSelected);
                }
            }

            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 40) {
                lnMonth.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }

                setupSpinner(list, spinner_evaluate_sticker_month_include_week, selectedPos);
                if (classInfo.getChekLoadData() == 0) {
                    classInfo.setPosValue(selectedPos);
                }
            }

            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 49 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 52) {
                lnMonth.setVisibility(View.VISIBLE);
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        list.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            this.selectedSubOptionIndex = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(list, spinner_evaluate_sticker_month_include_week, selectedPos);
                if (classInfo.getChekLoadData() == 0) {
                    classInfo.setPosValue(selectedPos);
                }
            }

            // The single-date modes always start with today's date; a saved date replaces it only
            // through restoreSavedState when the flag is 1.
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 50 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 54) {
                lnDay.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = 1 + calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Example: 7 March 2024 is shown as 07/03/2024.
                editDate.setText(formatDate(day, month, year));
            }

            // This runs after the panel's spinners are rebuilt with default positions, so the
            // saved positions set here win over those defaults.
            if (classInfo.getChekLoadData() == 1) { //Neu da luu du lieu thi update lai gia tri da luu
                restoreSavedState();
            }
        }
    }

    /**
     * Applies the saved values for whichever ids gotoContactFragment left non-empty; it cleared
     * the ids of the other modes, so mostly only the current mode's spinner is reset. posValue
     * serves every single-list spinner, and posValue2 only the week spinner.
     */
    public void restoreSavedState() {
        // Records the mode actually selected now, so the next Next or restore uses the current
        // position.
        classInfo.setModeViewPos(spnMsgMode.getSelectedItemPosition());
        if (!TextUtils.isEmpty(classInfo.getFromDate())) {
            editFromDate.setText(classInfo.getFromDate());
        }
        if (!TextUtils.isEmpty(classInfo.getToDate())) {
            editToDate.setText(classInfo.getToDate());
        }
        // Single-date modes store their date in fromDate, so editDate is restored from that field
        // as well.
        if (!TextUtils.isEmpty(classInfo.getFromDate())) {
            editDate.setText(classInfo.getFromDate());
        }
        if (!TextUtils.isEmpty(classInfo.getPeriodId())) {
            spinner_dot.setSelection(classInfo.getPosValue());
        }

        if (!TextUtils.isEmpty(classInfo.getSemesterId())) {
            spnSemester.setSelection(classInfo.getPosValue());
        }

        if (!TextUtils.isEmpty(classInfo.getExamId())) {
            spinner_ky_thi.setSelection(classInfo.getPosValue());
        }

        if (!TextUtils.isEmpty(classInfo.getMonthId())) {
            spinner_evaluate_sticker_month_include_week.setSelection(classInfo.getPosValue());
        }

        if (!TextUtils.isEmpty(classInfo.getWeekId())) {
            spinner_evaluate_sticker_week.setSelection(classInfo.getPosValue2());
        }
        // Resetting the flag makes later mode changes on this screen use the server defaults
        // instead of the saved positions again.
        classInfo.setChekLoadData(0);
    }

    /**
     * Hides every option panel; onItemSelected then shows only the one that the mode needs.
     */
    public void hideAllOptionLayouts() {
        lnHocKy.setVisibility(View.GONE);
        lnFromDateToDate.setVisibility(View.GONE);
        lnDot.setVisibility(View.GONE);
        lnMonth.setVisibility(View.GONE);
        lnMonth2.setVisibility(View.GONE);
        lnDay.setVisibility(View.GONE);
        lnKyThi.setVisibility(View.GONE);
        lnWeek.setVisibility(View.GONE);
    }

    /**
     * Order matters. The adapter is told defaultPos before it is attached, and the spinner is
     * selected at defaultPos, so both agree on the highlighted item. Registering this fragment as
     * events listener gives the open/close styling through onOpened and onClosed.
     */
    public void setupSpinner(List<String> data, CustomSpinner spinner, int defaultPos) {
        SpinnerWithHintAdapter spinnerAdapter = new SpinnerWithHintAdapter(this.getContext2(), R.layout.spinner_item_evaluation_selection, data, false, false);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerAdapter.setSelectedPosition(defaultPos);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSpinnerEventsListener(this);
        spinner.setSelection(defaultPos);
        spinner.setOnItemSelectedListener(this);
        spinnerAdapter.notifyDataSetChanged();
        // Reduce dropdown height
        reduceSpinnerDropDownHeight(spinner);
    }

    /**
     * Returns early on a null spinner or when no item view has been laid out yet; otherwise it
     * applies the same enabled and selected state to the shown item view and, if it is a
     * ViewGroup, to all of its children.
     */
    private void setSpinnerEnabledState(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();
        if (selectedView != null) {
            if (selectedView instanceof ViewGroup) {
                setViewEnabledRecursive(selectedView, enabled, selected);
            } else {
                selectedView.setEnabled(enabled);
                selectedView.setSelected(selected);
            }
        }
    }

    /**
     * Depth-first walk; every descendant gets the same enabled and selected values as the root.
     */
    private void setViewEnabledRecursive(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                View child = group.getChildAt(index);
                setViewEnabledRecursive(child, enabled, selected);
            }
        }
    }

    /**
     * Reads Spinner's private mPopup field by reflection and casts it to ListPopupWindow to cap
     * the dropdown height. The estimate is item count times the pixel value from
     * AppUtils.dpToPixels(50). Example: 150 px per item and 6 items give 900, which is over 800,
     * so the height becomes 800; 4 items give 600, so the height wraps its content. Any exception
     * (missing field, failed cast) is logged, and the popup keeps its default height.
     */
    private void reduceSpinnerDropDownHeight(Spinner spinner) {
        try {
            ArrayAdapter adp = (ArrayAdapter)spinner.getAdapter();
            int count = adp.getCount();
            final int height = AppUtils.dpToPixels(50);
            //Changing the height of popup
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            //Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            int customPopHeight = height * count;
            if (customPopHeight > 800) {
                popupWindow.setHeight(800);
            } else {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedActivity.class.getSimpleName(), "reduceSpinnerDropDownHeight", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the class chooser's reply with result code 100 is handled; other results leave the
        // current class and modes unchanged.
        if (requestCode == this.requestCodeChooseClass) {
            if (resultCode == 100) {
                Bundle bundle = data.getExtras();
                // The chooser's ClassItem replaces classInfo completely, including its load-data
                // flag and saved positions, before the modes are reloaded for the new class.
                this.classInfo = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                edClassName.setText(classInfo.getClassName());
                this.classId = classInfo.getClassId(); //Lay class id
                // Leads to showModeViews again, which rebuilds the mode spinner for the new class.
                this.contactPresenter.loadSmsTypes(classInfo.getClassId());
            }
        }
    }

    @OnClick(R.id.tvStudentClass)
    public void gotoClassesFragment() {
        // The chooser is started for a result with requestCodeChooseClass, so its choice comes
        // back through onActivityResult.
        Intent intent = new Intent(getActivity(), ScoreListChooseClassActivity.class);
        intent.putExtra("allSchool", true);
        intent.putExtra("isFromScoreScreen", false);
        intent.putExtra("title", getString(com.jalrolix.smasplus.R.string.contact_title_choose_class));
        startActivityForResult(intent, requestCodeChooseClass);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before loadSmsTypes here or in onActivityResult; onDestroyView
        // destroys it.
        contactPresenter = new ContactPresenter();
        contactPresenter.attachView(this);
        // Without a classInfo no modes are loaded, and the mode spinner stays empty until a class
        // is chosen.
        if (this.classInfo != null) {
            edClassName.setText(this.classInfo.getClassName() != null ? this.classInfo.getClassName() : getString(com.jalrolix.smasplus.R.string.null_text_class_name));
            contactPresenter.loadSmsTypes(this.classInfo.getClassId());
        }
        spnMsgMode.setOnItemSelectedListener(this);
        messageView.setText("Lựa chọn liên lạc");
        // Both range fields start at today, so the range is valid (from equals to) before the user
        // changes anything.
        initDefaultDates();
    }

    private void initDefaultDates() {
        Calendar calendar = Calendar.getInstance();
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        toDay = fromDay;
        fromMonth = 1 + calendar.get(Calendar.MONTH);
        toMonth = fromMonth;
        toYear = calendar.get(Calendar.YEAR);
        fromYear = toYear;

        // update text
        editFromDate.setText(formatDate(fromDay, fromMonth, fromYear));
        editToDate.setText(formatDate(toDay, toMonth, toYear));
    }

    /**
     * Pads day and month to two digits; the year is printed as is. Example: formatDate(5, 3, 2024)
     * returns "05/03/2024", and formatDate(12, 11, 2024) returns "12/11/2024".
     */
    private String formatDate(int day, int month, int year) {
        return String.format("%s/%s/%s", day < 10 ? String.format("0%s", String.valueOf(day)) : String.valueOf(day), month < 10 ? String.format("0%s", String.valueOf(month)) : String.valueOf(month), year);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.editFromDate)
    public void onEditFromDateClicked() {
        // The picker opens on the current from-date and needs a 0-based month, hence fromMonth -
        // 1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> onFromDateSet(view, year, monthOfYear, dayOfMonth),
            fromYear, fromMonth - 1, fromDay);
        datePickerDialog.setOnDismissListener(dialogInterface -> onFromDateDismiss(dialogInterface));
        // The field is marked selected while the dialog is open; onFromDateDismiss clears the
        // mark.
        AppUtils.setSelectedRecursive(editFromDate, true);
        datePickerDialog.show();
    }

    /**
     * The new date is applied first so that isFromDateValid can check it, and then rolled back if
     * it comes after the to-date. Example: with to = 10/03/2024, picking 12/03/2024 shows the
     * message and keeps the old from-date and the text.
     */
    private void onFromDateSet(DatePicker view, int year, int month, int day) {
        int dayTemp = fromDay, monthTemp = fromMonth, yearTemp = fromYear;
        fromDay = day;
        fromMonth = 1 + month;
        fromYear = year;
        if (!isFromDateValid()) {
            showMessage(getString(R.string.from_the_day_must_be_smaller_to_the_date), false);
            fromDay = dayTemp;
            fromMonth = monthTemp;
            fromYear = yearTemp;
            return;
        }
        editFromDate.setText(formatDate(fromDay, fromMonth, fromYear));
    }

    private void onFromDateDismiss(DialogInterface dialogInterface) {
        AppUtils.setSelectedRecursive(editFromDate, false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.editToDate)
    public void onEditToDateClicked() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> onToDateSet(view, year, monthOfYear, dayOfMonth),
                toYear, toMonth - 1, toDay);
        datePickerDialog.setOnDismissListener(dialogInterface -> onToDateDismiss(dialogInterface));
        AppUtils.setSelectedRecursive(editToDate, true);
        datePickerDialog.show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.editDate)
    public void onEditDateClicked() {
        // This picker opens on and writes to the to-date fields, so editDate and editToDate share
        // toDay/toMonth/toYear.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> onEditDateSet(view, year, monthOfYear, dayOfMonth),
                toYear, toMonth - 1, toDay);
        datePickerDialog.setOnDismissListener(dialogInterface -> onEditDateDismiss(dialogInterface));
        AppUtils.setSelectedRecursive(editDate, true);
        datePickerDialog.show();
    }

    /**
     * No range check here; the date is stored and shown as picked.
     */
    private void onEditDateSet(DatePicker view, int year, int month, int day) {
        toDay = day;
        toMonth = 1 + month;
        toYear = year;
        editDate.setText(formatDate(toDay, toMonth, toYear));
    }

    private void onEditDateDismiss(DialogInterface dialogInterface) {
        AppUtils.setSelectedRecursive(editDate, false);
    }

    /**
     * Same pattern as onFromDateSet, on the to side: apply, check that from is on or before to,
     * and on failure restore the old values and keep the text.
     */
    private void onToDateSet(DatePicker view, int year, int month, int day) {
        int dayTemp = toDay, monthTemp = toMonth, yearTemp = toYear;
        toDay = day;
        toMonth = 1 + month;
        toYear = year;
        if (!isFromDateValid()) {
            showMessage(getString(R.string.from_the_day_must_be_smaller_to_the_date), false);
            toDay = dayTemp;
            toMonth = monthTemp;
            toYear = yearTemp;
            return;
        }
        editToDate.setText(formatDate(toDay, toMonth, toYear));
    }

    private void onToDateDismiss(DialogInterface dialogInterface) {
        AppUtils.setSelectedRecursive(editToDate, false);
    }

    /**
     * Equal dates count as valid. Both calendars take the current time of day, and the from
     * calendar is created first, so for the same date toTime is never below fromTime.
     */
    public boolean isFromDateValid() {
        // Stored months are 1-based, Calendar months are 0-based
        Calendar fromDateCalendar = Calendar.getInstance();
        fromDateCalendar.set(1900 + fromYear, fromMonth - 1, fromDay);
        long fromTime = fromDateCalendar.getTimeInMillis();
        Calendar toDateCalendar = Calendar.getInstance();
        toDateCalendar.set(1900 + toYear, toMonth - 1, toDay);
        long toTime = toDateCalendar.getTimeInMillis();
        if (fromTime <= toTime) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnNext)
    public void gotoContactFragment() {
        // Does nothing unless the host is present and a class has been chosen; the cast assumes
        // the host is a ContactActivity.
        ContactActivity activity = (ContactActivity) getActivity();
        if (activity != null && classInfo != null) {
            Bundle bundle = new Bundle();
            // Setting the flag to 1 makes onItemSelected call restoreSavedState when this screen
            // is shown again with this classInfo, which comes from the arguments or from the
            // class chooser.
            classInfo.setChekLoadData(1);

            // Each mode block below copies its own selections into classInfo and clears the ids of
            // the other modes. This way restoreSavedState later finds only the current mode's ids
            // non-empty.
            if (modeViewList != null && spnMsgMode.getSelectedItemPosition() >= 0) {
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()) != null) {
                    classInfo.setModeViewId(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId());
                    classInfo.setModeViewPos(spnMsgMode.getSelectedItemPosition());
                    classInfo.setModeViewName(spnMsgMode.getSelectedItem().toString());
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33 ||
                            modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33) {
                        classInfo.setFromDate(editFromDate.getText().toString());
                        classInfo.setToDate(editToDate.getText().toString());
                        classInfo.setMonthId("");
                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue(editFromDate.getText().toString());
                        classInfo.setValue2(editToDate.getText().toString());
                    }
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 26 && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                        // The sub-option list filled this spinner in the same order, so the
                        // spinner position indexes the matching id.
                        String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_dot.getSelectedItemPosition()).getSubOptionId();
                        classInfo.setPeriodId(id);
                        classInfo.setPosValue(spinner_dot.getSelectedItemPosition());
                        classInfo.setValue(spinner_dot.getSelectedItem().toString());

                        classInfo.setMonthId("");
                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51) {
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                            String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
                            classInfo.setMonthId(id);
                            classInfo.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
                            classInfo.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());
                        }

                        // For modes 48 and 51 the week is stored next to the month: weekId,
                        // posValue2 and value2.
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2() != null) {
                            String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(spinner_evaluate_sticker_week.getSelectedItemPosition()).getSubOptionId();
                            classInfo.setWeekId(id);
                            classInfo.setPosValue2(spinner_evaluate_sticker_week.getSelectedItemPosition());
                            classInfo.setValue2(spinner_evaluate_sticker_week.getSelectedItem().toString());
                        }
                        classInfo.setExamId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }
                    if ((modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 46 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 45 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 39 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 19)
                            && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                        String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spnSemester.getSelectedItemPosition()).getSubOptionId();
                        classInfo.setSemesterId(id);
                        classInfo.setPosValue(spnSemester.getSelectedItemPosition());
                        classInfo.setValue(spnSemester.getSelectedItem().toString());

                        classInfo.setMonthId("");
                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }

                    if ((modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 43 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 44)
                            && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                        String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_ky_thi.getSelectedItemPosition()).getSubOptionId();
                        classInfo.setExamId(id);
                        classInfo.setPosValue(spinner_ky_thi.getSelectedItemPosition());
                        classInfo.setValue(spinner_ky_thi.getSelectedItem().toString());

                        classInfo.setMonthId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 40 && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                        String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
                        classInfo.setMonthId(id);
                        classInfo.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
                        classInfo.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());

                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }

                    // Runs after the earlier block for 43 and 44 and sets the same fields. When
                    // the sub-option list is null, the exam id and value become empty and posValue
                    // becomes -1.
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 43 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 44) {
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                            String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_ky_thi.getSelectedItemPosition()).getSubOptionId();
                            classInfo.setExamId(id);
                            classInfo.setPosValue(spinner_ky_thi.getSelectedItemPosition());
                            classInfo.setValue(spinner_ky_thi.getSelectedItem().toString());
                        } else {
                            classInfo.setExamId("");
                            classInfo.setPosValue(-1);
                            classInfo.setValue("");
                        }
                        classInfo.setMonthId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }

                    if ((modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 49 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 52)
                            && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                        String id = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
                        classInfo.setMonthId(id);
                        classInfo.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
                        classInfo.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());

                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }

                    // The single-date modes keep their date in fromDate, which restoreSavedState
                    // also copies back into editDate.
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 50 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 54) {
                        classInfo.setFromDate(editDate.getText().toString());
                        classInfo.setMonthId("");
                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue("");
                        classInfo.setValue2("");
                        classInfo.setToDate("");
                    }

                    // These modes have no option panel, so every option field is cleared.
                    if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 30 ||
                            modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 28 ||
                            modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 53) {
                        classInfo.setMonthId("");
                        classInfo.setExamId("");
                        classInfo.setWeekId("");
                        classInfo.setPeriodId("");
                        classInfo.setSemesterId("");
                        classInfo.setValue("");
                        classInfo.setValue2("");
                        classInfo.setFromDate("");
                        classInfo.setToDate("");
                    }

                }
            }
            // Key matches the one onCreate reads; ContactFragment gets the same wrapped ClassItem,
            // with the load-data flag at 1.
            bundle.putParcelable("mClassInfo", Parcels.wrap(classInfo));
            activity.showFragment(ContactFragment.newInstance(), bundle);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
