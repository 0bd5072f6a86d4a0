/*
 * Lets the user pick a class and a contact mode, plus whatever that mode needs (a sub-option
 * spinner, a from/to date range or one date), then passes the filled-in ClassItem to
 * ContactActivity and closes. onCreate attaches a ContactPresenter and asks it for the class list.
 * showModeContacts then picks a default class and requests that class's SMS types, and
 * showModeViews fills the mode spinner. onItemSelected shows only the option rows the selected
 * mode id uses. The done button copies the chosen ids, positions and labels into selectedClass and
 * blanks the fields that mode does not use. Picking another class through
 * ScoreListChooseClassActivity replaces selectedClass and reloads its modes.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.ContactPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ModeViewListView;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.ModeViewListItem;
import com.jalrolix.smas.model.ViewSubOptionItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves three listener roles: presenter callbacks through ModeViewListView, dropdown open and
 * close events through SpinnerEventsListener, and item selection for every spinner that
 * setupSpinner configures. Only selections on spnMsgMode do any work.
 */
@SuppressLint("NonConstantResourceId")
public class SelectionContactActivity extends BaseActivity implements ModeViewListView,  CustomSpinner.SpinnerEventsListener , AdapterView.OnItemSelectedListener {
    /**
     * Each of the six CustomSpinner fields gets this activity as its events listener in onCreate,
     * and gets its adapter and item listener through setupSpinner.
     */
    @BindView(R.id.spinner_dot)
    CustomSpinner spinner_dot;
    @BindView(R.id.spnMsgMode)
    CustomSpinner spnMsgMode;
    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spinner_ky_thi)
    CustomSpinner spinner_ky_thi;
    @BindView(R.id.spinner_evaluate_sticker_month_include_week)
    CustomSpinner spinner_evaluate_sticker_month_include_week;
    @BindView(R.id.spinner_evaluate_sticker_week)
    CustomSpinner spinner_evaluate_sticker_week;
    /**
     * editFromDate and editToDate show dd/MM/yyyy text made by formatDate. The fromDay..toYear int
     * fields hold the same dates with one-based months, and the pickers and the order check read
     * those ints, not this text.
     */
    @BindView(R.id.edit_from_date)
    EditText editFromDate;
    @BindView(R.id.edit_to_date)
    EditText editToDate;
    /**
     * Option rows. hideAllOptionRows hides all eight of them, and onItemSelected then shows the
     * ones the current mode id needs.
     */
    @BindView(R.id.lnHocKy)
    LinearLayout lnHocKy;
    @BindView(R.id.lnFromDateToDate)
    LinearLayout lnFromDateToDate;
    @BindView(R.id.lnDot)
    LinearLayout lnDot;
    @BindView(R.id.lnMonth)
    LinearLayout lnMonth;
    @BindView(R.id.lnWeek)
    LinearLayout lnWeek;
    @BindView(R.id.lnMonth2)
    LinearLayout lnMonth2;
    @BindView(R.id.lnDay)
    LinearLayout lnDay;
    /**
     * Single-date field for mode ids 50 and 54. Its picker reads and writes toDay, toMonth and
     * toYear, the same fields the to-date picker uses, but it never changes editToDate's text.
     */
    @BindView(R.id.edit_evaluate_activity_date)
    EditText editDate;
    @BindView(R.id.lnKyThi)
    LinearLayout lnKyThi;

    /**
     * showModeContacts toggles llContent and llEmpty: llContent when at least one class name
     * exists, llEmpty otherwise.
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rltClass)
    RelativeLayout rltClass;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmpty;
    @BindView(R.id.messageView)
    TextView messageView;
    /**
     * Request code for the class picker. onActivityResult accepts a result only when this code
     * matches and the result code is also 100.
     */
    private int classRequestCode = 100;
    /**
     * Collects every choice and is handed to ContactActivity. It stays null until showModeContacts
     * or a class pick sets it, and gotoContactFragment returns early while it is null.
     * showModeViews and onItemSelected dereference it, so it must be set before the modes arrive.
     */
    private ClassItem selectedClass;
    /**
     * Modes of the current class. It is null when none have arrived or the list was empty. Code
     * reads it at spnMsgMode's selected position, so the spinner's items must stay in the same
     * order as this list.
     */
    private List<ModeViewListItem> modeViewList;
    private ContactPresenter presenter;
    /**
     * Index of the last sub-option marked selected in the current mode's first list (and, for the
     * week spinner, its second list). onItemSelected updates it while filling spinners.
     */
    private int selectedSubOptionPos = 0, selectedWeekSubOptionPos = 0;
    /**
     * Id of the class picked through the class picker. onActivityResult sets it.
     */
    long selectedClassId;

    @OnClick(R.id.imgBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Opens the class picker with its display options and title. The pick comes back through
     * onActivityResult under classRequestCode.
     */
    @OnClick(R.id.rltClass)
    public void gotoClassesFragment() {
        Intent intent = new Intent(getContext(), ScoreListChooseClassActivity.class);
        intent.putExtra("allSchool", true);
        intent.putExtra("isFromScoreScreen", false);
        intent.putExtra("title", getString(R.string.contact_title_choose_class));
        startActivityForResult(intent, classRequestCode);
    }


    /**
     * Grades from the last showModeContacts. classItems is reassigned for each grade in the loop,
     * so it ends up holding the last grade's classes.
     */
    protected List<GradleItem> gradleItems;
    protected List<ClassItem> classItems;
    private ArrayList<String> classNames;

    /**
     * Builds the class-name list from the grades and picks a default class. Example: view-all on
     * with grades A:[1A, 1B] and B:[] gives names [all-grades label, 1A, 1B], selects an item with
     * id 0 and requests SMS types for 0. With view-all off, the same data selects 1A and requests
     * 1A's id. With view-all on but no classes, the list still holds its one label, so the content
     * branch runs with the all-grades item.
     */
    @Override
    public void showModeContacts(ContactSchoolLevelList list) {
        classNames = new ArrayList<>();
        gradleItems = list.getListGradle();
        // Used only when view-all is on. It is then replaced by an item with the all-grades label
        // and class id 0.
        ClassItem allClass = new ClassItem();
        // The first class of the first grade that has any classes. Grades with a null or empty
        // class list are skipped.
        ClassItem firstClass = null;

        // View-all puts its label at index 0, ahead of every class name.
        if (list.isViewAll()) {
            classNames.add(0, getString(R.string.all_grades));
            allClass = new ClassItem(getString(R.string.all_grades), 0);
        }
        for (GradleItem gradleItem : gradleItems) {
            classItems = gradleItem.getClassItems();
            if (classItems != null && classItems.size() > 0) {
                if (firstClass == null)
                    firstClass = classItems.get(0);
                for (ClassItem classItem : classItems) {
                    classNames.add(classItem.getClassName());

                }
            }
        }
        if (classNames != null && gradleItems != null && classNames.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);

            if (list.isViewAll()) {
                selectedClass = allClass;
            } else {
                selectedClass = firstClass;
            }

            // Index 0 always names the chosen default: either the all-grades label or firstClass's
            // name, because firstClass's name is the first one added.
            tvClassName.setText(classNames.get(0));

            // Requests the modes for the chosen class id, which is 0 for the all-grades item.
            presenter.loadSmsTypes(selectedClass.getClassId());

        } else if (classNames != null && (classNames.size() == 0 || (classNames.get(0) != null && getString(R.string.all_grades).equalsIgnoreCase(classNames.get(0)) && classNames.size() == 1))) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_contact_send_sms_from_home_activity;
    }

    /**
     * Starts this screen with the class item wrapped by Parceler under ARG_CLASS_INFO, the key
     * onActivityResult also reads.
     */
    public static void launch(Context context, ClassItem classItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classItem));
        Intent intent = new Intent(context, SelectionContactActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Balances the attachView call made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Pads day and month to two digits and prints the year as given. For example, day 5 and month
     * 3 give "05/03/" followed by the year, while day 12 and month 11 give "12/11/".
     */
    @SuppressLint("DefaultLocale")
    private String formatDate(int day, int month, int year) {
        return String.format("%s/%s/%s", day < 10 ? String.format("0%s", day) : String.valueOf(day),
                month < 10 ? String.format("0%s", month) : String.valueOf(month),
                year);
    }

    /**
     * Opens a picker on the to-date fields. DatePickerDialog takes zero-based months, so toMonth
     * is lowered by one here and raised again in onDateSelected.
     */
    @OnClick(R.id.edit_evaluate_activity_date)
    public void onEditDateClicked() {
        // The lambdas call private handlers through this reference. It is the same object as this.
        com.jalrolix.smas.ui.activity.SelectionContactActivity currentActivity = this;

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) ->
                        currentActivity.onDateSelected(view, year, monthOfYear, dayOfMonth),
                toYear, (toMonth - 1), toDay);
        datePickerDialog.setOnDismissListener(dialog -> currentActivity.onDateDismissed(dialog));
        // Marks the field and its children as selected while the dialog is open. onDateDismissed
        // clears the mark.
        AppUtils.setSelectedRecursive(editDate, true);
        datePickerDialog.show();
    }

    /**
     * Stores the pick into the shared to-date fields with a one-based month and writes the text.
     * Unlike onToDateSelected, it runs no from/to order check.
     */
    private void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        toDay = dayOfMonth;
        toMonth = monthOfYear + 1;
        toYear = year;
        editDate.setText(formatDate(dayOfMonth, toMonth, year));
    }

    /**
     * Runs on every dismissal, whether a date was set or the dialog was cancelled, so the
     * highlight is always cleared.
     */
    private void onDateDismissed(DialogInterface dialog) {
        AppUtils.setSelectedRecursive(editDate, false);
    }

    /**
     * Opens a picker on the current from date, with the month converted to zero-based for the
     * dialog.
     */
    @OnClick(R.id.edit_from_date)
    public void onEditFromDateClicked() {
        com.jalrolix.smas.ui.activity.SelectionContactActivity currentActivity = this;

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) ->
                        currentActivity.onFromDateSelected(view, year, monthOfYear, dayOfMonth),
                fromYear, (fromMonth - 1), fromDay);
        datePickerDialog.setOnDismissListener(dialog -> currentActivity.onFromDateDismissed(dialog));
        AppUtils.setSelectedRecursive(editFromDate, true);
        datePickerDialog.show();
    }

    /**
     * Opens a picker on the current to date, with the month converted to zero-based for the
     * dialog.
     */
    @OnClick(R.id.edit_to_date)
    public void onEditToDateClicked() {
        com.jalrolix.smas.ui.activity.SelectionContactActivity currentActivity = this;

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) ->
                        currentActivity.onToDateSelected(view, year, monthOfYear, dayOfMonth),
                toYear, (toMonth - 1), toDay);
        datePickerDialog.setOnDismissListener(dialog -> currentActivity.onToDateDismissed(dialog));
        AppUtils.setSelectedRecursive(editToDate, true);
        datePickerDialog.show();
    }

    /**
     * From date with a one-based month. initDefaultDates sets it to today, and onFromDateSelected
     * changes it only when the new date keeps from on or before to.
     */
    private int fromDay;
    private int fromMonth;
    private int fromYear;

    /**
     * Writes the picked date in tentatively, because isFromDateNotAfterToDate reads the fields. If
     * the order check fails, it shows a message and puts the old values back, leaving the text
     * unchanged. Example: with the to date on day 10 of a month, picking day 12 of that month as
     * from fails and keeps the old from date.
     */
    private void onFromDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int temp = fromDay;
        int tempMonth = fromMonth;
        int tempYear = fromYear;

        fromDay = dayOfMonth;
        fromMonth = monthOfYear + 1;
        fromYear = year;

        if (!isFromDateNotAfterToDate()) {
            showMessage(getString(R.string.from_the_day_must_be_smaller_to_the_date), false);
            fromDay = temp;
            fromMonth = tempMonth;
            fromYear = tempYear;
        } else {
            editFromDate.setText(formatDate(fromDay, fromMonth, fromYear));
        }
    }

    private void onFromDateDismissed(DialogInterface dialog) {
        AppUtils.setSelectedRecursive(editFromDate, false);
    }

    /**
     * To date with a one-based month. It is shared with the single-date picker behind editDate.
     */
    private int toDay;
    private int toMonth;
    private int toYear;

    /**
     * Mirrors onFromDateSelected: assign, check the order, then either roll back with a message or
     * write the text.
     */
    private void onToDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int temp = toDay;
        int tempMonth = toMonth;
        int tempYear = toYear;

        toDay = dayOfMonth;
        toMonth = monthOfYear + 1;
        toYear = year;

        if (!isFromDateNotAfterToDate()) {
            showMessage(getString(R.string.from_the_day_must_be_smaller_to_the_date), false);
            toDay = temp;
            toMonth = tempMonth;
            toYear = tempYear;
        } else {
            editToDate.setText(formatDate(toDay, toMonth, toYear));
        }

    }

    private void onToDateDismissed(DialogInterface dialog) {
        AppUtils.setSelectedRecursive(editToDate, false);
    }




    /**
     * Estimates the dropdown height as 50dp per item and reads Spinner's private mPopup field
     * through reflection to set the popup height. Example: if dpToPixels(50) returns 100, then 10
     * items give 1000, which is over the cap, while 5 items give 500, which leaves the height at
     * wrap content. If the adapter is not an ArrayAdapter, the field is missing, or the popup is
     * not a ListPopupWindow, the exception is logged and the height is left as it was.
     */
    private void reduceSpinnerDropDownHeight(Spinner spinner) {
        try {
            ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
            int count = adapter.getCount();
            int sizeDropdown = count * AppUtils.dpToPixels(50);
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow =
                    (android.widget.ListPopupWindow) popup.get(spinner);

            // Cap the popup height at 800px
            if (sizeDropdown > 800) {
                popupWindow.setHeight(800);
            } else {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedActivity.class.getSimpleName(), "reduceSpinnerDropDownHeight", e);
        }
    }

    /**
     * Applies enabled and selected to the view and then recursively to every descendant, so nested
     * labels and icons change state together.
     */
    private void setViewTreeEnabledSelected(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int idx = 0; idx < vg.getChildCount(); idx++) {
                setViewTreeEnabledSelected(vg.getChildAt(idx), enabled, selected);
            }
        }
    }

    /**
     * Does nothing for a null spinner. When no item view exists yet (no adapter or no items), only
     * the spinner itself changes state.
     */
    private void setSpinnerEnabledSelected(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);

        if (spinner.getSelectedView() == null) {
            return;
        }

        View spinnerSelectedView = spinner.getSelectedView();

        if (spinnerSelectedView != null) {
            if (spinnerSelectedView instanceof ViewGroup) {
                setViewTreeEnabledSelected(spinnerSelectedView, enabled, selected);
            } else {
                spinnerSelectedView.setEnabled(enabled);
                spinnerSelectedView.setSelected(selected);
            }
        }
    }

    private void initDefaultDates() {
        Calendar cal = Calendar.getInstance();
        fromDay = toDay = cal.get(Calendar.DAY_OF_MONTH);
        fromMonth = toMonth = cal.get(Calendar.MONTH) + 1;
        fromYear = toYear = cal.get(Calendar.YEAR);

        editFromDate.setText(formatDate(fromDay, fromMonth, fromYear));
        editToDate.setText(formatDate(toDay, toMonth, toYear));
    }

    /**
     * Marks the spinner and its shown item as selected while the dropdown is open. onClosed clears
     * the mark and keeps the spinner enabled.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerEnabledSelected(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabledSelected(spinner, true, false);
    }

    public boolean isFromDateNotAfterToDate() {
        // Both dates are shifted the same way, so only their order matters
        Calendar calendar = Calendar.getInstance();
        // Both dates go through the same shift of 1900 years and their one-based months are made
        // zero-based, so comparing the two millisecond values gives their order. An equal from and
        // to date counts as valid.
        calendar.set(fromYear + 1900, fromMonth - 1, fromDay);
        // The same Calendar is reused, so the from value must be read before the second set
        // overwrites it. Both sets keep the same time-of-day from getInstance, so equal dates give
        // equal millis.
        long fromMillis = calendar.getTimeInMillis();
        calendar.set(toYear + 1900, toMonth - 1, toDay);
        return fromMillis <= calendar.getTimeInMillis();
    }

    /**
     * The presenter is attached before loadClassList so its callbacks have a view. The bound views
     * are used here only after super.onCreate, which is expected to have inflated getLayoutResId
     * and bound them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactPresenter();
        presenter.attachView(this);
        presenter.loadClassList(false);
        spnMsgMode.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spinner_dot.setSpinnerEventsListener(this);
        spinner_evaluate_sticker_month_include_week.setSpinnerEventsListener(this);
        spinner_evaluate_sticker_week.setSpinnerEventsListener(this);
        spinner_ky_thi.setSpinnerEventsListener(this);
        messageView.setText("Lựa chọn liên lạc");
        // Starts both the from and to dates at today, so the pair passes the order check until the
        // user changes one.
        initDefaultDates();
    }
    /**
     * A null list leaves the spinner and modeViewList untouched. Any other list refills spnMsgMode
     * at the position saved in selectedClass, which therefore must not be null. Because
     * setupSpinner registers this activity as the item listener, the spinner's selection callback
     * then runs onItemSelected, which shows that mode's option rows.
     */
    @Override
    public void showModeViews(List<ModeViewListItem> modeViewList) {
        ArrayList<String> listModeViews = new ArrayList<>();
        if (modeViewList != null) {
            // An empty list counts as none: the empty spinner has no mode for gotoContactFragment
            // to read.
            this.modeViewList = modeViewList.isEmpty() ? null : modeViewList;
            for (ModeViewListItem modeViewListItem : modeViewList) {
                listModeViews.add(modeViewListItem.getModeName());
            }

            setupSpinner(listModeViews, spnMsgMode, selectedClass.getModeViewPos());
        }
    }
    public void hideAllOptionRows() {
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
     * Maps the selected mode id to option rows. 26 shows the spinner_dot row. 33 shows the date
     * range. 46, 45, 39 and 19 show spnSemester. 43 and 44 show spinner_ky_thi. 48 and 51 show the
     * month and week spinners. 40, 49 and 52 show the month spinner only. 50 and 54 show the
     * single date. Any other id shows no row. Selections from the other spinners also arrive here
     * and are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spnMsgMode) {
            // With no modes there is nothing to index, so the rows keep their current visibility.
            if (null == modeViewList) return;
            // Hides every row first, so only the rows the new mode needs end up visible.
            hideAllOptionRows();
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 26) {
                lnDot.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                // Defaults to the first sub-option. If several are marked selected, the last
                // marked one wins.
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        listSubViews.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }

                setupSpinner(listSubViews, spinner_dot, selectedPos);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33) {
                lnFromDateToDate.setVisibility(View.VISIBLE);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 46 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 45 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 39 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 19) {
                lnHocKy.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        ViewSubOptionItem item = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i);
                        listSubViews.add(item.getSubOptionName());
                        if (item.isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }

                setupSpinner(listSubViews, spnSemester, selectedPos);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 43 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 44) {
                lnKyThi.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        listSubViews.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }

                setupSpinner(listSubViews, spinner_ky_thi, selectedPos);
            }
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51) {
                lnMonth.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        listSubViews.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(listSubViews, spinner_evaluate_sticker_month_include_week, selectedPos);
                // A chekLoadData of 0 means no saved choice is waiting, so the default positions
                // are stored in the item. When it is 1, restoreViewsFromClass reapplies the saved
                // positions below instead.
                if (selectedClass.getChekLoadData() == 0) {
                    selectedClass.setPosValue(selectedPos);
                }

                // The week spinner is filled from the second sub-option list, and its position is
                // kept separately in posValue2.
                lnWeek.setVisibility(View.VISIBLE);
                List<String> listSubViews2 = new ArrayList<>();
                int selectedPos2 = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().size(); i++) {
                        listSubViews2.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(i).isSelected()) {
                            selectedWeekSubOptionPos = i;
                            selectedPos2 = i;
                        }
                    }
                }
                setupSpinner(listSubViews2, spinner_evaluate_sticker_week, selectedPos2);
                if (selectedClass.getChekLoadData() == 0) {
                    selectedClass.setPosValue2(selectedPos2);
                }
            }

            // Fills the same month spinner as 48 and 51, but without the week row.
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 40) {
                lnMonth.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        listSubViews.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(listSubViews, spinner_evaluate_sticker_month_include_week, selectedPos);
                if (selectedClass.getChekLoadData() == 0) {
                    selectedClass.setPosValue(selectedPos);
                }
            }

            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 49 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 52) {
                lnMonth.setVisibility(View.VISIBLE);
                List<String> listSubViews = new ArrayList<>();
                int selectedPos = 0;
                if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
                    for (int i = 0; i < modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().size(); i++) {
                        listSubViews.add(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).getSubOptionName());
                        if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(i).isSelected()) {
                            selectedSubOptionPos = i;
                            selectedPos = i;
                        }
                    }
                }
                setupSpinner(listSubViews, spinner_evaluate_sticker_month_include_week, selectedPos);
                if (selectedClass.getChekLoadData() == 0) {
                    selectedClass.setPosValue(selectedPos);
                }
            }

            // Resets the single date to today every time this mode is selected. A restore that
            // runs afterwards may put the saved date back.
            if (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 50 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 54) {
                lnDay.setVisibility(View.VISIBLE);
                Calendar entryDateTmp = Calendar.getInstance();
                int entryDateDay = entryDateTmp.get(Calendar.DAY_OF_MONTH);
                int entryDateMonth = entryDateTmp.get(Calendar.MONTH) + 1;
                int entryDateYear = entryDateTmp.get(Calendar.YEAR);
                editDate.setText(formatDate(entryDateDay, entryDateMonth, entryDateYear));
            }

            // gotoContactFragment sets the flag to 1 on the item. The restore clears it, so saved
            // choices are reapplied only once.
            if (selectedClass.getChekLoadData() == 1)
                restoreViewsFromClass();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reapplies saved choices from selectedClass. Every non-empty id puts posValue into its
     * spinner, and the week spinner takes posValue2. gotoContactFragment blanks the ids a mode
     * does not use, so usually one applies. editDate and editFromDate both take the saved
     * fromDate. The setSelection calls reach onItemSelected with a parent other than spnMsgMode,
     * so they do not rerun the row setup.
     */
    public void restoreViewsFromClass() {
        selectedClass.setModeViewPos(spnMsgMode.getSelectedItemPosition());
        if (!TextUtils.isEmpty(selectedClass.getFromDate())) {
            editFromDate.setText(selectedClass.getFromDate());
        }

        if (!TextUtils.isEmpty(selectedClass.getToDate())) {
            editToDate.setText(selectedClass.getToDate());
        }

        if (!TextUtils.isEmpty(selectedClass.getFromDate())) {
            editDate.setText(selectedClass.getFromDate());
        }

        if (!TextUtils.isEmpty(selectedClass.getPeriodId())) {
            spinner_dot.setSelection(selectedClass.getPosValue());
        }

        if (!TextUtils.isEmpty(selectedClass.getSemesterId())) {
            spnSemester.setSelection(selectedClass.getPosValue());
        }

        if (!TextUtils.isEmpty(selectedClass.getExamId())) {
            spinner_ky_thi.setSelection(selectedClass.getPosValue());
        }
        if (!TextUtils.isEmpty(selectedClass.getMonthId())) {
            spinner_evaluate_sticker_month_include_week.setSelection(selectedClass.getPosValue());
        }
        if (!TextUtils.isEmpty(selectedClass.getWeekId())) {
            spinner_evaluate_sticker_week.setSelection(selectedClass.getPosValue2());
        }
        if(selectedClass != null)
        selectedClass.setChekLoadData(0);
    }

    /**
     * Builds a new adapter on every call, replacing any previous one. The position is passed to
     * both the adapter and the spinner. The height adjustment runs last because it reads the count
     * of the adapter just set.
     */
    public void setupSpinner(List<String> data, CustomSpinner spinner, int position) {
        SpinnerWithHintAdapter<String> spinnerAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection,
                data, false, false);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerAdapter.setSelectedPosition(position);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(this);
        spinnerAdapter.notifyDataSetChanged();
        reduceSpinnerDropDownHeight(spinner);
    }

    /**
     * Copies the current mode's choice into selectedClass and blanks the fields that mode does not
     * use. Mode 33 stores both dates, 26 stores periodId, 48 and 51 store monthId and weekId, the
     * semester modes store semesterId, 43 and 44 store examId, 40, 49 and 52 store monthId, 50 and
     * 54 store the single date, and 30, 28 and 53 clear everything. Other ids keep whatever the
     * item held.
     */
    @OnClick(R.id.btnDone)
    public void gotoContactFragment() {

        if(selectedClass == null)
        return;
        Bundle mBundle = new Bundle();

        // Flags the item so the next onItemSelected on it restores these choices.
        selectedClass.setChekLoadData(1);

        // Without modes, the item is still sent with only the flag changed.
        if (modeViewList != null) {
            selectedClass.setModeViewId(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId());
            selectedClass.setModeViewPos(spnMsgMode.getSelectedItemPosition());
            selectedClass.setModeViewName(spnMsgMode.getSelectedItem().toString());

            if(modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 33   ) {
                selectedClass.setFromDate(editFromDate.getText().toString());
                selectedClass.setToDate(editToDate.getText().toString());

                selectedClass.setMonthId("");
                selectedClass.setExamId("");
                selectedClass.setWeekId("");
                selectedClass.setPeriodId("");
                selectedClass.setSemesterId("");
                selectedClass.setValue(editFromDate.getText().toString());
                selectedClass.setValue2(editToDate.getText().toString());
            }


        }

        // The sub-option is found at the spinner's position. This works because onItemSelected
        // built the spinner from the same list, in the same order.
        if (modeViewList != null && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 26 && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {
            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_dot.getSelectedItemPosition()).getSubOptionId();

            selectedClass.setPeriodId(subViewId);
            selectedClass.setPosValue(spinner_dot.getSelectedItemPosition());
            selectedClass.setValue(spinner_dot.getSelectedItem().toString());

            selectedClass.setMonthId("");
            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");

        }
        // The month and week ids are set in two blocks, each guarded by its own list, so one can
        // be stored while the other list is null.
        if (modeViewList != null && ((modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51) && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null)) {
            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setMonthId(subViewId);
            selectedClass.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
            selectedClass.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());
        }
        if (modeViewList != null && ((modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51) && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2() != null)) {
            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption2().get(spinner_evaluate_sticker_week.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setWeekId(subViewId);
            selectedClass.setPosValue2(spinner_evaluate_sticker_week.getSelectedItemPosition());
            selectedClass.setValue2(spinner_evaluate_sticker_week.getSelectedItem().toString());
        }
        // Clears the other modes' fields even when both sub-option lists are null.
        if (modeViewList != null && (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 48 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 51)) {
            selectedClass.setExamId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }


        // Semester modes store the spnSemester choice, using the same list-and-position lookup as
        // mode 26.
        if (modeViewList != null && (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 46 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 45 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 39 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 19) && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {

            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spnSemester.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setSemesterId(subViewId);
            selectedClass.setPosValue(spnSemester.getSelectedItemPosition());
            selectedClass.setValue(spnSemester.getSelectedItem().toString());

            selectedClass.setMonthId("");
            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }

        // The spinner_ky_thi choice is stored in examId.
        if (modeViewList != null && (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 43 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 44) && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {

            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_ky_thi.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setExamId(subViewId);
            selectedClass.setPosValue(spinner_ky_thi.getSelectedItemPosition());
            selectedClass.setValue(spinner_ky_thi.getSelectedItem().toString());

            selectedClass.setMonthId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }

        // Mode 40 reads the month spinner and stores monthId, with posValue and the item label.
        if (modeViewList != null && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 40 && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {

            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setMonthId(subViewId);
            selectedClass.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
            selectedClass.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());

            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }

        // Modes 49 and 52 store the month spinner's choice the same way as mode 40.
        if (modeViewList != null && (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 49 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 52) && modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption() != null) {

            String subViewId = modeViewList.get(spnMsgMode.getSelectedItemPosition()).getViewSubOption().get(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition()).getSubOptionId();
            selectedClass.setMonthId(subViewId);
            selectedClass.setPosValue(spinner_evaluate_sticker_month_include_week.getSelectedItemPosition());
            selectedClass.setValue(spinner_evaluate_sticker_month_include_week.getSelectedItem().toString());

            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }

        //ngay nhap
        if (modeViewList != null && (modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 50 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 54)) {

            // The single date is kept in fromDate, and value stays blank, unlike the date-range
            // mode, which also copies the dates into value and value2.
            selectedClass.setFromDate(editDate.getText().toString());
            selectedClass.setMonthId("");
            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue("");
            selectedClass.setValue2("");
            selectedClass.setToDate("");
        }

        // These modes need no sub-option, so every field is blanked.
        if (modeViewList != null && ( modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 30 || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 28
                || modeViewList.get(spnMsgMode.getSelectedItemPosition()).getModeViewId() == 53)) {

            selectedClass.setMonthId("");
            selectedClass.setExamId("");
            selectedClass.setWeekId("");
            selectedClass.setPeriodId("");
            selectedClass.setSemesterId("");
            selectedClass.setValue("");
            selectedClass.setValue2("");
            selectedClass.setFromDate("");
            selectedClass.setToDate("");
        }

        mBundle.putParcelable("mClassInfo", Parcels.wrap(selectedClass));
        // Hands the item to ContactActivity, then finishes so this screen is removed from the back
        // stack.
        ContactActivity.start(getContext(), selectedClass, true);
        SelectionContactActivity.this.finish();
    }

    /**
     * Accepts only the class picker's result with result code 100. It reads extras from data
     * without a null check on data. A missing or null ARG_CLASS_INFO item is ignored. A valid item
     * replaces selectedClass with all its stored choices and reloads the modes for its class id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == classRequestCode&& resultCode == 100) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO")) != null) {
                    selectedClass = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                    tvClassName.setText(selectedClass.getClassName());
                    selectedClassId = selectedClass.getClassId();
                    presenter.loadSmsTypes(selectedClass.getClassId());
                }
            }
        }
    }
}
