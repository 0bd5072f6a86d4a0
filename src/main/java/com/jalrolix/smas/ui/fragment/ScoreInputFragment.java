/*
 * Shows one score column for every student of a class, semester and subject, and lets the user
 * type or dictate values through a custom keyboard and then save them. onCreate reads the bundle
 * from the arguments. onViewCreated builds the presenter, adapter, layout manager and title.
 * onResume asks the presenter for the score list until data has been loaded. The adapter reports
 * which row's EditText has focus, and that field, its position and its input type are shared state
 * that the keyboard listener edits on each key action. The presenter answers through the
 * ScoreListView callbacks, mainly showScoreData for the list and setExportEnabled for the result
 * of a save.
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

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.model.response.ScoreListResponse;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.ScoreListChooseEnterScoreActivity;
import com.jalrolix.smas.ui.adapter.ScoreInputAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.presenter.ScorePresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;
import app.view.ScoreListView;

import java.util.List;

import dialog.DialogUtils;

import text.TextUtils2;

import base.BaseFragment2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

/**
 * Implements ScoreListView so the ScorePresenter created in onViewCreated can push loaded data,
 * save results and speech candidates back into this fragment.
 */
public class ScoreInputFragment extends BaseFragment2 implements ScoreListView {
    @BindView(R.id.rvListData)
    RecyclerView rvListData;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;

    /**
     * Read from the "ARGS_MODEL" argument in onCreate and stays null when there are no arguments.
     * Holds the class, semester, subject and column ids used for loading and saving, and onResume
     * and onSortClicked rewrite its semester fields.
     */
    private ScoreListChooseEnterScoreBundle scoreBundle;
    private ScorePresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Bound to the main looper in onViewCreated, so edits posted with a delay from keyboard
     * callbacks run on the UI thread.
     */
    private Handler mainHandler;

    /**
     * The row field that currently receives keyboard input. showKeyboard sets it when a field
     * gains focus, and it is null when no row is active; clearActiveInput and SAVE reset it.
     */
    private EditText activeEditText;
    private ScoreInputAdapter scoreAdapter;
    /**
     * Input type reported with the focused field. It decides whether TEXT keys get the integer
     * zero rules and is passed to KeywordParser to interpret speech.
     */
    private CustomNewScoreInputKeyboard.InputType inputType = null;
    /**
     * Adapter position of the focused row, or -1 when none. It is compared with the visible range
     * to choose a posting delay and is used by scrollToSelected and showScoreNames.
     */
    private int selectedPosition;
    /**
     * Last value reported by the adapter through onHasChanges. canSave returns it, so both SAVE
     * paths do nothing until the adapter has reported a change.
     */
    private boolean saveEnabled;
    /**
     * Placeholder rows shown over the list from onViewCreated until showScoreData hides them.
     */
    private RecyclerViewSkeletonScreen skeletonLoader;

    /**
     * Receives focus and change events from ScoreInputAdapter and turns them into keyboard state
     * and the shared fields above.
     */
    private ScoreInputAdapter.OnScoreInputListener adapterListener = new ScoreInputAdapter.OnScoreInputListener() {
        @Override
        public void onPositionSelected(int position) {
            // Records the row the adapter selected and brings it on screen, if it is within the
            // current item count.
            selectedPosition = position;
            scrollToSelected();
        }

        @Override
        public void onHasChanges(boolean hasChanges) {
            // Stored before the null check, so canSave stays accurate even after the bound
            // keyboard view is gone.
            saveEnabled = hasChanges;
            if (customScoreInput == null) {
                return;
            }
            customScoreInput.setSaveEnabled(hasChanges);
        }

        @Override
        public void showKeyboard(View view, boolean hasFocus, boolean upEnabled, boolean downEnabled,
                                 CustomNewScoreInputKeyboard.InputType type, int position) {
            // Only EditText views update the active field. A focus-loss event leaves
            // activeEditText as it is, but the keyboard is still collapsed below.
            if (view instanceof EditText) {
                customScoreInput.setUpEnabled(downEnabled);
                customScoreInput.setDownEnabled(upEnabled);

                if (hasFocus) {
                    selectedPosition = position;
                    activeEditText = (EditText) view;
                    inputType = type;
                    // Mirrors the field's current text in the keyboard's result line as soon as
                    // the field gains focus.
                    customScoreInput.setResultText(activeEditText.getText().toString());
                }
            }

            // The keyboard expands only when focus was gained and an active field exists. Any
            // focus-loss event collapses it.
            boolean shouldShow = hasFocus && activeEditText != null;
            customScoreInput.setInputState(shouldShow);

            if (shouldShow) {
                customScoreInput.selectInputType(type);
            }
        }
    };
    /**
     * Handles every key and speech action from the custom keyboard. Each edit goes to
     * activeEditText and then mirrors the new text in the keyboard's result line.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onPause() {
            clearActiveInput();
        }

        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction keyAction) {
            String text;
            switch (keyAction) {
                case CLEAR_ONE:
                    if (activeEditText == null) {
                        return;
                    }
                    // Removes one trailing character, so "8.5" becomes "8.5".substring(0, 2) =
                    // "8.". Empty text stays empty. The caret is then moved to the end.
                    text = activeEditText.getText().toString();
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                    }
                    activeEditText.setText(text);
                    activeEditText.setSelection(text.length());
                    customScoreInput.setResultText(activeEditText.getText().toString());
                    return;
                case CLEAR_TEXT:
                    if (activeEditText == null) {
                        return;
                    }
                    text = activeEditText.getText().toString();
                    if (text.length() > 0) {
                        // Removes the last space-separated word: "Good work today" has its last
                        // space at 9 and becomes "Good work". A text with no space (index -1), or
                        // whose only space is at index 0, becomes "".
                        int index = text.lastIndexOf(" ");
                        text = index <= 0 ? "" : text.substring(0, index);
                    }
                    activeEditText.setText(text);
                    activeEditText.setSelection(text.length());
                    customScoreInput.setResultText(activeEditText.getText().toString());
                    return;
                case CLEAR_EVALUATION:
                    if (activeEditText != null) {
                        // Replaces the text with the String carried by the key action and empties
                        // the result line.
                        activeEditText.setText((String) keyAction.getValue());
                        customScoreInput.setResultText("");
                        return;
                    }
                    return;
                case UP:
                    if (scoreAdapter != null) {
                        scoreAdapter.moveFocus(false);
                        return;
                    }
                    return;
                case DOWN:
                    if (scoreAdapter != null) {
                        scoreAdapter.moveFocus(true);
                        return;
                    }
                    return;
                case SAVE:
                    // Gated by the adapter's last change report. Focus is cleared and the
                    // selection reset before the request, so no row stays active while it runs.
                    if (!canSave()) {
                        return;
                    }
                    if (activeEditText != null) {
                        activeEditText.clearFocus();
                        activeEditText = null;
                        selectedPosition = -1;
                    }
                    if (scoreAdapter == null) {
                        return;
                    }
                    scoreAdapter.resetSelection();
                    // When semester position is 2 the old semester id is sent instead of the
                    // current one. Only scoreAdapter.getChangedScores() is passed here.
                    if (scoreBundle.getSemesterPosition() == 2) {
                        presenter.saveScores(scoreBundle.getClassObject().getClassId(), scoreBundle.getOldSemesterId(), scoreBundle.getSubjectId(), scoreAdapter.getChangedScores());
                        return;
                    } else {
                        presenter.saveScores(scoreBundle.getClassObject().getClassId(), scoreBundle.getSemesterId(), scoreBundle.getSubjectId(), scoreAdapter.getChangedScores());
                        return;
                    }
                case NHAN_XET_NHANH:
                    // The subject id must parse as a long. Otherwise Long.parseLong throws
                    // NumberFormatException out of this callback.
                    presenter.loadQuickComments(Long.parseLong(scoreBundle.getSubjectId()));
                    return;
                case EVALUATE_H:
                case EVALUATE_T:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD:
                    // Evaluation keys replace the whole text through replaceText. The delay is 0
                    // when selectedPosition lies within the visible range, and 250 ms otherwise.
                    // Example: with rows 3 to 9 visible and row 12 selected, the edit waits 250
                    // ms.
                    if (activeEditText != null && layoutManager != null) {
                        activeEditText.requestFocus();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        new Handler().postDelayed(() -> {
                            // Checked again because the field may have been cleared during the
                            // delay, for example by clearActiveInput.
                            if (activeEditText != null) {
                                replaceText(keyAction);
                            }
                        }, (firstVisibleItemPosition <= selectedPosition) && (selectedPosition <= lastVisibleItemPosition) ? 0 : 250);
                        return;
                    }
                    return;
                case TEXT:
                    if (activeEditText != null && layoutManager != null) {
                        activeEditText.requestFocus();
                        // The text is captured now, so the delayed appendKeyValue appends to this
                        // snapshot rather than to whatever the field holds when it runs.
                        String currentText = activeEditText.getText().toString();
                        // Zero rules for integer fields. With an empty field or a selection, a "0"
                        // key is ignored. When the field holds exactly "0", another "0" clears it
                        // to "". If the key value is not an integer, newValue stays 0 and gets the
                        // same treatment.
                        if (inputType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                            int newValue = 0;
                            try {
                                newValue = Integer.parseInt(keyAction.getValue().toString());
                            } catch (Exception e) {
                                AppLogger.logException(EvaluationVNENFragment.class.getName(), "()", e);
                            }

                            if ((TextUtils.isEmpty(currentText) || activeEditText.hasSelection()) && newValue == 0) {
                                return;
                            } else if ("0".equalsIgnoreCase(currentText) && newValue == 0) {
                                activeEditText.setText("");
                                return;
                            }
                        }

                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Posted on mainHandler with the same rule as above: 0 ms when the
                        // selected row is visible, otherwise 250 ms.
                        mainHandler.postDelayed(() -> {
                            if (activeEditText != null) {
                                appendKeyValue(keyAction, currentText);
                            }
                        }, (firstVisibleItemPosition <= selectedPosition) && (selectedPosition <= lastVisibleItemPosition) ? 0 : 250);
                        return;
                    }
                    return;
                case SPEECH:
                    // The key value is a raw List of recognized phrases. KeywordParser turns it,
                    // together with the current input type, into one InputResult that chooses the
                    // branch below.
                    List values = (List) keyAction.getValue();
                    InputResult result = KeywordParser.parseInput(values, inputType);
                    // Brings the selected row on screen before acting on it. The NUMBER and TEXT
                    // branches below still defer their edit by 250 ms when the row was outside the
                    // visible range measured here.
                    scrollToSelected();
                    switch (result) {
                        case NUMBER:
                            if (activeEditText == null || layoutManager == null) {
                                return;
                            }
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                            new Handler().postDelayed(() -> {
                                if (activeEditText != null) {
                                    appendNumberKey(result);
                                }
                            }, (firstVisibleItemPosition <= selectedPosition) && (selectedPosition <= lastVisibleItemPosition) ? 0 : 250);
                            return;
                        // Spoken next and previous commands move focus like the DOWN and UP keys.
                        case NEXT:
                            if (scoreAdapter != null) {
                                scoreAdapter.moveFocus(true);
                                return;
                            }
                            return;
                        case PRE:
                            if (scoreAdapter != null) {
                                scoreAdapter.moveFocus(false);
                                return;
                            }
                            return;
                        case TEXT:
                            // An empty phrase list ends here before any edit is posted. Otherwise
                            // the label is appended through appendInputResult using the same 0 or
                            // 250 ms delay.
                            if (activeEditText == null || layoutManager == null || values.isEmpty()) {
                                return;
                            }
                            activeEditText.requestFocus();
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            mainHandler.postDelayed(() -> {
                                if (activeEditText != null) {
                                    appendInputResult(result);
                                }
                            }, (firstVisibleItem <= selectedPosition) && (selectedPosition <= lastVisibleItem) ? 0 : 250);
                            return;
                        case DGMH:
                        case NLPC:
                        case DGMH1:
                            // Evaluation results set the field to the result's label with the
                            // caret at the end, and show the result's note in the keyboard. When
                            // the keyboard switch is checked, focus then advances to the next row.
                            if (activeEditText != null) {
                                activeEditText.setText(result.getLabel());
                                activeEditText.setSelection(activeEditText.getText().length());
                                customScoreInput.setResultText(result.getNote());
                                if (customScoreInput.isSwitchChecked() && scoreAdapter != null) {
                                    scoreAdapter.moveFocus(true);
                                    return;
                                }
                                return;
                            }
                            return;
                        case CLEAR:
                            if (activeEditText != null) {
                                // Spoken clear empties the field, if one is active, and the result
                                // line.
                                activeEditText.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                                return;
                            }
                            return;
                        case DELETE:
                            if (activeEditText == null) {
                                return;
                            }
                            // Same last-word removal as CLEAR_TEXT: "very good job" becomes "very
                            // good".
                            text = activeEditText.getText().toString();
                            if (text.length() > 0) {
                                int index = text.lastIndexOf(" ");
                                text = index <= 0 ? "" : text.substring(0, index);
                            }
                            activeEditText.setText(text);
                            activeEditText.setSelection(text.length());
                            customScoreInput.setResultText(activeEditText.getText().toString());
                            return;
                        // Spoken save uses the same canSave gate and semester-2 rule, but passes
                        // scoreAdapter.getScores(). It then resets the keyboard's record toggle
                        // and collapses the keyboard.
                        case SAVE:
                            if (!canSave()) {
                                return;
                            }
                            if (activeEditText != null) {
                                activeEditText.clearFocus();
                                activeEditText = null;
                                selectedPosition = -1;
                            }
                            if (scoreAdapter != null) {
                                scoreAdapter.resetSelection();
                                if (scoreBundle.getSemesterPosition() == 2) {
                                    presenter.saveScores(scoreBundle.getClassObject().getClassId(), scoreBundle.getOldSemesterId(), scoreBundle.getSubjectId(), scoreAdapter.getScores());
                                } else {
                                    presenter.saveScores(scoreBundle.getClassObject().getClassId(), scoreBundle.getSemesterId(), scoreBundle.getSubjectId(), scoreAdapter.getScores());
                                }
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                                return;
                            }
                            return;
                        case STOP:
                            // Spoken stop ends input exactly as back or pause does.
                            clearActiveInput();
                            return;
                        default:
                            return;
                    }
                default:
            }
        }

        // Sets the field to the key's String value, puts the caret after it, and shows the key's
        // description in the result line.
        private void replaceText(CustomNewScoreInputKeyboard.KeyAction keyAction) {
            activeEditText.setText((String) keyAction.getValue());
            activeEditText.setSelection(((String) keyAction.getValue()).length());
            customScoreInput.setResultText(keyAction.getDescription());
        }

        // Builds the new text from the snapshot taken before the delay. A selection is replaced by
        // the key value. Otherwise, because && binds tighter than ||, the key is dropped when the
        // snapshot and key are both "0", or when the key is "." and the snapshot already has one.
        // Examples: "7" plus "." gives "7."; "7.5" plus "." is ignored.
        private void appendKeyValue(CustomNewScoreInputKeyboard.KeyAction keyAction, String text) {
            String newText;
            if (activeEditText.hasSelection()) {
                newText = (String) keyAction.getValue();
            } else if (text.equalsIgnoreCase(((String) keyAction.getValue())) && "0".equalsIgnoreCase(text)
                    || ".".equalsIgnoreCase((String) keyAction.getValue()) && text.contains(((String) keyAction.getValue()))) {
                return;
            } else {
                newText = String.format("%s%s", text, keyAction.getValue());
            }
            activeEditText.setText(newText);
            activeEditText.setSelection(activeEditText.getText().length());
            customScoreInput.setResultText(activeEditText.getText().toString());
        }

        // The spoken label is normalized by TextUtils2 first. It replaces the text when the field
        // is empty or has a selection; otherwise it is appended as "current. label", for example
        // "Good" and L give "Good. L".
        private void appendInputResult(InputResult result) {
            String labelResult = TextUtils2.normalize(result.getLabel());
            String currentText = activeEditText.getText().toString();
            String newText;
            if (activeEditText.hasSelection() || TextUtils.isEmpty(currentText)) {
                newText = labelResult;
            } else {
                newText = String.format("%s. %s",
                        activeEditText.getText().toString(), labelResult);
            }

            activeEditText.setText(newText);
            activeEditText.setSelection(activeEditText.getText().length());
            customScoreInput.setResultText(activeEditText.getText().toString());
        }

        // A spoken "." is added only to non-empty text without a dot: "8" gives "8.", "8.5" stays
        // "8.5", and an empty field stays "". Other labels replace a selection or empty text, or
        // else are appended, so "8" and "5" give "85".
        private void appendNumberKey(InputResult result) {
            String str = activeEditText.getText().toString();
            String newText;
            String label = result.getLabel();
            if (".".equalsIgnoreCase(label)) {
                if (!str.contains(label)) {
                    newText = TextUtils.isEmpty(str) ? "" : String.format("%s.", str);
                } else {
                    newText = str;
                }
            } else {
                newText = (activeEditText.hasSelection() || TextUtils.isEmpty(str)) ? result.getLabel() : String.format("%s%s", str, result.getLabel());
            }
            activeEditText.setText(newText);
            activeEditText.setSelection(activeEditText.getText().length());
            customScoreInput.setResultText(activeEditText.getText().toString());

            // With the keyboard switch checked, each spoken number moves focus to the next row.
            if (customScoreInput.isSwitchChecked() && scoreAdapter != null) {
                scoreAdapter.moveFocus(true);
            }
        }

        // When the keyboard reports a denied permission, the system soft keyboard is shown
        // instead, but only for fields of type OTHER and only while a field is active and the
        // fragment is attached.
        @Override
        public void onPermissionDenied() {
            if (activeEditText == null) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            if (inputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activeEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        @Override
        public void onKeyboardShown() {
            // Brings the selected row on screen once the custom keyboard has appeared.
            scrollToSelected();
        }

        @Override
        public void onRecordStopped() {
            // When recording stops, the active field is released and the keyboard collapsed.
            clearActiveInput();
        }
    };

    /**
     * Set by showScoreData and reset when the fragment becomes hidden. onResume requests the score
     * list only while it is false.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the bundle under "ARGS_MODEL", the key onCreate reads back.
     */
    public static ScoreInputFragment newInstance(ScoreListChooseEnterScoreBundle bundle) {
        ScoreInputFragment fragment = new ScoreInputFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGS_MODEL", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    // Label of a score column type, depending on whether the new score list rules apply
    private String getScoreTypeLabel(String typeName) {
        // The preference is written by showScoreData from the loaded data, so the label set
        // follows the last list shown. Matching ignores case, and an unknown type name returns "".
        boolean isNewScoreList = AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false);

        if (isNewScoreList) {
            switch (typeName.toLowerCase()) {
                case "ck":
                    return "điểm đánh giá cuối kỳ";
                case "gk":
                    return " điểm đánh giá giữa kỳ";
                case "tx":
                    return "thường xuyên";
                case "nx_cn":
                    return "nhận xét cả năm";
                case "nx_hk":
                    return "nhận xét học kỳ";
                default:
                    break;
            }
        } else {
            switch (typeName.toLowerCase()) {
                case "m":
                    return "mi\u1ec7ng";
                case "p":
                    return "15 phút";
                case "v":
                    return "1 ti\u1ebft";
                case "hk":
                    return " học kỳ";
                case "tbm":
                    return "trung b\u00ecnh m\u00f4n";
                default:
                    break;
            }
        }

        return "";
    }

    /**
     * Hides the list and the keyboard and shows the empty view. It is used for missing ids, empty
     * data and resetScoreForm.
     */
    private void showEmptyState() {
        ctlEmpty.setVisibility(View.VISIBLE);
        rvListData.setVisibility(View.GONE);
        customScoreInput.setVisibility(View.GONE);
    }

    /**
     * Callback from the speech result dialog opened in showScoreNames. A non-null text replaces
     * empty or selected text, or is appended as "current. text"; a null text changes nothing. In
     * every case voice input is resumed afterwards.
     */
    private void appendSpeechText(String requestText) {
        if (activeEditText == null) {
            return;
        }

        if (requestText != null) {
            String currentText = activeEditText.getText().toString();
            String newText;
            if (activeEditText.hasSelection() || TextUtils.isEmpty(currentText)) {
                newText = requestText;
            } else {
                newText = String.format("%s. %s",
                        activeEditText.getText().toString(), requestText);
            }

            activeEditText.setText(newText);
            activeEditText.setSelection(activeEditText.getText().length());
            customScoreInput.setResultText("");
        }
        customScoreInput.resumeVoice();
    }

    // Scrolls the list to the selected row if it exists
    private void scrollToSelected() {
        // -1 means no row is selected. A position is used only while it is below
        // layoutManager.getItemCount().
        if (layoutManager != null && selectedPosition > -1) {
            if (layoutManager.getItemCount() > selectedPosition) {
                layoutManager.scrollToPosition(selectedPosition);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments scoreBundle stays null, and onViewCreated then skips all list and
        // title setup.
        if (getArguments() != null) {
            scoreBundle = getArguments().getParcelable("ARGS_MODEL");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_input;
    }

    @Override
    public boolean handleBackPressed() {
        // Back is consumed only while the custom keyboard is expanded. It then releases the active
        // field instead of leaving the screen.
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            clearActiveInput();
            return true;
        }

        return false;
    }

    @Override
    public void clearActiveInput() {
        // Drops focus and the shared field, sets the position to -1, collapses the keyboard and
        // clears the adapter's highlighted row.
        if (activeEditText != null) {
            activeEditText.clearFocus();
            activeEditText = null;
        }
        selectedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (scoreAdapter != null) {
            scoreAdapter.resetSelection();
        }
    }

    @Override
    public String buildSaveSummary() {
        // An empty string is returned when there is no adapter summary or no bundle, so callers
        // can treat "" as nothing to report.
        String summary = scoreAdapter != null ? scoreAdapter.buildSummary() : "";

        if (scoreBundle == null || TextUtils.isEmpty(summary)) {
            return "";
        }

        String scoreType;
        try {
            // A column id ending in a digit is split: "tx2" gives column "2" and the label of "tx"
            // followed by " 2". For "hk" parseInt throws and the whole id is labelled. An empty id
            // makes charAt(-1) throw, which is caught, and its label is "".
            int lastIndex = scoreBundle.getColumnScoreId().length();
            String column = scoreBundle.getColumnScoreId().charAt(lastIndex - 1) + "";
            Integer.parseInt(column);
            scoreType = getScoreTypeLabel(scoreBundle.getColumnScoreId().substring(0, lastIndex - 1))
                    + " " + column;
        } catch (Exception e) {
            scoreType = getScoreTypeLabel(scoreBundle.getColumnScoreId());
            AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "getTextResponse", e);
        }

        return "Học kỳ " + scoreBundle.getSemesterId() + ", môn học "
                + scoreBundle.getSubjectName() + ", cột điểm "
                + scoreType + ". " + summary;
    }

    @Override
    public boolean canSave() {
        return saveEnabled;
    }

    @Override
    public boolean hasChanges() {
        return scoreAdapter != null && scoreAdapter.hasAnyInput();
    }

    @Override
    public void showScoreLoading() {

    }

    @Override
    public void hideScoreLoading() {

    }

    @Override
    public void showScoreData(ScoreListData data) {
        // Relies on onViewCreated having created the skeleton, which happens only when the bundle
        // was present.
        skeletonLoader.hide();

        if (getActivity() instanceof ScoreListActivityTabLayout) {
            ((ScoreListActivityTabLayout) getActivity()).setReadButtonEnabled(data != null && data.getScoreList() != null && data.getScoreList().size() > 0);
        }

        if (data != null && data.getScoreList() != null && data.getScoreList().size() > 0) {
            // Applies the new score list labels only when the data's circular id equals 26.
            // getScoreTypeLabel reads this preference later.
            AppUtils.savePreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", data.getCircularId() == 26);
            ctlEmpty.setVisibility(View.GONE);
            rvListData.setVisibility(View.VISIBLE);
            customScoreInput.setVisibility(View.VISIBLE);

            // The adapter from onViewCreated is normally reused. A new one is made only if none
            // exists, and it is then attached to the list.
            if (scoreAdapter == null) {
                scoreAdapter = new ScoreInputAdapter(adapterListener, scoreBundle.isLockColumnScore(), scoreBundle.getColumnScoreId());
                rvListData.setAdapter(scoreAdapter);
            }


            scoreAdapter.setDataList(data);
        } else {
            showEmptyState();
        }

        // Marks data as loaded even for an empty list, so onResume does not request it again until
        // the fragment is hidden.
        dataLoaded = true;


    }

    @Override
    public void showScoreResponse(ScoreListResponse response) {

    }

    @Override
    public void showScoreNames(List<String> training) {
        // Needs a selected row. The position indexes scoreAdapter.getScores() to name the student
        // in the speech result dialog, and the chosen text comes back through appendSpeechText.
        if (selectedPosition < 0) return;
        String studentName = scoreAdapter.getScores().get(selectedPosition).getStudentName();
        DialogUtils.showSpeechResultDialog(getContext(), studentName, this::appendSpeechText, training);
    }

    @Override
    public void setExportEnabled(boolean enabled) {
        // True means the save succeeded: the adapter refreshes its rows, and the save and up/down
        // keys are disabled until new changes arrive.
        if (enabled) {
            if (scoreAdapter != null) {
                scoreAdapter.refreshAfterSave();
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
        }

        // Shows the success or failure string. The third argument is 1 on failure and 0 on
        // success.
        AppUtils.showMessage(requireContext(), getString(enabled ? R.string.save_score_success : R.string.save_score_failed),
                !enabled ? 1 : 0, 0);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is recreated in each onViewCreated, so it is released with the view.
        presenter.destroy();
    }

    @OnClick
    public void emptyViewClick() {
        // Collapses the keyboard and clears the adapter's selection, but keeps activeEditText and
        // selectedPosition as they are.
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (scoreAdapter != null) {
            scoreAdapter.resetSelection();
        }
    }

    @Override
    public void resetScoreForm() {
        showEmptyState();
    }

    @OnClick
    public void onSortClicked() {
        // When semester position is 2, the bundle's current semester fields are first replaced
        // with the old ones, and the bundle is then passed to
        // ScoreListChooseEnterScoreActivity.launch.
        if (scoreBundle.getSemesterPosition() == 2) {
            scoreBundle.setSemesterPosition(scoreBundle.getOldSemesterPosition());
            scoreBundle.setSemesterName(scoreBundle.getOldSemesterName());
            scoreBundle.setSemesterId(scoreBundle.getOldSemesterId());
        }
        ScoreListChooseEnterScoreActivity.launch(requireContext(), scoreBundle, ScoreListActivityTabLayout.class, true, 12345, 1, "");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the fragment clears dataLoaded, so the next onResume loads the list again, and it
        // releases any active field.
        if (!visible) {
            dataLoaded = false;
            clearActiveInput();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is the one the user sees, the bundle's all-year flag is turned off.
        if (getUserVisibleHint()) {
            if (scoreBundle != null) {
                scoreBundle.setAllYear(false);
            }
        }
        if (!dataLoaded) {
            // Loading needs a subject id, a column id and the semester id that applies: the old
            // one when position is 2, otherwise the current one. If any is empty, the read button
            // is disabled and the empty view is shown.
            if (TextUtils.isEmpty(scoreBundle.getSubjectId()) || TextUtils.isEmpty(scoreBundle.getColumnScoreId())
                    || (scoreBundle.getSemesterPosition() == 2 && TextUtils.isEmpty(scoreBundle.getOldSemesterId()))
                    || (scoreBundle.getSemesterPosition() != 2 && TextUtils.isEmpty(scoreBundle.getSemesterId()))) {
                if (getActivity() instanceof ScoreListActivityTabLayout) {
                    ((ScoreListActivityTabLayout) getActivity()).setReadButtonEnabled(false);
                }
                showEmptyState();
                return;
            }
            if (scoreBundle.getSemesterPosition() == 2) {
                presenter.loadScoreList(scoreBundle.getClassObject().getClassId(),
                        scoreBundle.getOldSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());
                // After the request has been sent with the old semester id, the bundle's current
                // semester fields are overwritten with the old ones.
                scoreBundle.setSemesterPosition(scoreBundle.getOldSemesterPosition());
                scoreBundle.setSemesterName(scoreBundle.getOldSemesterName());
                scoreBundle.setSemesterId(scoreBundle.getOldSemesterId());
            } else {
                presenter.loadScoreList(scoreBundle.getClassObject().getClassId(),
                        scoreBundle.getSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is attached each time the view is created. onDestroyView destroys it.
        presenter = new ScorePresenter();
        presenter.attachView(this);
        mainHandler = new Handler(Looper.getMainLooper());

        // Routes all key and speech actions to keyboardListener.
        customScoreInput.setListener(keyboardListener);

        txtTitle.setSelected(true);
        if (scoreBundle != null) {
            // Locked columns get a red lock icon at the end of the title. The relative variant,
            // available from API 17, places it correctly in right-to-left layouts.
            if ((scoreBundle.isLockColumnScore())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            }

            // The adapter may already exist if the view is recreated, so its rows and listener are
            // kept.
            if (scoreAdapter == null) {
                scoreAdapter = new ScoreInputAdapter(adapterListener, scoreBundle.isLockColumnScore(), scoreBundle.getColumnScoreId());
            }
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvListData.setLayoutManager(layoutManager);
            rvListData.setAdapter(scoreAdapter);

            // Five placeholder rows from the skeleton layout cover the list until showScoreData
            // calls hide().
            skeletonLoader = Skeleton.bind(rvListData).shimmer(false)
                    .adapter(scoreAdapter)
                    .load(R.layout.item_score_input_of_student_skeleton)
                    .count(5)
                    .show();

            // The title joins semester, subject and column with " | ", leaving out empty parts.
            // The semester name follows the same position-2 rule as loading. The column id loses
            // its underscores, so "tx_1" shows as "tx1", while "gk" and "ck" get fixed
            // abbreviations.
            String text = scoreBundle.getSemesterPosition() == 2 ? scoreBundle.getOldSemesterName() : scoreBundle.getSemesterName();
            if (!TextUtils.isEmpty(scoreBundle.getSubjectName())) {
                text = text + (TextUtils.isEmpty(text) ? "" : " | ") + scoreBundle.getSubjectName();
            }
            String s = scoreBundle.getColumnScoreId().replaceAll("_", "");
            if (scoreBundle.getColumnScoreId().toLowerCase().equals("gk")) {
                s = "ĐĐG GK";
            } else if (scoreBundle.getColumnScoreId().toLowerCase().equals("ck")) {
                s = "ĐĐG CK";
            }
            if (!TextUtils.isEmpty(scoreBundle.getColumnScoreId())) {
                text = text + (TextUtils.isEmpty(text) ? "" : " | ") + s;
            }
            txtTitle.setText(text);
            txtTitle.setSelected(true);
            // The title is shown only when a subject id is present.
            if (!scoreBundle.getSubjectId().equals("")) {
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }
    }
}
