/*
 * Shows the students of one class for a chosen month and lets the user enter one health-scale
 * value per student, either with a custom on-screen keypad or by speech, then saves the changed
 * entries through a presenter. onCreate reads the intent arguments, binds the views, builds the
 * list, the skeleton, the search box and the popup menu, and then shows the passed selection or
 * asks the presenter for months. The presenter calls back through showHealthScaleSelection,
 * showHealthKids and showSaveHealthResult. The adapter listener sets focusedEdit, focusedRow and
 * canSave, and the keypad listener reads them to edit, scroll and save.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.InfoStudent;
import com.jalrolix.smas.model.response.SaveListHealthResponse;
import com.jalrolix.smas.ui.adapter.NewHealthStudentListAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import app.dialog.CustomAlertDialog;
import app.presenter.HealthPresenter;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;
import app.view.HealthView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements HealthView so the attached HealthPresenter can push the selection, the student list
 * and the save result back into this screen.
 */
public class NewHealthScalesActivity extends BaseToolbarActivity implements HealthView {

    @BindView(R.id.actionMore)
    View actionMore;
    @BindView(R.id.btnClearText)
    View btnClearText;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.edtSearch)
    AppCompatEditText editTextSearch;
    @BindView(R.id.lowerTitle)
    TextView lowerTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.rootView)
    View rootView;

    /**
     * Comes from the intent's ARG_CLASS_INFO, or from the selection bundle when that is absent or
     * replaced. Its ID is sent with every load and save call, and its name goes into the title.
     */
    private ClassObject classObject;
    private HealthPresenter presenter;
    private com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeleton;
    private NewHealthStudentListAdapter studentAdapter;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * May still be null after readIntentArgs. Its month item may also be null; the save and reload
     * calls dereference both.
     */
    private HealthScaleSelectionBundle selectionBundle;
    /**
     * The adapter position that keypad input targets. -1 means none, but the field holds 0 until
     * the first resetInputState.
     */
    private int focusedRow;
    /**
     * The row field that keypad and speech input write into. Every editing action does nothing
     * while this is null.
     */
    private EditText focusedEdit;
    private PopupWindow popupWindow;
    private LinearLayoutManager layoutManager;
    /**
     * Mirrors the adapter's onSaveStateChanged. It gates both save actions and decides whether
     * Back asks for confirmation first.
     */
    private boolean canSave;
    /**
     * Set on each showInputFocus call. When true, the length filter lets one more character into
     * the field.
     */
    private boolean decimalMode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_health_scales;
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        lowerTitle.setSelected(true);
        customScoreInput.setListener(keyboardListener);

        if (editTextSearch != null) {
            AppUtils.setDrawableAtPosition(editTextSearch, R.drawable.ic_search_primary_evaluation, this, 1001);
        }
        messageView.setText(getString(R.string.can_do_suc_khoe));

        // LinearLayoutManager + NewHealthStudentListAdapter
        studentAdapter = new NewHealthStudentListAdapter(studentListListener);
        mRecycler.setAdapter(studentAdapter);
        layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        // Shows four placeholder rows over the list. Only showHealthKids hides them.
        skeleton = com.ethanhua.skeleton.Skeleton.bind(mRecycler)
                .adapter(studentAdapter)
                .load(R.layout.item_score_result_detail_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(4)
                .angle(0)
                .duration(3000)
                .show();

        // Search Text
        disposables.add(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(editTextSearch)
                .debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged));
        // When the search box gains focus, the keypad target is dropped and the keypad collapses,
        // so keypad keys no longer edit a row.
        editTextSearch.setOnFocusChangeListener(this::onSearchFocusChanged);

        // Clear Text
        btnClearText.setOnClickListener(this::clearSearchText);

        // Popup Menu
        initPopupMenu();

    }

    /**
     * Builds the overflow menu once. Its dismiss listener undoes the blur and selected state that
     * actionMore sets.
     */
    private void initPopupMenu() {
        View view = AppUtils.inflateView(this, R.layout.popup_health_scale_list, null, false);
        TextView llHelp = view.findViewById(R.id.llHelp);
        TextView llThongKe = view.findViewById(R.id.llThongKe);

        AppUtils.setDrawableAtPosition(llHelp, R.drawable.ic_help_, this, 1002);
        AppUtils.setDrawableAtPosition(llThongKe, R.drawable.ic_chart_24px, this, 1002);

        llHelp.setOnClickListener(this::onHelpClick);
        llThongKe.setOnClickListener(this::onStatisticsClick);

        // Creating the PopupWindow
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f);
        // The width is 70% of the screen width; for example, 1080 pixels gives 756. The last
        // argument makes the window focusable.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    /**
     * Dismissing first runs onPopupDismissed, which removes the blur before the help screen opens.
     */
    private void onHelpClick(View view) {
        popupWindow.dismiss();
        HealthScaleHelperActivity.start(this);
    }

    private void onStatisticsClick(View view) {
        popupWindow.dismiss();
        // Passes the current selection bundle on, which may still be null at this point.
        HealthScaleStatisticsActivity.start(this, selectionBundle);
    }

    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    /**
     * Receives search text 250 ms after typing stops, on the main thread. It hides the clear
     * button when the text is empty and filters the adapter rows by the text.
     */
    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        // Clear Text
        btnClearText.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        studentAdapter.filterKids(charSequence.toString());
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            resetInputState();
        }
    }

    private void clearSearchText(View view) {
        // Goes through the debounced text stream like typing does, so the button is hidden and the
        // filter is reset about 250 ms later.
        editTextSearch.setText("");
    }

    /**
     * Both extras are unwrapped with Parceler. If ARG_CLASS_INFO is missing, the class comes from
     * the bundle. With no class from either source it throws NullPointerException, and with no
     * extras at all it throws IllegalArgumentException, so the screen cannot start without a
     * class.
     */
    private void readIntentArgs() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classObject = (ClassObject) org.parceler.Parcels.unwrap(extras.getParcelable("ARG_CLASS_INFO"));
            selectionBundle = (HealthScaleSelectionBundle) org.parceler.Parcels.unwrap(extras.getParcelable("ARG_HEALTH_SCALE_BUNDLE"));
            if (classObject == null) {
                if (selectionBundle != null && selectionBundle.getClassObject() != null) {
                    classObject = selectionBundle.getClassObject();
                } else {
                    throw new NullPointerException("No ARG_CLASS_INFO provided for StudentListActivity creation.");
                }
            }
        } else {
            throw new IllegalArgumentException("MUST create StudentListActivity starter static function");
        }
    }

    /**
     * Passes only the class, so selectionBundle stays null and onCreate falls back to
     * presenter.loadMonths.
     */
    public static void launch(Context context, ClassObject classObject) {
        Bundle extras = new Bundle();
        extras.putParcelable("ARG_CLASS_INFO", org.parceler.Parcels.wrap(classObject));
        Intent intent = new Intent(context, NewHealthScalesActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void scrollToFocusedRow() {
        // This is a no-op until initViews has created the layout manager.
        if (layoutManager != null) {
            // focusedRow -1 means no row has focus. Scrolling happens only for a non-negative row
            // below layoutManager.getItemCount().
            if (focusedRow > -1 && layoutManager.getItemCount() > focusedRow) {
                layoutManager.scrollToPosition(focusedRow);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Collapses the keypad before anything else, so the dialog or the back navigation never
        // happens with the keypad open.
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            resetInputState();
        }

        if (studentAdapter != null && canSave) {
            // The positive button leaves the user on this screen. The negative button leaves
            // without saving.
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("Có trẻ chưa lưu cân đo.")
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            // Do nothing
                        }

                        @Override
                        public void onNegative() {
                            // Calls super directly, because calling this class's onBackPressed
                            // would show the dialog again while canSave is still true.
                            NewHealthScalesActivity.super.onBackPressed();
                        }
                    })
                    .setButtonTexts("Kiểm tra lại", "Bỏ qua")
                    .setButtonType(1)
                    .show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The common way to end input: it hides the system keyboard, drops the edited field and row,
     * collapses the keypad and clears the adapter's focus. Search focus, the popup, the voice
     * commands, the recorder and keypad pause all call it.
     */
    public void resetInputState() {
        AppUtils.hideKeyboardFromContext(this);
        if (focusedEdit != null) {
            focusedEdit.clearFocus();
            focusedEdit = null;
        }
        focusedRow = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (studentAdapter != null) {
            studentAdapter.clearFocus2();
        }
    }

    /**
     * Built at construction time, before initViews passes it to the adapter. All of its callbacks
     * write the shared focus and save state.
     */
    private NewHealthStudentListAdapter.AdapterListener studentListListener = new NewHealthStudentListAdapter.AdapterListener() {
        @Override
        public void onSaveStateChanged(boolean canSave) {
            NewHealthScalesActivity.this.canSave = canSave;
            if (customScoreInput == null) {
                return;
            }
            // Keeps the keypad's save key enabled state equal to canSave.
            customScoreInput.setSaveEnabled(canSave);
        }

        @Override
        public void onFocusPositionChanged(int position) {
            focusedRow = position;
            // Focus changes made by the adapter, such as moveFocus, also bring the new row into
            // view.
            scrollToFocusedRow();
        }

        @Override
        public void openResult(HealthKid healthKid) {
            InfoStudent infoStudent = new InfoStudent();
            infoStudent.setPupilID(healthKid.getPupilID());
            // The class ID comes from selectionBundle rather than the classObject field, so
            // selectionBundle must be set. The school ID is read from preferences.
            infoStudent.setClassID(String.valueOf(selectionBundle.getClassObject().getClassId()));
            infoStudent.setSchoolID(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            HealthCharlActivity.start(NewHealthScalesActivity.this, infoStudent);
        }

        @Override
        public void showInputFocus(View focusedView, boolean isOneDecimal, boolean enableDown, boolean enableUp, int position) {
            decimalMode = isOneDecimal;
            if (focusedView instanceof EditText) {
                focusedRow = position;
                customScoreInput.setUpEnabled(enableUp);
                customScoreInput.setDownEnabled(enableDown);
                focusedEdit = (EditText) focusedView;
                customScoreInput.setExpandedWithType(true, CustomNewScoreInputKeyboard.InputType.DOUBLE);
            } else {
                resetInputState();
            }
        }
    };

    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onAction(@androidx.annotation.NonNull CustomNewScoreInputKeyboard.KeyAction action) {
            switch (action) {
                // UP moves focus to the previous row with moveFocus(false). DOWN moves it to the
                // next row with moveFocus(true).
                case UP:
                    if (studentAdapter != null) {
                        studentAdapter.moveFocus(false);
                    }
                    break;
                case DOWN:
                    if (studentAdapter != null) {
                        studentAdapter.moveFocus(true);
                    }
                    break;
                case CLEAR_ONE:
                    // Removes one trailing character, for example "12.5" becomes "12.". An empty
                    // field stays empty. The keypad's result text is then copied from the field.
                    if (focusedEdit != null) {
                        scrollToFocusedRow();
                        String s = focusedEdit.getText().toString();
                        if (s.length() > 0) {
                            s = s.substring(0, s.length() - 1);
                        }
                        focusedEdit.setText(s);
                        focusedEdit.setSelection(s.length());
                        customScoreInput.setResultText(focusedEdit.getText().toString());
                    }
                    break;
                case CLEAR_TEXT:
                    // Cuts at the last space, for example "12 5" becomes "12". With no space, or a
                    // space only at index 0, the field is emptied.
                    if (focusedEdit != null) {
                        scrollToFocusedRow();
                        String s = focusedEdit.getText().toString();
                        if (s.length() > 0) {
                            int lastIndexOfBlank = s.lastIndexOf(" ");
                            if (lastIndexOfBlank > 0) {
                                s = s.substring(0, lastIndexOfBlank);
                            } else {
                                s = "";
                            }
                        } else {
                            s = "";
                        }
                        focusedEdit.setText(s);
                        focusedEdit.setSelection(s.length());
                        customScoreInput.setResultText(focusedEdit.getText().toString());
                    }
                    break;
                case CLEAR_EVALUATION:
                    if (focusedEdit != null) {
                        // Writes the action's own value into the field but blanks the keypad's
                        // result text.
                        focusedEdit.setText(action.getValue().toString());
                        customScoreInput.setResultText("");
                    }
                    break;
                case SAVE:
                    // The field and the adapter focus are cleared before the save call, which
                    // sends the class ID, the month ID and the adapter's changed rows.
                    if (!canSave) {
                        break;
                    }
                    if (focusedEdit != null) {
                        focusedEdit.clearFocus();
                        focusedEdit = null;
                        focusedRow = -1;
                    }
                    if (studentAdapter != null) {
                        studentAdapter.clearFocus2();
                    }
                    presenter.saveHealth(classObject.getClassId(), selectionBundle.getMonthItem().getMonthId(), studentAdapter.getChangedKids());
                    break;
                case TEXT:
                    if (focusedEdit != null && layoutManager != null) {
                        scrollToFocusedRow();
                        String s = focusedEdit.getText().toString();
                        String[] withString = s.split("\\.");
                        // Limits input to one digit after the dot unless text is selected. "12.5"
                        // rejects more keys, while "12." passes because split drops the trailing
                        // empty part and leaves only ["12"]. A dot typed into an empty field is
                        // also ignored.
                        if (withString.length > 1 && withString[withString.length - 1].length() >= 1 && !focusedEdit.hasSelection()) {
                            return;
                        }
                        if (TextUtils.isEmpty(s)) {
                            if (".".equalsIgnoreCase(action.getValue().toString())) {
                                return;
                            }
                        }

                        // The maximum length is 2 characters without a dot and 4 with one, or 3
                        // and 5 in decimalMode. For example, "99.5" fits 4, but "123" does not fit
                        // 2.
                        int length = 2;

                        InputFilter[] filterArray = new InputFilter[1];

                        if (s.contains(".") || ".".equalsIgnoreCase(action.getValue().toString())) {
                            length = decimalMode ? 5 : 4;
                        } else {
                            length = decimalMode ? 3 : 2;
                        }

                        filterArray[0] = new InputFilter.LengthFilter(length);
                        focusedEdit.setFilters(filterArray);
                        // The append is posted with no delay when the focused row is within the
                        // visible range, and 100 ms later otherwise. The callback checks
                        // focusedEdit again because input may have been reset in the meantime. The
                        // text s is the value read before the delay.
                        int visibleStartIndex = layoutManager.findFirstVisibleItemPosition();
                        int visibleEndIndex = layoutManager.findLastVisibleItemPosition();
                        int delay = 100;
                        if (visibleStartIndex <= focusedRow && focusedRow <= visibleEndIndex) {
                            delay = 0;
                        }
                        new Handler().postDelayed(() -> {
                            if (focusedEdit != null) {
                                appendValue(action, s);
                            }
                        }, delay);
                    }
                    break;
                case SPEECH:
                    // The action value is treated as a list of recognised words, which
                    // KeywordParser turns into one command or number in DOUBLE mode.
                    List<String> words = AppUtils.cast(action.getValue());
                    InputResult input = KeywordParser.parseInput(words, CustomNewScoreInputKeyboard.InputType.DOUBLE);
                    scrollToFocusedRow();
                    switch (input) {
                        // Spoken commands mirror the arrow keys: NEXT moves focus like DOWN
                        // (moveFocus(true)), and PRE moves it like UP.
                        case NEXT:
                            if (studentAdapter != null) {
                                studentAdapter.moveFocus(true);
                            }
                            break;
                        case PRE:
                            if (studentAdapter != null) {
                                studentAdapter.moveFocus(false);
                            }
                            break;
                        case STOP:
                            // A spoken stop ends input the same way as Back or search focus do.
                            resetInputState();
                            break;
                        case SAVE:
                            // Works like the SAVE key, but it also toggles the keypad's record
                            // state and collapses the keypad before saving.
                            if (!canSave) {
                                break;
                            }
                            if (focusedEdit != null) {
                                focusedEdit.clearFocus();
                                focusedEdit = null;
                                focusedRow = -1;
                            }
                            if (studentAdapter != null) {
                                studentAdapter.clearFocus2();
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                            }

                            presenter.saveHealth(classObject.getClassId(), selectionBundle.getMonthItem().getMonthId(), studentAdapter.getChangedKids());
                            break;
                        case CLEAR:
                            // Empties both the field and the keypad result text, unlike
                            // CLEAR_EVALUATION, which writes the action value into the field.
                            if (focusedEdit != null) {
                                focusedEdit.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            break;
                        case DELETE:
                            // Uses the same last-space cut as the CLEAR_TEXT key.
                            if (focusedEdit != null) {
                                String text = focusedEdit.getText().toString();
                                if (text.length() > 0) {
                                    int lastIndexOfBlank = text.lastIndexOf(" ");
                                    if (lastIndexOfBlank > 0)
                                        text = text.substring(0, lastIndexOfBlank);
                                    else
                                        text = "";
                                } else {
                                    text = "";
                                }
                                focusedEdit.setText(text);
                                focusedEdit.setSelection(text.length());
                                customScoreInput.setResultText(focusedEdit.getText().toString());
                            }
                            break;
                        case NUMBER:
                            // Applies the same one-decimal and empty-dot guards as TEXT, but
                            // checks the spoken label. The length filter is set later, inside
                            // appendLabel.
                            if (focusedEdit != null && layoutManager != null) {
                                String s = focusedEdit.getText().toString();
                                String[] withString = s.split("\\.");
                                if (withString.length > 1 && withString[withString.length - 1].length() >= 1 && !focusedEdit.hasSelection()) {
                                    return;
                                }
                                if (TextUtils.isEmpty(s)) {
                                    if (".".equalsIgnoreCase(input.getLabel())) {
                                        return;
                                    }
                                }

                                int visibleStartIndex = layoutManager.findFirstVisibleItemPosition();
                                int visibleEndIndex = layoutManager.findLastVisibleItemPosition();
                                int delay = 100;
                                if (visibleStartIndex <= focusedRow && focusedRow <= visibleEndIndex) {
                                    delay = 0;
                                }
                                String label = input.getLabel();
                                new Handler().postDelayed(() -> {
                                    if (focusedEdit != null) {
                                        appendLabel(s, input, label);
                                    }
                                }, delay);
                            }
                            break;
                    }

                    break;
            }
        }

        @Override
        public void onPermissionDenied() {

        }

        @Override
        public void onKeyboardShown() {
            scrollToFocusedRow();
        }

        @Override
        public void onRecordStopped() {
            // Ending a recording and pausing the keypad both drop the input target.
            resetInputState();
        }

        @Override
        public void onPause() {
            resetInputState();
        }

        // With a selection, the key value replaces the text. Otherwise a second "0" typed onto "0"
        // and a second dot are dropped, and other keys are appended, so "1" and "2" give "12". The
        // LengthFilter also applies to setText, so "12" plus "3" stays "12" when the limit is 2.
        // The cursor is then moved to the end.
        private void appendValue(CustomNewScoreInputKeyboard.KeyAction action, String s) {
            if (focusedEdit.hasSelection()) {
                focusedEdit.setText(action.getValue().toString());
            } else {
                if (s.equalsIgnoreCase(action.getValue().toString()) && "0".equalsIgnoreCase(s) ||
                        ".".equalsIgnoreCase(action.getValue().toString()) && s.contains(action.getValue().toString())) {
                    return;
                }
                String newValue = String.format("%s%s", s, action.getValue());
                focusedEdit.setText(newValue);
            }
            focusedEdit.setSelection(focusedEdit.getText().length());
            customScoreInput.setResultText(focusedEdit.getText().toString());
        }

        // The limit is 4 or 5 when the text or the label has a dot. Otherwise it is 2 or 3, except
        // that an empty field or a selected field receiving a dotted label gets 4 or 5. A dot
        // label is appended only to non-empty text without a dot. A digit label replaces a
        // selected or empty field and is appended otherwise, so "7" and "5" give "75". When the
        // keypad switch is checked, focus then moves to the next row.
        private void appendLabel(String s, InputResult input, String label) {
            int length = 2;

            InputFilter[] filterArray = new InputFilter[1];

            if (s.contains(".") || ".".equalsIgnoreCase(input.getLabel())) {
                length = decimalMode ? 5 : 4;
            } else {
                length = ((!focusedEdit.hasSelection() && !TextUtils.isEmpty(s)) || !input.getLabel().contains(".")) ? (decimalMode ? 3 : 2) : (decimalMode ? 5 : 4);
            }

            filterArray[0] = new InputFilter.LengthFilter(length);
            focusedEdit.setFilters(filterArray);
            String result;
            if (".".equalsIgnoreCase(label)) {
                if (!s.contains(label)) {
                    if (TextUtils.isEmpty(s)) {
                        result = "";
                    } else {
                        result = String.format("%s.", s);
                    }
                } else {
                    result = s;
                }
            } else {
                if (focusedEdit.hasSelection() || TextUtils.isEmpty(s)) {
                    result = label;
                } else {
                    result = String.format("%s%s", s, label);
                }
            }
            focusedEdit.setText(result);
            focusedEdit.setSelection(focusedEdit.getText().length());
            customScoreInput.setResultText(focusedEdit.getText().toString());
            if (customScoreInput.isSwitchChecked() && studentAdapter != null) {
                studentAdapter.moveFocus(true);
            }
        }


    };

    @Override
    public void showSaveHealthResult(SaveListHealthResponse response) {
        // On success, input is reset and the same class and month are loaded again, which
        // refreshes the rows through showHealthKids. A message is shown in both cases, with 1 as
        // the third argument on failure and 0 on success.
        if (response.isSuccess()) {
            resetInputState();
            studentAdapter.clearFocus2();
            presenter.loadHealthList(classObject.getClassId(), selectionBundle.getMonthItem().getMonthId());
        }
        AppUtils.showMessage(getContext2(),
                getString(response.isSuccess() ? R.string.save_score_success : R.string.save_score_failed),
                !response.isSuccess() ? 1 : 0,
                0);
    }

    @OnClick(R.id.actionMore)
    public void actionMore(View view) {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            BlurHelper.getInstance().hide();
            actionMore.setSelected(false);
        } else {
            resetInputState();
            BlurHelper.getInstance().show(rootView);
            actionMore.setSelected(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(view, 0, 20, Gravity.END);
            } else {
                popupWindow.showAsDropDown(view, 0, 20);
            }
        }
    }

    @Override
    public void showHealthScaleSelection(HealthScaleSelectionBundle selectionBundle) {
        this.selectionBundle = selectionBundle;
        if (selectionBundle.getMonthItem() == null) {
            lowerTitle.setText(String.format(Locale.getDefault(), "%s", classObject.getClassName()));
            studentAdapter.setKids(new ArrayList<>());
            ctlEmpty.setVisibility(View.VISIBLE);
        } else {
            lowerTitle.setText(String.format(Locale.getDefault(), "%s | %s", classObject.getClassName(), selectionBundle.getMonthItem().getDisplay()));
            presenter.loadHealthList(classObject.getClassId(), selectionBundle.getMonthItem().getMonthId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11111 is the request code used by onHealthScaleSelection. The returned bundle replaces
        // both the selection and the class before the screen is refreshed.
        if (requestCode == 11111 && resultCode == RESULT_OK && data != null) {
            selectionBundle = data.getParcelableExtra("ARG_RESULT_SELECTION_BUNDLE");
            classObject = selectionBundle.getClassObject();
            showHealthScaleSelection(selectionBundle);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.rootView)
    void onClickOut() {
        AppUtils.hideKeyboardFromContext(this);
    }

    @OnClick(R.id.lowerHeader)
    void onHealthScaleSelection() {
        // Opens the selection screen with the current bundle. Its result comes back through
        // onActivityResult.
        HealthScaleSelectionActivity.start(this, selectionBundle, "Lựa chọn cân đo", false, 11111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_health_scales);
        // Runs before any view work, so a start without arguments fails at once with the
        // exceptions from readIntentArgs.
        readIntentArgs();
        ButterKnife.bind(this);
        initViews();

        // MVP
        presenter = new HealthPresenter();
        presenter.attachView(this);
        // A passed selection is shown right away. Without one, the presenter is asked for the
        // class's months instead.
        if (selectionBundle != null) {
            showHealthScaleSelection(selectionBundle);
        } else {
            presenter.loadMonths(classObject);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the search-text subscription, so it cannot reach destroyed views.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The blur helper is bound to this activity's vBlur view with radius 100 on every resume.
        BlurHelper.getInstance().with(this)
                .setRadius(100)
                .into(findViewById(R.id.vBlur));
    }

    @Override
    public void showHealthKids(List<HealthKid> listPupilNutrition) {

        // Both null and an empty list show the empty view. The placeholder rows are hidden before
        // the adapter gets the new rows.
        if (listPupilNutrition == null || listPupilNutrition.isEmpty()) {
            ctlEmpty.setVisibility(View.VISIBLE);
        } else {
            ctlEmpty.setVisibility(View.GONE);
        }

        skeleton.hide();

        studentAdapter.setKids(listPupilNutrition);
    }

}
