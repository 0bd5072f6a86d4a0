/*
 * Shows one evaluation sheet, a list of per-student input rows for the aspect, semester, subject
 * and type in selectionBundle, and drives a custom score keyboard that writes key presses and
 * speech results into the row being edited. The adapter reports focus, row position and edit state
 * through adapterListener. The keyboard reports actions through keyboardListener, which edits
 * focusedInput and asks ScoreEvaluationPresenter2 to save or load. The presenter answers through
 * showRatingList, showRatingNames and setRatingLoading. Both listeners share focusedInput,
 * selectedPosition, inputType and canSave, and hideKeyboard resets all but canSave. onViewCreated
 * creates the presenter, adapter and skeleton before onResume can use them.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionActivity;
import com.jalrolix.smas.ui.activity.EvaluationTablayoutActivity;
import com.jalrolix.smas.ui.adapter.EvaluationInputAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;

import app.presenter.ScoreEvaluationPresenter2;

import app.view.ScoreListCallback;

import dialog.DialogUtils;

import text.TextUtils2;

import base.BaseFragment2;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.List;

public class EvaluationFragment extends BaseFragment2 implements ScoreListCallback {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rvListData)
    RecyclerView rvListData;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;

    /**
     * Read from the arguments in onCreate. When it is null, onViewCreated skips all list and title
     * setup.
     */
    private EvaluationSelectionBundle selectionBundle;
    private EvaluationInputAdapter inputAdapter;
    private ScoreEvaluationPresenter2 presenter;
    private LinearLayoutManager layoutManager;
    /**
     * The EditText of the row last tapped. It is null when no row is in input mode, and every
     * keyboard action that edits text checks it first.
     */
    private EditText focusedInput;
    /**
     * Adapter position of the focused row, or -1 after hideKeyboard or a save. It drives
     * scrolling, the visible-row test behind the 0 or 250 ms delays, and the row whose student
     * name the picker shows.
     */
    private int selectedPosition;
    /**
     * Type of the focused field, set only when a row is clicked. It selects the integer-key rules
     * in TEXT and is passed to KeywordParser for speech.
     */
    private CustomNewScoreInputKeyboard.InputType inputType = null;
    /**
     * Main-looper handler created in onViewCreated. Delayed edits run on it so they reach the
     * EditText after the list has scrolled.
     */
    private Handler handler;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Mirrors the adapter's last onEditedChanged value. isSaveEnabled returns it, and both save
     * paths stop when it is false.
     */
    private boolean canSave;
    private EvaluationInputAdapter.OnScoreInputListener adapterListener = new EvaluationInputAdapter.OnScoreInputListener() {
        @Override
        public void onPositionChanged(int position) {
            // Keeps the list scrolled to the row the adapter now reports as current.
            selectedPosition = position;
            scrollToSelected();
        }

        @Override
        public void onEditedChanged(boolean canSave) {
            // Stored before the null check, so isSaveEnabled stays correct even when no keyboard
            // view is bound.
            EvaluationFragment.this.canSave = canSave;
            if (customScoreInput == null) return;
            customScoreInput.setSaveEnabled(canSave);
        }

        @Override
        public void onInputFocused(View v, boolean clicked, boolean upEnabled, boolean downEnabled, CustomNewScoreInputKeyboard.InputType type, int position) {
            if (v instanceof EditText) {
                customScoreInput.setUpEnabled(downEnabled);
                customScoreInput.setDownEnabled(upEnabled);
                // Only a click moves focus to a new row and copies its text and type into the
                // keyboard. A focus event without a click updates the arrow buttons and nothing
                // else.
                if (clicked) {
                    selectedPosition = position;
                    focusedInput = (EditText) v;
                    customScoreInput.setResultTextWithType(focusedInput.getText().toString(), type);
                    inputType = type;
                }
            }
            // The keyboard enters input state only for a click while a row is held. Any other
            // focus event switches input state off.
            customScoreInput.setInputState(clicked && focusedInput != null);
            if (clicked && focusedInput != null)
                customScoreInput.selectInputType(type);
        }
    };
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction action) {
            // Returns focus to the row before each action, so tapping keyboard keys does not leave
            // the EditText unfocused.
            if (focusedInput != null) {
                focusedInput.requestFocus();
            }
            switch (action) {
                // UP maps to moveFocus(false) and DOWN to moveFocus(true). The adapter reports the
                // new row back through onPositionChanged.
                case UP:
                    if (inputAdapter != null) {
                        inputAdapter.moveFocus(false);
                    }
                    return;
                case DOWN:
                    if (inputAdapter != null) {
                        inputAdapter.moveFocus(true);
                    }
                    return;
                case TEXT:
                    if (focusedInput == null || layoutManager == null) return;
                    String lastText = focusedInput.getText().toString();
                    // In integer fields the key value is parsed, and a value that fails to parse
                    // counts as 0. Typing goes on only when the field has text and no selection,
                    // or the key is non-zero. Traces: empty field plus "0" returns with nothing
                    // typed; field "0" plus "0" clears the field; field "5" plus "0" continues and
                    // gives "50".
                    if (inputType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                        int lastInt = 0;
                        int actionInt;
                        try {
                            lastInt = Integer.parseInt(action.getValue().toString());
                        } catch (Exception e) {
                            AppLogger.logException(EvaluationFragment.class.getName(), "()", e);
                        }
                        actionInt = lastInt;
                        if ((!TextUtils.isEmpty(lastText) && !focusedInput.hasSelection()) || actionInt != 0) {
                            if ("0".equalsIgnoreCase(lastText) && actionInt == 0) {
                                focusedInput.setText("");
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    focusedInput.requestFocus();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The text is captured now, so the delayed append builds on the value the
                    // field had when the key was pressed.
                    String finalLastText = lastText;
                    // wait for the list to scroll when the selected row is off screen
                    handler.postDelayed(() -> {
                        // hideKeyboard may clear focusedInput during the 250 ms wait, so the
                        // delayed edit checks it again.
                        if (focusedInput != null) {
                            applyKeyWithPrefix(action, finalLastText);
                        }
                    }, (firstVisibleItemPosition <= selectedPosition && selectedPosition <= lastVisibleItemPosition) ? 0 : 250);
                    return;
                // Evaluation keys replace the whole field with the key's value through
                // applyKeyValue. They use the same visibility-based delay as TEXT.
                case EVALUATE_T:
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD:
                    if (focusedInput == null || layoutManager == null) return;
                    focusedInput.requestFocus();
                    int firstVisibleItemPositionEvaluate = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPositionEvaluate = layoutManager.findLastVisibleItemPosition();
                    new Handler().postDelayed(() -> {
                        if (focusedInput != null) {
                            applyKeyValue(action);
                        }
                    }, (firstVisibleItemPositionEvaluate <= selectedPosition && selectedPosition <= lastVisibleItemPositionEvaluate) ? 0 : 250);
                    return;
                case CLEAR_EVALUATION:
                    // The field takes the action's own value, while the keyboard's result line is
                    // emptied.
                    if (focusedInput != null) {
                        focusedInput.setText((String) action.getValue());
                        customScoreInput.setResultText("");
                    }
                    return;
                case CLEAR_ONE:
                    // Removes one trailing character. An empty field stays empty, and the cursor
                    // is placed at the end.
                    if (focusedInput != null) {
                        String newText = focusedInput.getText().toString();
                        if (newText.length() > 0) {
                            newText = newText.substring(0, newText.length() - 1);
                        }
                        focusedInput.setText(newText);
                        focusedInput.setSelection(newText.length());
                        customScoreInput.setResultText(focusedInput.getText().toString());
                    }
                    return;
                case CLEAR_TEXT:
                    if (focusedInput != null) {
                        // Cuts the text back to its last space. For example "works hard daily"
                        // becomes "works hard". Text with no space, or whose only space is at
                        // index 0, becomes empty.
                        String newText = focusedInput.getText().toString();
                        if (newText.length() > 0) {
                            int lastDot = newText.lastIndexOf(" ");
                            if (lastDot > 0) {
                                newText = newText.substring(0, lastDot);
                            } else {
                                newText = "";
                            }
                        } else {
                            newText = "";
                        }
                        focusedInput.setText(newText);
                        focusedInput.setSelection(newText.length());
                        customScoreInput.setResultText(focusedInput.getText().toString());
                    }
                    return;
                case SAVE:
                    // Save runs only when the adapter reported edits. Focus is dropped and the
                    // adapter reset before the edited items go to the presenter, and the outcome
                    // comes back through setRatingLoading.
                    if (!isSaveEnabled()) return;
                    if (focusedInput != null) {
                        focusedInput.clearFocus();
                        focusedInput = null;
                        selectedPosition = -1;
                    }
                    if (inputAdapter != null) {
                        inputAdapter.resetFocus();
                    }
                    //noinspection ConstantConditions
                    presenter.saveScores(selectionBundle.getEvaluationAspectId(),
                            selectionBundle.getClassObject().getClassId(),
                            selectionBundle.getSemesterId(),
                            selectionBundle.getSubjectId(),
                            inputAdapter.getEditedItems());
                    return;
                case SPEECH:
                    // The recognized phrases are parsed against the current field type, and the
                    // ordinal of the result picks the action. Ordinal 0 moves down and 1 moves up,
                    // like the DOWN and UP keys.
                    InputResult _inputResult = KeywordParser.parseInput((List<String>) action.getValue(), inputType);
                    scrollToSelected();
                    switch (_inputResult.ordinal()) {
                        case 0: {
                            if (inputAdapter != null) {
                                inputAdapter.moveFocus(true);
                            }
                            return;
                        }
                        case 1: {
                            if (inputAdapter != null) {
                                inputAdapter.moveFocus(false);
                            }
                            return;
                        }
                        case 2: { // applyText
                            // Spoken free text is appended through applySpeechResult, with the
                            // same visibility-based delay as typed keys.
                            if (focusedInput == null || layoutManager == null) return;
                            int firstVisible = layoutManager.findFirstVisibleItemPosition();
                            int lastVisible = layoutManager.findLastVisibleItemPosition();
                            handler.postDelayed(() -> {
                                if (focusedInput != null) {
                                    applySpeechResult(_inputResult);
                                }
                            }, (firstVisible <= selectedPosition && selectedPosition <= lastVisible) ? 0 : 250);
                            return;
                        }
                        case 3: {
                            hideKeyboard();
                            return;
                        }
                        case 4: {
                            // The same save as the SAVE key, but it also resets the keyboard and
                            // leaves input state, because no row stays focused afterwards.
                            if (!isSaveEnabled()) return;
                            if (focusedInput != null) {
                                focusedInput.clearFocus();
                                focusedInput = null;
                                selectedPosition = -1;
                            }
                            if (inputAdapter != null) {
                                inputAdapter.resetFocus();
                            }
                            if (customScoreInput != null) {
                                customScoreInput.resetState();
                                customScoreInput.setInputState(false);
                            }
                            //noinspection ConstantConditions
                            presenter.saveScores(selectionBundle.getEvaluationAspectId(),
                                    selectionBundle.getClassObject().getClassId(),
                                    selectionBundle.getSemesterId(),
                                    selectionBundle.getSubjectId(),
                                    inputAdapter.getEditedItems());
                            return;
                        }
                        case 5: { // delete last word
                            if (focusedInput != null) {
                                // Same word-trimming rule as CLEAR_TEXT. For example "tries very
                                // hard" becomes "tries very".
                                String newText = focusedInput.getText().toString();
                                if (newText.length() > 0) {
                                    int lastDot = newText.lastIndexOf(" ");
                                    if (lastDot > 0) {
                                        newText = newText.substring(0, lastDot);
                                    } else {
                                        newText = "";
                                    }
                                } else {
                                    newText = "";
                                }
                                focusedInput.setText(newText);
                                focusedInput.setSelection(newText.length());
                                customScoreInput.setResultText(focusedInput.getText().toString());
                            }
                            return;
                        }
                        case 6: { // clear text
                            if (focusedInput != null) {
                                focusedInput.setText("");
                            }
                            if (customScoreInput != null)
                                customScoreInput.setResultText("");
                            return;
                        }
                        case 13: {
                            if (focusedInput == null || layoutManager == null) return;
                            // Spoken numbers follow the integer-key rules. A label whose first
                            // character is "0" counts as 0, so "07" becomes "0". A label that does
                            // not parse, including an empty one or ".", is kept as raw text with
                            // val 0, so a spoken "." into an empty field is ignored.
                            String lastNum = focusedInput.getText().toString();
                            String speechVal;
                            int val = 0;
                            try {
                                String value;
                                if ("0".equals(_inputResult.getLabel().substring(0, 1)))
                                    value = "0";
                                else
                                    value = _inputResult.getLabel();
                                val = Integer.parseInt(value);
                                speechVal = String.valueOf(val);
                            } catch (Exception e) {
                                AppLogger.logException(EvaluationFragment.class.getName(), "()", e);
                                speechVal = _inputResult.getLabel();
                            }
                            if ((!TextUtils.isEmpty(lastNum) && !focusedInput.hasSelection()) || val != 0) {
                                if ("0".equalsIgnoreCase(lastNum) && val == 0) {
                                    focusedInput.setText("");
                                    return;
                                }
                            } else {
                                return;
                            }
                            int firstVisible = layoutManager.findFirstVisibleItemPosition();
                            int lastVisible = layoutManager.findLastVisibleItemPosition();
                            String finalCurrentValue = speechVal;
                            String finalLastNumText = lastNum;
                            handler.postDelayed(() -> {
                                if (focusedInput != null) {
                                    applyDotOrNumber(finalCurrentValue, finalLastNumText);
                                }
                            }, (firstVisible <= selectedPosition && selectedPosition <= lastVisible) ? 0 : 250);
                            return;
                        }
                        case 8:
                        case 9:
                        case 10: {
                            // Ordinals 8 to 10 replace the field with the parsed label and show
                            // its note on the keyboard. When the keyboard switch is checked, focus
                            // then moves to the next row.
                            if (focusedInput != null) {
                                focusedInput.setText(_inputResult.getLabel());
                                focusedInput.setSelection(focusedInput.getText().length());
                                customScoreInput.setResultText(_inputResult.getNote());
                            }
                            if (customScoreInput.isSwitchChecked() && inputAdapter != null) {
                                inputAdapter.moveFocus(true);
                            }
                            return;
                        }
                    }
                    return;
                case NHAN_XET_NHANH:
                    //noinspection ConstantConditions
                    presenter.loadQuickComments(selectionBundle.getSubjectId());
                    return;
            }
        }

        // Replaces the field with the key value, puts the cursor at the end and shows the key's
        // description instead of the raw value.
        private void applyKeyValue(CustomNewScoreInputKeyboard.KeyAction action) {
            focusedInput.setText((String) action.getValue());
            focusedInput.setSelection(((String) action.getValue()).length());
            customScoreInput.setResultText(action.getDescription());
        }

        // A selection is replaced by the key. Otherwise the key is appended to lastText, except a
        // second "0" onto "0" and a second "." are dropped. For example "7" plus "." gives "7.",
        // while "7.5" plus "." stays "7.5".
        private void applyKeyWithPrefix(CustomNewScoreInputKeyboard.KeyAction action, String lastText) {
            String action_value = (String) action.getValue();
            if (focusedInput.hasSelection()) {
                focusedInput.setText(action_value);
            } else {
                if (action_value.equalsIgnoreCase(lastText) && "0".equalsIgnoreCase(lastText) || "."
                        .equalsIgnoreCase(action_value) && lastText.contains(action_value))
                    return;
                focusedInput.setText(String.format("%s%s", lastText, action_value));
            }
            focusedInput.setSelection(focusedInput.getText().length());
            customScoreInput.setResultText(focusedInput.getText().toString());
        }

        // The normalized label replaces a selected or empty field. Otherwise it is appended after
        // ". ", so "Good" plus "tries hard" gives "Good. tries hard".
        private void applySpeechResult(InputResult _inputResult) {
            String value;
            String label = TextUtils2.normalize(_inputResult.getLabel());
            String currentValue = focusedInput.getText().toString();
            if (focusedInput.hasSelection() || TextUtils.isEmpty(currentValue)) {
                value = label;
            } else {
                value = String.format("%s. %s", currentValue, label);
            }
            focusedInput.setText(value);
            focusedInput.setSelection(focusedInput.getText().length());
            customScoreInput.setResultText(focusedInput.getText().toString());
        }

        // A "." is added only once and never to an empty field, so "8" gives "8." and "" stays "".
        // Digits replace a selected or empty field and otherwise append, so "8" plus "5" gives
        // "85". Both paths then advance to the next row when the keyboard switch is checked.
        private void applyDotOrNumber(String currentValue, String lastText) {
            String text;
            if (".".equalsIgnoreCase(currentValue)) {
                // input: .
                if (lastText.contains(currentValue)) {
                    text = lastText;
                } else {
                    if (TextUtils.isEmpty(lastText)) {
                        text = "";
                    } else {
                        text = String.format("%s.", lastText);
                    }
                }
            } else {
                if (focusedInput.hasSelection() || TextUtils.isEmpty(lastText)) {
                    text = currentValue;
                } else {
                    // input: number
                    text = String.format("%s%s", lastText, currentValue);
                }
            }
            focusedInput.setText(text);
            focusedInput.setSelection(focusedInput.getText().length());
            customScoreInput.setResultText(focusedInput.getText().toString());
            if (customScoreInput.isSwitchChecked() && inputAdapter != null) {
                inputAdapter.moveFocus(true);
            }
        }

        @Override
        public void onRecordStopped() {
            hideKeyboard();
        }

        @Override
        public void onKeyboardShown() {
            scrollToSelected();
        }

        @Override
        public void onPermissionDenied() {
            if (focusedInput == null || getActivity() == null) return;
            if (inputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focusedInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        @Override
        public void onPause() {
            hideKeyboard();
        }
    };
    /**
     * True once showRatingList has run. It stops onResume from loading again until the page is
     * hidden.
     */
    private boolean dataLoaded = false;

    public static EvaluationFragment newInstance(EvaluationSelectionBundle bundleModel) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putParcelable("ARGS_MODEL", bundleModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_evaluation_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectionBundle = getArguments().getParcelable("ARGS_MODEL");
        }
    }

    @OnClick({R.id.ctlEmpty})
    public void emptyViewClick() {
        if (customScoreInput != null)
            customScoreInput.setInputState(false);
        if (inputAdapter != null)
            inputAdapter.resetFocus();
    }

    @OnClick({R.id.imgSort})
    public void onSortClicked() {
        // Repeated fast taps are ignored, so the selection screen is not launched twice.
        if (clickGuard.isFastClick()) {
            return;
        }
        // Input mode is closed before leaving, so no row stays focused while the selection screen
        // is shown.
        hideKeyboard();
        EvaluationSelectionActivity.launch(requireActivity(),
                selectionBundle, EvaluationPrimaryTablayoutActivity.class,
                true,
                12345,
                1);
    }

    @Override
    public void showRatingList(List<ScoreListEvaluationDataVNEN> list) {
        // Set first so the next onResume call does not load again. setUserVisibleHint clears it when the page is hidden.
        dataLoaded = true;
        // The skeleton is hidden first. A list that is null or empty, or that setDataList rejects
        // by returning false, shows the empty view.
        skeletonScreen.hide();
        if (inputAdapter == null || list == null || list.isEmpty()) {
            updateEmptyState(true);
        } else {
            updateEmptyState(!inputAdapter.setDataList(list));
        }
        txtTitle.requestLayout();
    }

    @Override
    public void showRatingNames(List<String> nameList) {
        // Indexes the data list with selectedPosition, so the picker opens only while a row is
        // selected. After hideKeyboard or a save it is -1, and nothing is shown.
        if (selectedPosition < 0) return;
        // The picker is titled with the selected student's name. The chosen text goes through
        // applySpeechText, which then resumes voice input.
        DialogUtils.showNamePicker(getContext(), inputAdapter.getDataList().get(selectedPosition).getStudentname(), this::applySpeechText, nameList);
    }

    @Override
    public void setRatingLoading(boolean finished) {
        // On success the adapter commits its values as saved, and the save and arrow buttons are
        // disabled. On failure nothing is reset, so the edits stay pending. Either way the
        // matching message is shown.
        if (finished) {
            if (inputAdapter != null)
                inputAdapter.saveAllValues();
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
        }
        AppUtils.showMessage(requireActivity(), getString(finished ? R.string.save_score_success : R.string.save_score_failed), !finished ? 1 : 0, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clearing dataLoaded makes onResume load again next time. Closing the keyboard leaves no row
        // focused while hidden.
        if (!isVisibleToUser) {
            dataLoaded = false;
            hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scores load only when not yet loaded. For aspect 1 a subject is also needed: subject id
        // -1 yields an empty string, so no load happens and the empty view is shown instead. Other
        // aspects load without a subject.
        if (!dataLoaded) {
            if (!TextUtils.isEmpty("" + selectionBundle.getEvaluationTypeCode()) &&
                    !TextUtils.isEmpty("" + selectionBundle.getEvaluationAspectId()) &&
                    !TextUtils.isEmpty("" + selectionBundle.getSemesterId())) {
                if (selectionBundle.getEvaluationAspectId() != 1
                        || !TextUtils.isEmpty(selectionBundle.getSubjectId() != -1 ? "" + selectionBundle.getSubjectId() : "")) {
                    presenter.loadScores(selectionBundle);
                    return;
                }
            } else if (getActivity() instanceof EvaluationTablayoutActivity) {
                ((EvaluationPrimaryTablayoutActivity) getActivity()).setReadScoreEnabled(false);
            }
            updateEmptyState(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is attached on every view creation and destroyed in onDestroyView, so
        // each view has exactly one.
        presenter = new ScoreEvaluationPresenter2();
        presenter.attachView(this);

        handler = new Handler(Looper.getMainLooper());
        customScoreInput.setListener(keyboardListener);
        if (selectionBundle != null) {
            if (selectionBundle.isLock()) {
                // The lock icon goes at the end of the title. The relative variant, which respects
                // layout direction, needs API 17, and older devices use the absolute one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            }
            // The adapter is created once and kept when the view is recreated, so rows keep their
            // edits.
            if (inputAdapter == null) {
                inputAdapter = new EvaluationInputAdapter(adapterListener, selectionBundle.isLock(), selectionBundle.getEvaluationType(), selectionBundle.getEvaluationTypeCode());
            }
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvListData.setLayoutManager(layoutManager);
            rvListData.setAdapter(inputAdapter);
            // Ten placeholder rows stay on screen until showRatingList hides the skeleton.
            skeletonScreen = Skeleton.bind(rvListData)
                    .adapter(inputAdapter)
                    .load(R.layout.item_score_input_of_student_skeleton)
                    .color(R.color.gray_skeleton_highlight)
                    .count(10)
                    .angle(0)
                    .duration(3000)
                    .show();

            // Joins the aspect description, semester name, subject name (aspect 1 only) and type
            // description with " | ", skipping empty parts, so "Aspect | Term 1 | Type" has no
            // leading or doubled separators.
            String evalTitle = selectionBundle.getEvaluationAspectDesc();
            if (!TextUtils.isEmpty(selectionBundle.getSemesterName()))
                evalTitle += (TextUtils.isEmpty(evalTitle) ? "" : " | ") + selectionBundle.getSemesterName();
            if (selectionBundle.getEvaluationAspectId() == 1 && !TextUtils.isEmpty(selectionBundle.getSubjectName()))
                evalTitle += (TextUtils.isEmpty(evalTitle) ? "" : " | ") + selectionBundle.getSubjectName();
            if (!TextUtils.isEmpty(selectionBundle.getEvaluationTypeDesc()))
                evalTitle += (TextUtils.isEmpty(evalTitle) ? "" : " | ") + selectionBundle.getEvaluationTypeDesc();
            txtTitle.setText(evalTitle);
            // A TextView scrolls a marquee only while it is selected.
            txtTitle.setSelected(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public boolean isSaveEnabled() {
        return canSave;
    }

    @Override
    public boolean hasUnsavedChanges() {
        return inputAdapter != null && inputAdapter.hasAnyValue();
    }

    @Override
    public boolean closeKeyboardIfShown() {
        // Returns true only when the keyboard was expanded and has now been closed, so the caller
        // can tell whether anything was consumed.
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void hideKeyboard() {
        if (focusedInput != null) {
            focusedInput.clearFocus();
            focusedInput = null;
        }
        // Reset even when no row was focused, so showRatingNames and scrollToSelected treat the
        // sheet as unselected.
        selectedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (inputAdapter != null) {
            inputAdapter.resetFocus();
        }
    }

    private void scrollToSelected() {
        // -1 means no selection. Positions not below layoutManager.getItemCount() are skipped.
        if (layoutManager != null && selectedPosition > -1) {
            if (layoutManager.getItemCount() > selectedPosition)
                layoutManager.scrollToPosition(selectedPosition);
        }
    }

    private void applySpeechText(String value) {
        // Does nothing without a focused row. A null value leaves the text unchanged but still
        // resumes voice input, which is what happens when the picker returns nothing.
        if (focusedInput == null) return;
        if (value != null) {
            String text;
            String currentValue = focusedInput.getText().toString();
            if (focusedInput.hasSelection() || TextUtils.isEmpty(currentValue)) {
                text = value;
            } else {
                // Appends after ". " as in applySpeechResult, but the keyboard's result line is
                // cleared rather than mirrored.
                text = String.format("%s. %s", currentValue, value);
            }
            focusedInput.setText(text);
            focusedInput.setSelection(focusedInput.getText().length());
            customScoreInput.setResultText("");
        }
        customScoreInput.resumeVoice();
    }

    private void updateEmptyState(boolean empty) {
        // The empty view, list and keyboard swap visibility together, and the host activity is
        // told whether reading scores is enabled, the opposite of empty.
        if (empty) {
            ctlEmpty.setVisibility(View.VISIBLE);
            rvListData.setVisibility(View.GONE);
            customScoreInput.setVisibility(View.GONE);
        } else {
            ctlEmpty.setVisibility(View.GONE);
            rvListData.setVisibility(View.VISIBLE);
            customScoreInput.setVisibility(View.VISIBLE);
        }
        ((EvaluationPrimaryTablayoutActivity) getActivity()).setReadScoreEnabled(!empty);
    }

    @Override
    public String buildDescription() {
        // Returns an empty string unless a selection exists and the adapter's summary has text.
        // Otherwise it joins the aspect name, semester id, subject name (aspect 1 only, and only
        // when non-empty), the evaluation type name and the summary, each after its fixed label.
        String inputSummary = "";
        if (inputAdapter != null) {
            inputSummary = inputAdapter.buildSummary();
        }
        if (selectionBundle == null || TextUtils.isEmpty(inputSummary)) {
            return "";
        }
        return selectionBundle.getEvaluationAspectName() + ", h\u1ecdc k\u1ef3 " + selectionBundle.getSemesterId() + ", "
                + (selectionBundle.getEvaluationAspectId() == 1 ? ((selectionBundle.getSubjectName().isEmpty() ? "" : "m\u00f4n h\u1ecdc " + selectionBundle.getSubjectName()) + ", ") : "")
                + "Lo\u1ea1i \u0111\u00e1nh gi\u00e1 " + selectionBundle.getEvaluationTypeName() + ". "
                + inputSummary;
    }
}
