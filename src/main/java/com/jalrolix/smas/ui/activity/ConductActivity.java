/*
 * Shows one class's pupil conduct ratings for a chosen semester or period, lets the teacher edit
 * them and then submits them. onCreate reads the launch extras and builds the adapter and
 * presenter, then asks for the class configuration and the pupil data; when no semester is known
 * it first asks for the evaluation period, whose answer comes back through showSemester. The
 * presenter replies through the ConductConfiguredView callbacks: showConductConfigured reloads
 * pupils or opens the auto-evaluate dialog, and showPupilData fills the adapter and builds the
 * overflow popup. Keyboard and speech input write into currentEditText, which the adapter's focus
 * callback sets, while the adapter's change callback keeps isDirty and the save button in step. A
 * class with circular id 22 uses a separate load call, Conduct22Type values and different
 * lock-icon rules.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Conduct22Type;
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.ConductType;
import com.jalrolix.smas.model.GetPupilData;
import com.jalrolix.smas.model.Period;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.ConductConfiguredResponse;
import com.jalrolix.smas.ui.adapter.ConductAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smas.ui.fragment.ConductAutoEvaluateMenuDialogFragment;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;

import app.view.ConductConfiguredView;

import app.dialog.CustomAlertDialog;

import app.presenter.ConductPresenter;

import text.TextUtils2;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ConductActivity extends BaseActivity implements ConductConfiguredView, ConductAutoEvaluateMenuDialogFragment.OnEvaluateListener {

    /**
     * Request code used to start ConductSelectionActivity from the header, and matched in
     * onActivityResult to take back the new class, semester and period.
     */
    final private int selectionRequestCode = 1001;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.actionMore)
    AppCompatImageView actionMore;
    @BindView(R.id.ll_mark_all)
    LinearLayout llMarkAll;
    @BindView(R.id.imgMarkAll)
    AppCompatImageView imgMarkAll;
    @BindView(R.id.layoutNotConfigRankConduct)
    LinearLayout llNotConfigRankConduct;
    @BindView(R.id.layoutNotFoundPupil)
    LinearLayout llNotFoundPupil;
    @BindView(R.id.llMainLayout)
    LinearLayout llMainLayout;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;
    @BindView(R.id.tvNotConfigRankConduct)
    TextView tvNotConfigRankConduct;
    @BindView(R.id.tvMarkAll)
    TextView tvMarkAll;
    @BindView(R.id.rcvConduct)
    RecyclerView rcvConduct;
    @BindView(R.id.customInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.skeletonLayer)
    LinearLayout skeletonLayer;
    @BindView(R.id.title)
    TextView tvFilter;
    @BindView(R.id.layoutData)
    RelativeLayout rlData;
    @BindView(R.id.messageView)
    TextView tvTitle;
    private ConductAdapter conductAdapter;
    private LinearLayoutManager layoutManager;
    private EditText currentEditText;
    /**
     * Adapter position of the row being edited, or -1 when none; scrollToSelected does nothing for
     * negative values.
     */
    private int selectedPosition;
    /**
     * Input type that the adapter reported for the focused field; KeywordParser uses it to read
     * speech, and onPermissionDenied shows the system keyboard only when it is OTHER.
     */
    private CustomNewScoreInputKeyboard.InputType scoreInputType = null;
    private Handler handler;
    /**
     * Set by onBackPressed so that a submit result arriving while the screen is closing shows no
     * message and starts no reload; the stay button of the unsaved-changes dialog sets it back to
     * false.
     */
    private boolean isLeaving = false;
    /**
     * Mirrors the adapter's changed state through onChangedState; showPupilData clears it after
     * each reload, and it decides both whether save does anything and whether leaving asks for
     * confirmation.
     */
    private boolean isDirty;
    private ConductPresenter presenter;
    private ClassObject classObject;
    private Period period;
    private Semester semester;
    private boolean isPeriodMode;
    /**
     * Current mark-all value for ordinary classes; markAll steps it forward and updateConductTypes
     * sets it from the first pupil's evaluation.
     */
    private ConductType conductType;
    /**
     * Current mark-all value used only when the class has circular id 22.
     */
    private com.jalrolix.smas.model.Conduct22Type conduct22Type;
    private PopupWindow popupWindow;
    protected com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Latest configuration from the presenter; showPopupMenu builds nothing until it is set, and
     * onEvaluate reads its data.
     */
    private ConductConfiguredResponse conductResponse;
    /**
     * Tells showConductConfigured that the configuration reply answers the auto-evaluation menu
     * item, so it opens the dialog instead of reloading pupils.
     */
    private boolean isAutoEvaluateRequested = false;
    private ConductAutoEvaluateMenuDialogFragment autoEvaluateDialog;
    /**
     * Reused for every statistics launch; onStatisticClick overwrites its class, semester and
     * period before each start.
     */
    ConductSelectionBundle selectionBundle;
    /**
     * Last pupil list from the presenter; its submit and lock flags gate mark-all, the
     * auto-evaluation item and the second-semester confirmation on submit.
     */
    private GetPupilData pupilData;


    /**
     * Receives actions from the on-screen score keyboard and its speech recognizer and writes them
     * into currentEditText, the field most recently focused in the adapter.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {

        // Merges a typed or spoken key label into the field's previous text data. A dot is added
        // only once and never as the first character: data "8" gives "8.", data "8.5" stays "8.5",
        // and empty data stays empty. Any other label is appended unless the field has a selection
        // or is empty, in which case it replaces the text: "8" then "5" gives "85". With the
        // auto-advance switch on, the adapter then moves to the next row.
        private void applyScoreInput(String label, String data) {
            if (".".equalsIgnoreCase(label)) { // decimal input
                if (data.contains(label)) {
                    label = data;
                } else if (TextUtils.isEmpty(data)) {
                    label = "";
                } else {
                    label = String.format("%s.", data);
                }
            } else {
                if (!currentEditText.hasSelection() && !TextUtils.isEmpty(data)) {
                    label = String.format("%s%s", data, label);
                }
            }
            currentEditText.setText(label);
            // Puts the cursor at the end so the next append lands after the new text.
            currentEditText.setSelection(currentEditText.getText().length());
            customScoreInput.setResultText(currentEditText.getText().toString());
            if (customScoreInput.isSwitchChecked()) {
                if (conductAdapter != null) {
                    conductAdapter.moveSelection(true);
                }
            }
        }

        // Adds normalized spoken text after the field's existing text with a ". " separator, so
        // "Good" followed by speech "helps friends" becomes "Good. helps friends"; a selection or
        // an empty field gets the spoken text alone.
        private void appendSpeechText(InputResult result) {
            String text = TextUtils2.normalize(result.getLabel());
            final String ctnCurrentEditText = currentEditText.getText().toString();
            if (!currentEditText.hasSelection() && !TextUtils.isEmpty(ctnCurrentEditText)) {
                text = String.format("%s. %s", ctnCurrentEditText, text);
            }
            currentEditText.setText(text);
            currentEditText.setSelection(currentEditText.getText().length());
            customScoreInput.setResultText(currentEditText.getText().toString());
        }

        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction key) {
            // Focus is given back to the edited field before any key is handled, because pressing
            // the keyboard may have taken it away.
            if (currentEditText != null) {
                currentEditText.requestFocus();
            }
            switch (key) {
                case SPEECH:
                    // KeywordParser turns the recognizer's candidate list into a command whose
                    // ordinal selects the branch below; scoreInputType decides how it reads
                    // numbers and words.
                    InputResult result = KeywordParser.parseInput((List) key.getValue(), scoreInputType);
                    // Scrolling first means the edited row is on screen, or on its way there,
                    // before any delayed write below.
                    scrollToSelected();
                    // dispatch on the recognized voice command
                    switch (result.ordinal()) {
                        case 0: // next row
                            if (conductAdapter != null) {
                                conductAdapter.moveSelection(true);
                            }
                            return;
                        case 1: // previous row
                            if (conductAdapter != null) {
                                conductAdapter.moveSelection(false);
                            }
                            return;
                        case 2: // free text
                            if (currentEditText == null || layoutManager == null) {
                                return;
                            }
                            int first = layoutManager.findFirstVisibleItemPosition();
                            int end = layoutManager.findLastVisibleItemPosition();
                            int delay = 0;
                            // When the edited row is outside the visible range, the write waits
                            // 250 ms so the scroll started above can bring the row into view
                            // first.
                            if (first > selectedPosition || selectedPosition > end) {
                                delay = 250;
                            }
                            handler.postDelayed(() -> {
                                if (currentEditText != null) {
                                    appendSpeechText(result);
                                }
                            }, delay);
                            return;
                        case 13: // number
                            if (currentEditText == null || layoutManager == null) {
                                return;
                            }
                            final String ctnCurrentEditText = currentEditText.getText().toString();
                            int number = 0;
                            String data;
                            try {
                                // A label that starts with "0" counts as number 0. A label that
                                // does not parse is logged, kept as raw text, and also leaves
                                // number at 0.
                                number = Integer.parseInt("0".equals(result.getLabel().substring(0, 1))
                                        ? "0" : result.getLabel());
                                data = String.valueOf(number);
                            } catch (Exception e) {
                                AppLogger.logException(GoodKidEvaluationV2Activity.class.getName(), "()", e);
                                data = result.getLabel(); // data = label
                            }
                            // A zero, or a label that could not be parsed, is ignored when the
                            // field is empty or fully selected, so no score starts with a leading
                            // zero.
                            if ((TextUtils.isEmpty(ctnCurrentEditText) || currentEditText.hasSelection())
                                    && number == 0) {
                                return;
                            }
                            // A second zero on a field holding only "0" clears the field instead
                            // of producing "00".
                            if ("0".equalsIgnoreCase(ctnCurrentEditText) && number == 0) {
                                currentEditText.setText("");
                                return;
                            }
                            first = layoutManager.findFirstVisibleItemPosition();
                            end = layoutManager.findLastVisibleItemPosition();

                            delay = 0;
                            if (first > selectedPosition || selectedPosition > end) {
                                delay = 250;
                            }
                            // The text read before the delay is passed on, so applyScoreInput
                            // merges with what the field held when the command arrived.
                            final String value = data;
                            Runnable action = () -> {
                                if (currentEditText != null) {
                                    applyScoreInput(value, ctnCurrentEditText);
                                }
                            };
                            handler.postDelayed(action, delay);
                            return;
                        case 3: // stop
                            clearFocusAndReset();
                            return;
                        case 4: // save
                            // Saving by voice does nothing until the adapter has reported a
                            // change; otherwise it clears the selection, stops listening and hides
                            // the keyboard before submitting.
                            if (!hasUnsavedChanges()) return;
                            if (currentEditText != null) {
                                currentEditText.clearFocus();
                                currentEditText = null;
                                selectedPosition = -1;
                            }

                            if (conductAdapter != null) {
                                conductAdapter.resetSelection();
                            }

                            if (customScoreInput != null) {
                                customScoreInput.stopSpeechInput();
                                customScoreInput.setInputState(false);
                            }

                            submitConduct();
                            return;
                        case 6: // clear text
                            if (currentEditText != null) {
                                currentEditText.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            return;
                        case 5: // delete last word
                            if (currentEditText == null) {
                                return;
                            }
                            String current = currentEditText.getText().toString();
                            if (current.length() > 0) {
                                // Removes the last space-separated word: "very good work" becomes
                                // "very good", and a single word, or text whose only space is at
                                // index 0, becomes empty.
                                int pos = current.lastIndexOf(" ");
                                if (pos > 0) {
                                    current = current.substring(0, pos);
                                } else {
                                    current = "";
                                }
                            }
                            currentEditText.setText(current);
                            currentEditText.setSelection(current.length());
                            customScoreInput.setResultText(currentEditText.getText().toString());
                            return;
                        case 8:
                        case 9:
                        case 10: // predefined text
                            if (currentEditText != null) {
                                currentEditText.setText(result.getLabel());
                                currentEditText.setSelection(currentEditText.getText().length());
                                // The field gets the phrase's label while the keyboard's result
                                // line shows its note.
                                customScoreInput.setResultText(result.getNote());
                            }
                            if (customScoreInput.isSwitchChecked()) {
                                if (conductAdapter != null) {
                                    conductAdapter.moveSelection(true);
                                }
                            }
                            return;
                    }
                    return;
                case UP:
                    if (conductAdapter != null) {
                        conductAdapter.moveSelection(false);
                    }
                    return;
                case DOWN:
                    if (conductAdapter != null) {
                        conductAdapter.moveSelection(true);
                    }
                    return;
                case SAVE:
                    // The save key follows the voice save path but leaves speech input and the
                    // keyboard state as they are.
                    if (!hasUnsavedChanges()) return;
                    if (currentEditText != null) {
                        currentEditText.clearFocus();
                        currentEditText = null;
                        selectedPosition = -1;
                    }

                    if (conductAdapter != null) {
                        conductAdapter.resetSelection();
                    }

                    submitConduct();
                    return;
                case CLEAR_TEXT:
                    if (currentEditText == null) {
                        return;
                    }
                    // Same last-word removal as the spoken delete command.
                    String text = currentEditText.getText().toString();
                    if (text.length() > 0) {
                        int pos = text.lastIndexOf(" ");
                        if (pos > 0) {
                            text = text.substring(0, pos);
                        } else {
                            text = "";
                        }
                    }
                    currentEditText.setText(text);
                    currentEditText.setSelection(text.length());
                    customScoreInput.setResultText(currentEditText.getText().toString());
                    return;
            }
        }

        @Override
        public void onPermissionDenied() {
            // When microphone permission is refused, the system soft keyboard is shown for
            // free-text fields so typing still works.
            if (currentEditText != null && scoreInputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        @Override
        public void onKeyboardShown() {
            scrollToSelected();
        }

        @Override
        public void onPause() {
            clearFocusAndReset();
        }

        @Override
        public void onRecordStopped() {
            clearFocusAndReset();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conduct;
    }

    /**
     * Chooses the load call from the class's circular id, sending "0" for a missing semester or
     * period. Both replies arrive through showPupilData, showConductError or showConductMessage.
     */
    private void requestConductData() {
        String classId = String.valueOf(classObject.getClassId());
        String semesterId = semester != null ? String.valueOf(semester.getId()) : "0";
        String periodId = period != null ? String.valueOf(period.getId()) : "0";
        if (classObject.getCircularId() != 22) {
            presenter.loadPupilRank(classId, semesterId, periodId);
        } else {
            presenter.loadPupilConduct(classId, semesterId, periodId);
        }
    }

    private void showPopupMenu() {
        // The pupils' reply may land before the config's: that one reloads them and builds the popup.
        if (conductResponse == null) return;
        // Builds the overflow popup of statistics and auto-evaluation entries; actionMore shows it
        // only once it exists.
        final PopupWindow.OnDismissListener dismissListener = () -> onPopupDismissed();

        final LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.popup_conduct, null, false);

        TextView tvStatistic = contentView.findViewById(R.id.llStatistic);
        TextView tvAutoEvaluation = contentView.findViewById(R.id.llAutoEvaluation);
        tvStatistic.setOnClickListener(this::onStatisticClick);
        tvAutoEvaluation.setOnClickListener(this::onAutoEvaluationClick);

        // The popup is 70% of the full display width, so a 1080 px wide screen gives 756 px.
        final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        final float percentWidth = .7f;
        popupWindow = new PopupWindow(contentView, (int) (screenWidth * percentWidth), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(dismissListener);

        AppUtils.setDrawableAtPosition(tvStatistic, R.drawable.ic_dashboard_24px, this, 1002);
        // Auto-evaluation is only offered when the circular id is not 22. It is tinted and enabled
        // only when the configuration reply succeeded, and it is hidden unless the pupil list is
        // submitted and unlocked.
        if (classObject.getCircularId() != 22) {
            tvAutoEvaluation.setVisibility(View.VISIBLE);
            AppUtils.setDrawableAtPosition(tvAutoEvaluation, R.drawable.ic_conduct_check_24px, this, 1002);
            tvAutoEvaluation.setTextColor(conductResponse.isSuccess() ? getResources().getColor(R.color.icon_chart_color) : getResources().getColor(R.color.disable_field));
            AppUtils.setTintedDrawable(tvAutoEvaluation, R.drawable.ic_conduct_check_24px, conductResponse.isSuccess() ? R.color.icon_chart_color : R.color.disable_field, this, 1002);
            tvAutoEvaluation.setEnabled(conductResponse.isSuccess());

            // Reads pupilData, which showPupilData sets before calling here.
            if (pupilData.isSubmit() && !pupilData.isLock()) {
                tvAutoEvaluation.setVisibility(View.VISIBLE);
            } else {
                tvAutoEvaluation.setVisibility(View.GONE);
            }
        } else {
            tvAutoEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the list and its adapter. The adapter's callbacks feed selectedPosition,
     * currentEditText, scoreInputType and isDirty, which the keyboard listener and the save path
     * depend on.
     */
    private void setupRecyclerView() {
        rcvConduct.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvConduct.setLayoutManager(layoutManager);

        // The second argument switches the adapter into its circular-id-22 mode; onActivityResult
        // updates it through setConduct22Mode when the class changes.
        conductAdapter = new ConductAdapter(this, classObject.getCircularId() == 22, new ConductAdapter.ConductListener() {
            @Override
            public void onPositionChanged(int i) {
                selectedPosition = i;
                scrollToSelected();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onChangedState(boolean state) {
                // The mark-all button is resynced from the pupils' current evaluations after every
                // change before the dirty flag is stored.
                updateConductTypes();

                isDirty = state;
                if (customScoreInput == null) return;
                customScoreInput.setSaveButtonEnabled(state);
            }

            @Override
            public void onKeyboardRequested(View view, boolean hasFocus, boolean up, boolean down, CustomNewScoreInputKeyboard.InputType type, int position) {
                // Only edit-text fields drive the custom keyboard; focus events from other views
                // close the keyboard and clear the selection.
                if (view instanceof AppCompatEditText) {
                    customScoreInput.setUpEnabled(up);
                    customScoreInput.setDownEnabled(down);

                    if (hasFocus) {
                        selectedPosition = position;
                        currentEditText = (EditText) view;
                        customScoreInput.setResultTextWithType(currentEditText.getText().toString(), type);
                        scoreInputType = type;
                    } else {
                        selectedPosition = -1;
                    }
                    // The keyboard opens only for a focused field, and it starts on the OTHER
                    // input page whatever type the row reported.
                    boolean shown = hasFocus && currentEditText != null;
                    customScoreInput.setInputState(shown);
                    if (shown) {
                        customScoreInput.selectInputType(CustomNewScoreInputKeyboard.InputType.OTHER);
                    }
                } else {
                    clearFocusAndReset();
                }
            }

            @Override
            public void onItemClick() {
                customScoreInput.setInputState(false);
                AppUtils.hideKeyboardForActivity(ConductActivity.this);
            }
        });
        rcvConduct.setAdapter(conductAdapter);
        updateConductTypes();
    }

    /**
     * Builds the header as "<class> | <period or semester>"; period mode shows only the period
     * name, otherwise only the semester name, and a missing class name still leaves the " | "
     * separator.
     */
    private void updateFilterText() {
        String filterText = (classObject != null && classObject.getClassName() != null) ? classObject.getClassName() + " | " : " | ";

        if (isPeriodMode) {
            if (period != null && period.getName() != null) {
                filterText += period.getName();
            }
        } else if (semester != null && semester.getName() != null) {
            filterText += semester.getName();
        }

        tvFilter.setText(filterText);
        tvFilter.setSelected(true);
    }

    /**
     * Puts the title and both mark-all values back to NOT_RATED, so the first mark-all after a new
     * selection steps on from NOT_RATED.
     */
    private void resetDefaults() {
        tvTitle.setText(getString(R.string.conduct_title_2));
        conductType = ConductType.NOT_RATED;
        conduct22Type = Conduct22Type.NOT_RATED;
        refreshMarkAllButton();
    }

    /**
     * Sends the current selection to the statistics screen, with the boolean setPeriod overload
     * carrying period mode, then closes the popup.
     */
    private void onStatisticClick(View v) {
        selectionBundle.setClassObject(classObject);
        selectionBundle.setSemester(semester);
        selectionBundle.setPeriod(period);
        selectionBundle.setPeriod(isPeriodMode);
        ConductStatisticsActivity.start(this, selectionBundle);

        popupWindow.dismiss();
    }

    /**
     * Marks the next configuration reply as an auto-evaluation request and fetches the
     * configuration again, so the dialog is always built from fresh data.
     */
    private void onAutoEvaluationClick(View v) {
        isAutoEvaluateRequested = true;
        presenter.loadConductConfig(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
    }

    /**
     * Undoes what actionMore did to show the popup: the button's selected state and the blur
     * overlay.
     */
    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    /**
     * Reads the extras that launch writes, using the same keys, and throws when the activity was
     * started without any extras.
     */
    private void readIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            throw new IllegalArgumentException("MUST create ConductSelectionActivity starter static function");
        }

        Parcelable classParcel = bundle.getParcelable("ARG_CLASS_INFO");
        classObject = (ClassObject) Parcels.unwrap(classParcel);

        isPeriodMode = bundle.getBoolean("ARG_IS_PERIOD");

        Parcelable periodParcel = bundle.getParcelable("ARG_PERIOD");
        period = (Period) Parcels.unwrap(periodParcel);

        Parcelable semesterParcel = bundle.getParcelable("ARG_SEMESTER");
        semester = (Semester) Parcels.unwrap(semesterParcel);
    }

    /**
     * Header tap opens the class and semester picker for a result under selectionRequestCode; the
     * back icon takes the same route as the system back key, unsaved-change check included.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctlTop:
                ConductSelectionActivity.start(getContext2(),
                                classObject,
                                getString(R.string.conduct_selection_title),
                                isPeriodMode,
                                period,
                                semester,
                                true,
                                selectionRequestCode,
                                false);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Toggles the overflow popup. Before showing it, the row selection is cleared and the root
     * view is blurred behind it; before the popup exists, taps do nothing.
     */
    @OnClick
    public void actionMore(View view) {
        if (popupWindow == null) return;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            actionMore.setSelected(false);
            return;
        }

        if (conductAdapter != null) {
            conductAdapter.resetSelection(); // reset selection
        }
        BlurHelper.getInstance().with(this).setRadius(100).into(findViewById(R.id.vBlur));
        BlurHelper.getInstance().show(rootView);
        actionMore.setSelected(true);
        // The gravity overload of showAsDropDown needs API 19, so older devices get the default
        // alignment under the button, 20 px lower.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(view, 0, 20, Gravity.END);
        } else {
            popupWindow.showAsDropDown(view, 0, 20);
        }
    }

    /**
     * Shows the label and tint of the value that the next mark-all will apply, taken from
     * Conduct22Type for circular id 22 and from ConductType otherwise.
     */
    void refreshMarkAllButton() {
        if (classObject.getCircularId() == 22) {
            imgMarkAll.setColorFilter(conduct22Type.getMarkAllTextColor(), PorterDuff.Mode.SRC_IN);
            tvMarkAll.setText(conduct22Type.getMarkAllText());
            tvMarkAll.setTextColor(conduct22Type.getMarkAllTextColor());
        } else {
            imgMarkAll.setColorFilter(conductType.getMarkAllTextColor(), PorterDuff.Mode.SRC_IN);
            tvMarkAll.setText(conductType.getMarkAllText());
            tvMarkAll.setTextColor(conductType.getMarkAllTextColor());
        }
    }

    /**
     * readIntentArgs must run before resetDefaults and setupRecyclerView, because both read
     * classObject's circular id. The presenter is attached before any load is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.attachHideKeyboardListener(llMainLayout, this);
        AppUtils.attachHideKeyboardListener(llMarkAll, this);
        customScoreInput.setListener(keyboardListener);

        selectionBundle = new ConductSelectionBundle();
        readIntentArgs();
        resetDefaults();
        setupRecyclerView();

        handler = new Handler(Looper.getMainLooper());

        presenter = new ConductPresenter();
        presenter.attachView(this);

        // With period mode or a known semester the data is loaded at once; otherwise the presenter
        // first loads the evaluation period and showSemester starts the load.
        if (isPeriodMode || semester != null) {
            updateFilterText();
            requestConductData();
        } else {
            presenter.loadEvaluationPeriod();
        }

        if (classObject != null) {
            // The configuration reply also calls requestConductData unless an auto-evaluation is
            // pending, so pupils are loaded again once it arrives.
            presenter.loadConductConfig(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and dropped, so no view callback arrives after the activity is
        // gone.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The blur target is bound again on every resume, because BlurHelper is a shared instance
        // that another screen may have pointed elsewhere.
        BlurHelper.getInstance().with(this).setRadius(100).into(findViewById(R.id.vBlur));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with extras replaces the selection. The adapter mode,
        // filter text, configuration and pupil data are then all refreshed for the new class.
        if (requestCode == selectionRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data == null || data.getExtras() == null) return;
                Bundle bundle = data.getExtras();
                Parcelable classParcel = bundle.getParcelable("ARG_CLASS_INFO");
                classObject = (ClassObject) Parcels.unwrap(classParcel);
                isPeriodMode = bundle.getBoolean("ARG_IS_PERIOD");
                Parcelable periodParcel = bundle.getParcelable("ARG_PERIOD");
                period = (Period) Parcels.unwrap(periodParcel);
                Parcelable semesterParcel = bundle.getParcelable("ARG_SEMESTER");
                semester = (Semester) Parcels.unwrap(semesterParcel);

                resetDefaults();
                conductAdapter.setConduct22Mode(classObject.getCircularId() == 22); // when reload
                updateFilterText();
                presenter.loadConductConfig(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
                requestConductData();
            }
        }
    }

    /**
     * Each tap moves both mark-all values one step, but only the value for the class's mode is
     * written to every pupil. Editing is allowed only when the list is submitted and unlocked, the
     * same rule setEditable uses in showPupilData.
     */
    @OnClick
    void markAll() {
        // not editable when pupil list is locked or not submitted.
        if (pupilData.isLock() || !pupilData.isSubmit()) {
            return;
        }

        conductType = ConductType.getNextConductType(conductType);
        conduct22Type = com.jalrolix.smas.model.Conduct22Type.getNextConductType(conduct22Type);
        refreshMarkAllButton();
        if (classObject.getCircularId() == 22) {
            conductAdapter.applyConductToAll(null, conduct22Type);
        } else {
            conductAdapter.applyConductToAll(conductType, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the dialog so that a submit result arriving while it is open is ignored.
        isLeaving = true;
        if (isDirty) {
            // With unsaved changes the user must pick a button: the negative one closes and drops
            // the edits, the positive one stays on the screen.
            CustomAlertDialog.getInstance().setCancelable(false).setCanceledOnTouchOutside(false).setMessage(getString(R.string.dialog_confirm_unsaved_conduct_message)).setListener(new CustomAlertDialog.DialogActionListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    isLeaving = false;

                }
            }).setButtonTexts(getString(R.string.dialog_confirm_unsaved_conduct_positive), getString(R.string.dialog_confirm_unsaved_conduct_negative)).setButtonType(1).show(this);
        } else {
            finish();
        }
    }

    @Override
    public void showSemester(Semester semester) {
        this.semester = semester;
        updateFilterText();
        requestConductData();
    }

    @Override
    public void showConductStatus(boolean isSubmit, String message) {
        if (isLeaving) {
            return;
        }
        if (isSubmit) {
            AppUtils.showMessage(this, getString(R.string.submit_conduct_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(this, message, Toast.LENGTH_LONG, 0);
        }

        requestConductData();
    }

    @Override
    public void showConductLoading2() {
        skeletonScreen.hide();
        skeletonLayer.setVisibility(View.GONE);
    }

    @Override
    public void hideConductLoading2() {
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(rcvConduct)
                .adapter(conductAdapter)
                .load(R.layout.item_conduct_list_pupil_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(10)
                .duration(2000)
                .show();

        skeletonLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConductError(String message) {
        rlData.setVisibility(View.GONE);
        llNotConfigRankConduct.setVisibility(View.GONE);
        llNotFoundPupil.setVisibility(View.VISIBLE);
        tvNotFoundPupil.setText(message);
        actionMore.setVisibility(View.GONE);
    }

    @Override
    public void showPupilData(GetPupilData pupil) {
        isDirty = false;
        if (customScoreInput != null) {
            customScoreInput.setVisibility(View.VISIBLE);
            customScoreInput.setSaveButtonEnabled(false);
        }

        // The red lock icon means a locked list for ordinary classes but an unsubmitted list for
        // circular id 22; relative drawables need API 17, so older devices use the absolute
        // variant.
        if (classObject.getCircularId() != 22) {
            if (pupil.isLock()) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } else {
            if (pupil.isSubmit()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            }
        }

        pupilData = pupil;
        conductAdapter.setPupils((ArrayList) pupil.getPupils());
        conductAdapter.setLearningPowerMode(pupil.isRankConductByCapacity());
        // Rows can be edited only when the list is unlocked and submitted, the same rule markAll
        // applies.
        conductAdapter.setEditable(!pupil.isLock() && pupil.isSubmit());
        // Any selected semester whose id is neither 1 nor 2 opens the list read-only; without a
        // semester, read-only is not set.
        conductAdapter.setReadOnly(semester != null && semester.getId() != 1 && semester.getId() != 2);
        updateConductTypes();

        rlData.setVisibility(View.VISIBLE);
        llNotConfigRankConduct.setVisibility(View.GONE);
        llNotFoundPupil.setVisibility(View.GONE);
        actionMore.setVisibility(View.VISIBLE);

        showPopupMenu();
    }

    /**
     * Sets the mark-all values from the pupils' current evaluations. ConductType comes from the
     * first pupil. For circular id 22, Conduct22Type comes from the first unlocked pupil, so a
     * locked first row and an unlocked second row use the second row's value; if every pupil is
     * locked it keeps its old value. An empty list resets both to NOT_RATED.
     */
    void updateConductTypes() {
        Conduct22Type conductType22;
        if (conductAdapter.hasPupils()) {
            int firstConductEvaluation = conductAdapter.getPupil(0).getEvaluation();
            conductType = ConductType.getConductTypeFromId(firstConductEvaluation);

            if (classObject.getCircularId() == 22) {
                int i = 0;
                int size = conductAdapter.getItemCount();
                while (i < size) {
                    if (!conductAdapter.getPupil(i).isLock()) {
                        int ev = conductAdapter.getPupil(i).getEvaluation();
                        conductType22 = Conduct22Type.getConductTypeFromId(ev);
                        conduct22Type = conductType22;
                        refreshMarkAllButton();
                        return;
                    }
                    i++;
                }
            }
        } else {
            conductType = ConductType.NOT_RATED;
            conductType22 = Conduct22Type.NOT_RATED;
            conduct22Type = conductType22;
        }
        refreshMarkAllButton();
    }

    @Override
    public void showConductMessage(String message) {
        rlData.setVisibility(View.GONE);
        llNotConfigRankConduct.setVisibility(View.VISIBLE);
        llNotFoundPupil.setVisibility(View.GONE);
        tvNotConfigRankConduct.setText(message);
        actionMore.setVisibility(View.GONE);
    }

    @Override
    public void showConductConfigured(ConductConfiguredResponse holder) {
        conductResponse = holder;

        if (!isAutoEvaluateRequested) {
            requestConductData();
        } else {
            isAutoEvaluateRequested = false; // reset flag
            if (holder.isSuccess()) {
                autoEvaluateDialog = ConductAutoEvaluateMenuDialogFragment.newInstance(classObject, conductResponse.getData());
                autoEvaluateDialog.setOnEvaluateListener(this);
                autoEvaluateDialog.show(getSupportFragmentManager(), null);
            }
            popupWindow.dismiss();
        }
    }

    @Override
    public void onEvaluate() {
        if (conductResponse.getData().isRankedByCapacity()) {
            conductAdapter.applyCapacities(conductResponse.getData().getCapacities());
        } else {
            conductAdapter.applyViolates(conductResponse.getData().getViolates());
        }
    }

    public boolean hasUnsavedChanges() {
        return isDirty;
    }

    /**
     * Scrolls only for a valid selection inside the adapter's range: with 5 items, a selected
     * position of 7 does nothing.
     */
    private void scrollToSelected() {
        if (layoutManager == null || selectedPosition <= -1) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount > selectedPosition) {
            layoutManager.scrollToPosition(selectedPosition);
        }
    }

    /**
     * Ends editing: drops the focused field and the selected position, closes the custom keyboard
     * and clears the adapter's highlight. Used by the stop command, keyboard pause, end of
     * recording and focus on a non-edit view.
     */
    public void clearFocusAndReset() {
        if (currentEditText != null) {
            currentEditText.clearFocus();
            currentEditText = null;
        }
        selectedPosition = -1;

        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (conductAdapter != null) {
            conductAdapter.resetSelection();
        }
    }

    /**
     * Starts the screen with the selection wrapped by Parceler; the keys must match readIntentArgs
     * and onActivityResult.
     */
    public static void launch(Context context, ClassObject classObject, boolean isPeriod, Period period, Semester semester) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        bundle.putBoolean("ARG_IS_PERIOD", isPeriod);
        bundle.putParcelable("ARG_PERIOD", Parcels.wrap(period));
        bundle.putParcelable("ARG_SEMESTER", Parcels.wrap(semester));

        Intent intent = new Intent(context, ConductActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends every pupil's rating for the current selection, with 0 for a missing semester or
     * period. For semester id 2 with the apply-to-whole-year flag on, a dialog first asks for the
     * boolean: the negative button sends true, the positive sends false, and every other case
     * sends false.
     */
    private void submitConduct() {
        int idSemester = 0;
        int idPeriod = 0;
        if (semester != null) {
            idSemester = semester.getId();
        }
        if (period != null) {
            idPeriod = period.getId();
        }
        if (semester != null && semester.getId() == 2 && pupilData.isAppliedConductSemesterSecondToAllYear()) {
            final int finalIdSemester = idSemester;
            final int finalIdPeriod = idPeriod;

            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(getString(R.string.dialog_confirm_is_applied_conduct_semester_second_to_all_year_title))
                    .setMessage(getString(R.string.dialog_confirm_is_applied_conduct_semester_second_to_all_year_message))
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {
                            // The pupils are collected when the button is pressed, so the payload
                            // matches the adapter at that moment.
                            presenter.submitConduct((int) classObject.getClassId(), finalIdSemester, finalIdPeriod, true, conductAdapter.collectSubmitPupils(), classObject.getCircularId());
                        }

                        @Override
                        public void onPositive() {
                            presenter.submitConduct((int) classObject.getClassId(), finalIdSemester, finalIdPeriod, false, conductAdapter.collectSubmitPupils(), classObject.getCircularId());
                        }
                    })
                    .setButtonTexts(getString(R.string.dialog_confirm_is_applied_conduct_semester_second_to_all_year_negative),
                            getString(R.string.dialog_confirm_is_applied_conduct_semester_second_to_all_year_positive))
                    .setAllCaps(false)
                    .setButtonType(1)
                    .show(this);
        } else {
            presenter.submitConduct((int) classObject.getClassId(), idSemester, idPeriod, false, conductAdapter.collectSubmitPupils(), classObject.getCircularId());
        }
    }
}
