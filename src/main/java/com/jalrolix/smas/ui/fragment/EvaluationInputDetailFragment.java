/*
 * Shows one student's evaluation fields in a list and lets the user edit them through a custom
 * score keyboard that takes key presses and speech results. newInstance packs the arguments and
 * onCreate reads them back. onCreateView binds the views and attaches a presenter, and
 * onViewCreated builds the adapter, layout manager and skeleton. onResume then either asks the
 * presenter for the student's scores or, after a short timer, applies the student already held.
 * The adapter's focus callbacks set the active EditText, its row position and its input type, and
 * the keyboard actions read these to decide where typed or spoken values go. needsReload, set by
 * the host, makes any student with an exempted field be skipped through the activity's
 * continueScroll.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.EvaluationInputDetailActivity;
import com.jalrolix.smas.ui.adapter.EvaluationInputItemDetailAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;

import app.presenter.ScoreEvaluationPresenter;

import app.view.ScoreEvaluationCallback;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dialog.DialogUtils;

import text.TextUtils2;
import org.parceler.Parcels;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public class EvaluationInputDetailFragment extends Fragment implements ScoreEvaluationCallback {

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.rcvStudent)
    RecyclerView rcvStudent;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;
    private Unbinder unbinder;
    /**
     * Mirrors the adapter's edit state through onEditStateChanged; both SAVE paths return early
     * while it is false.
     */
    private boolean canSave;
    /**
     * Set from outside through setNeedsReload. While true, loading skips students with exempted
     * fields and asks the adapter to focus the first field; it is cleared once the data has been
     * applied or skipped.
     */
    private boolean needsReload;
    /**
     * Read from the arguments and passed to every adapter this fragment creates.
     */
    private int evaluationAspect;
    private EvaluationSelectionBundle selectionBundle;
    private ScoreListEvaluationDataVNEN currentStudent;
    private EvaluationInputItemDetailAdapter adapter;
    private RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private LinearLayoutManager layoutManager;
    /**
     * The row field that keyboard and speech input write into; null means no field is active, and
     * most actions check for that before writing.
     */
    private EditText inputEditText;
    private BaseActivity hostCallback;
    /**
     * Adapter position of the active row, or -1 when nothing is selected; scrollToSelected and the
     * delay choice in onAction both read it.
     */
    private int selectedPosition;
    /**
     * Pending 250 ms load timer started by onResume; it is disposed on reload, when the page is
     * hidden, and at the end of applyScoreData.
     */
    private Disposable loadDisposable;

    /**
     * Input type of the focused field, passed to KeywordParser and checked for INTEGER key
     * handling; onEmptyClicked resets it but clearInputFocus does not.
     */
    private CustomNewScoreInputKeyboard.InputType currentInputType = null;
    private ScoreEvaluationPresenter evaluationPresenter;
    /**
     * Receives row events from the adapter and turns them into the shared input state that
     * keyboardListener then uses.
     */
    private EvaluationInputItemDetailAdapter.OnScoreActionListener itemListener = new EvaluationInputItemDetailAdapter.OnScoreActionListener() {
        @Override
        public void onPositionChanged(int position) {
            selectedPosition = position;
            scrollToSelected();
        }

        @Override
        public void onEditStateChanged(boolean saveEnabled) {
            canSave = saveEnabled;
            // Adapter callbacks can arrive while the views are unbound, so the keyboard is only
            // touched when the binding is present.
            if (customScoreInput == null) {
                return;
            }
            customScoreInput.setSaveEnabled(saveEnabled);
        }

        @Override
        public void onInputFocused(View view, boolean enableUpDown, boolean upEnabled,
                                   boolean downEnabled, CustomNewScoreInputKeyboard.InputType inputType, int position) {
            // Only an EditText row with up/down enabled becomes the new target; any other focus
            // event keeps the previous inputEditText and only updates the keyboard state below.
            if (view instanceof EditText && enableUpDown) {
                customScoreInput.setDownEnabled(downEnabled);
                customScoreInput.setUpEnabled(upEnabled);

                selectedPosition = position;
                inputEditText = (EditText) view;
                currentInputType = inputType;
                // Shows the field's current text in the keyboard's result area, formatted for its
                // input type.
                customScoreInput.setResultTextWithType(inputEditText.getText().toString(), inputType);
            }
            // Input stays enabled only when up/down is allowed and some field is active, possibly
            // one kept from an earlier focus event.
            boolean enableInput = enableUpDown && inputEditText != null;
            if (customScoreInput == null) {
                return;
            }
            customScoreInput.setInputState(enableInput);
            if (enableInput) {
                customScoreInput.selectInputType(inputType);
            }
        }
    };

    /**
     * Handles every key, speech result and keyboard lifecycle event, and writes the result into
     * inputEditText while keeping the keyboard's result text in step.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {

        // Replaces the whole field with the key's value and shows the key's description rather
        // than the raw value.
        private void setKeyValue(CustomNewScoreInputKeyboard.KeyAction action) {
            inputEditText.setText((String) action.getValue());
            inputEditText.setSelection(((String) action.getValue()).length());
            customScoreInput.setResultText(action.getDescription());
        }

        // With a selection the key replaces the text; otherwise it is appended. Two cases are
        // rejected: "0" onto "0", and a second dot. Example: old "7", key "5" gives "75"; old
        // "7.5", key "." returns with no change; old "0", key "5" gives "05".
        private void appendValue(CustomNewScoreInputKeyboard.KeyAction action, String oldValue) {
            String latestValue = "";
            if (inputEditText.hasSelection()) {
                latestValue = (String) action.getValue();
            } else {
                if ((oldValue.equalsIgnoreCase((String) action.getValue()) && "0".equalsIgnoreCase(oldValue))
                    || (".".equalsIgnoreCase((String) action.getValue()) && oldValue.contains((String) action.getValue()))) {
                    return;
                }
                latestValue = String.format("%s%s", oldValue, action.getValue());
            }
            inputEditText.setText(latestValue);
            inputEditText.setSelection(inputEditText.getText().length());
            customScoreInput.setResultText(inputEditText.getText().toString());
        }

        // Adds the normalized speech label as a new sentence. Example: old text "Good", label
        // "tries hard" gives "Good. " followed by the normalized label. With a selection or an
        // empty field the label replaces the text.
        private void appendDescription(InputResult result) {
            String latestValue = TextUtils2.normalize(result.getLabel());
            String oldValue = inputEditText.getText().toString();
            if (!inputEditText.hasSelection() && !TextUtils.isEmpty(oldValue)) {
                latestValue = String.format("%s. %s", inputEditText.getText().toString(), latestValue);
            }
            inputEditText.setText(latestValue);
            inputEditText.setSelection(inputEditText.getText().length());
            customScoreInput.setResultText(inputEditText.getText().toString());
        }

        // Adds a spoken digit or dot. A dot is dropped when one is already present or when the
        // field is empty, and appended otherwise. A digit replaces the text when there is a
        // selection or the field is empty; otherwise it is appended, so "8" then "5" gives "85".
        private void appendNumber(InputResult result) {
            String oldValue = inputEditText.getText().toString();
            String latestValue = result.getLabel();
            //is dot
            if (".".equalsIgnoreCase(latestValue)) {
                if (oldValue.contains(latestValue)) {
                    latestValue = oldValue;
                } else {
                    if (TextUtils.isEmpty(oldValue)) {
                        latestValue = "";
                    } else {
                        latestValue = String.format("%s.", oldValue);
                    }
                }
            } else {
                if (!inputEditText.hasSelection() && !TextUtils.isEmpty(oldValue)) {
                    latestValue = String.format("%s%s", oldValue, latestValue);
                }
            }
            inputEditText.setText(latestValue);
            inputEditText.setSelection(inputEditText.getText().length());
            customScoreInput.setResultText(inputEditText.getText().toString());
            // When the keyboard's switch is checked, focus moves on to the next row after each
            // number.
            if (customScoreInput.isSwitchChecked() && adapter != null) {
                adapter.moveFocus(true);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction action) {
            // Default delay before writing; it is dropped to 0 when the selected row is already
            // visible.
            int millis = 250;
            switch (action) {
                case TEXT:
                    if (inputEditText == null || layoutManager == null) {
                        return;
                    }
                    String oldValueTxt = inputEditText.getText().toString();

                    // For INTEGER fields a key whose value cannot be parsed is logged and treated
                    // as 0.
                    if (currentInputType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                        int intOrigin = 0;
                        try {
                            intOrigin = Integer.parseInt(action.getValue().toString());
                        } catch (Exception e) {
                            AppLogger.logException(EvaluationFragment.class.getName(), "()", e);
                        }
                        // Blocks a leading zero: a 0 key on an empty field, or on one with
                        // selected text, is ignored.
                        if ((TextUtils.isEmpty(oldValueTxt) || inputEditText.hasSelection())
                            && 0 == intOrigin) {
                            // do nothing
                            return;
                        } else {
                            // A second 0 typed onto a field holding "0" empties the field instead
                            // of producing "00".
                            if ("0".equalsIgnoreCase(oldValueTxt) && 0 == intOrigin) {
                                inputEditText.setText("");
                                return;
                            }
                        }
                    }
                    // Focus is requested before the write. The write is posted to the current
                    // thread's Handler so an off-screen row has time to come into view first.
                    inputEditText.requestFocus();
                    // No delay when the selected row is already on screen
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int currentPosition = layoutManager.findLastVisibleItemPosition();
                    if (firstPosition <= selectedPosition && selectedPosition <= currentPosition) {
                        millis = 0;
                    }
                    new Handler().postDelayed(() -> {
                        if (inputEditText != null) {
                            // oldValueTxt was captured before the delay. The field is checked
                            // again here because SAVE or a focus reset may have cleared it while
                            // the write was waiting.
                            appendValue(action, oldValueTxt);
                        }
                    }, millis);
                    break;
                case CLEAR_ONE:
                    if (inputEditText == null) {
                        return;
                    }
                    // Deletes one character from the end; an empty field stays empty.
                    String oldValue = inputEditText.getText().toString();
                    String valueGTM = "";
                    if (oldValue.length() > 0) {
                        valueGTM = oldValue.substring(0, oldValue.length() - 1);
                    }
                    inputEditText.setText(valueGTM);
                    inputEditText.setSelection(valueGTM.length());
                    customScoreInput.setResultText(inputEditText.getText().toString());
                    break;
                case UP:
                    if (adapter != null) {
                        adapter.moveFocus(false);
                    }
                    break;
                case DOWN:
                    if (adapter != null) {
                        adapter.moveFocus(true);
                    }
                    break;
                // Asks the presenter to load comments for the selected subject.
                case NHAN_XET_NHANH:
                    evaluationPresenter.loadQuickComments(
                        selectionBundle.getSubjectId());
                    break;
                // All five evaluation keys replace the field with a fixed value through
                // setKeyValue, using the same visibility-based delay as TEXT.
                case EVALUATE_T:
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD:
                    if (inputEditText == null || layoutManager == null) {
                        return;
                    }
                    inputEditText.requestFocus();
                    firstPosition = layoutManager.findFirstVisibleItemPosition();
                    currentPosition = layoutManager.findLastVisibleItemPosition();
                    if (firstPosition <= selectedPosition && selectedPosition <= currentPosition) {
                        millis = 0;
                    }
                    new Handler().postDelayed(() -> {
                        if (inputEditText != null) {
                            setKeyValue(action);
                        }
                    }, millis);
                    break;
                // Writes the action's value into both the field and the result text.
                case CLEAR_EVALUATION:
                    if (inputEditText != null) {
                        inputEditText.setText((String) action.getValue());
                        customScoreInput.setResultText((String) action.getValue());
                    }
                    break;
                // Focus is dropped and the adapter focus reset before the changed items are
                // collected and sent with the aspect, class, semester, subject and student ids.
                // This path needs currentStudent to be set.
                case SAVE:
                    if (!canSave()) {
                        return;
                    }
                    if (inputEditText != null) {
                        inputEditText.clearFocus();
                        inputEditText = null;
                        selectedPosition = -1;
                    }
                    if (adapter != null) {
                        adapter.resetFocus();
                        evaluationPresenter.saveScores(
                            selectionBundle.getEvaluationAspectId(),
                            selectionBundle.getClassObject().getClassId(),
                            selectionBundle.getSemesterId(),
                            selectionBundle.getSubjectId(),
                            currentStudent.getStudentid(),
                            adapter.getChangedItems());
                    }
                    break;
                case CLEAR_TEXT:
                    if (inputEditText == null) {
                        return;
                    }
                    // Removes the last word. Example: "very good work" becomes "very good". A
                    // single word, or text whose only space is at index 0, is cleared entirely.
                    String oldValueAll = inputEditText.getText().toString();
                    String latestValue = "";
                    if (oldValueAll.length() > 0) {
                        int index = oldValueAll.lastIndexOf(" ");
                        if (index > 0) {
                            latestValue = oldValueAll.substring(0, index);
                        }
                    }
                    inputEditText.setText(latestValue);
                    inputEditText.setSelection(latestValue.length());
                    customScoreInput.setResultText(inputEditText.getText().toString());
                    break;
                case SPEECH:
                    // The action value is the list of recognised phrases; KeywordParser turns it
                    // into one InputResult, using the current field's input type.
                    List<String> returnData = (List<String>) action.getValue();
                    InputResult result = KeywordParser.parseInput(returnData, currentInputType);
                    // Scrolls to the active row first so that the result lands in a visible field.
                    scrollToSelected();
                    switch (result) {
                        case NEXT:
                            if (adapter != null) {
                                adapter.moveFocus(true);
                            }
                            break;
                        case PRE:
                            if (adapter != null) {
                                adapter.moveFocus(false);
                            }
                            break;
                        case TEXT:
                            // Unlike the key path, an empty recognition list is ignored here.
                            if (inputEditText == null || layoutManager == null || returnData.isEmpty()) {
                                return;
                            }
                            inputEditText.requestFocus();
                            firstPosition = layoutManager.findFirstVisibleItemPosition();
                            currentPosition = layoutManager.findLastVisibleItemPosition();
                            if (firstPosition <= selectedPosition && selectedPosition <= currentPosition) {
                                millis = 0;
                            }
                            new Handler().postDelayed(() -> {
                                if (inputEditText != null) {
                                    appendDescription(result);
                                }
                            }, millis);
                            break;
                        // Unlike TEXT, no focus request is made before writing a spoken number.
                        case NUMBER:
                            if (inputEditText == null || layoutManager == null) {
                                return;
                            }
                            firstPosition = layoutManager.findFirstVisibleItemPosition();
                            currentPosition = layoutManager.findLastVisibleItemPosition();
                            if (firstPosition <= selectedPosition && selectedPosition <= currentPosition) {
                                millis = 0;
                            }
                            new Handler().postDelayed(() -> {
                                if (inputEditText != null) {
                                    appendNumber(result);
                                }
                            }, millis);
                            break;
                        // Spoken delete removes the last word, using the same rule as CLEAR_TEXT.
                        case DELETE:
                            if (inputEditText == null) {
                                return;
                            }

                            oldValueAll = inputEditText.getText().toString();
                            latestValue = "";
                            if (oldValueAll.length() > 0) {
                                int index = oldValueAll.lastIndexOf(" ");
                                if (index > 0) {
                                    latestValue = oldValueAll.substring(0, index);
                                }
                            }
                            inputEditText.setText(latestValue);
                            inputEditText.setSelection(latestValue.length());
                            customScoreInput.setResultText(inputEditText.getText().toString());
                            break;
                        case CLEAR:
                            if (inputEditText != null) {
                                inputEditText.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            break;
                        case STOP:
                            clearInputFocus();
                            break;
                        // Writes the result's label into the field and shows its note in the
                        // result area, then auto-advances when the switch is checked.
                        case DGMH:
                        case DGMH1:
                        case NLPC:
                            if (inputEditText != null) {
                                inputEditText.setText(result.getLabel());
                                inputEditText.setSelection(inputEditText.getText().length());
                                customScoreInput.setResultText(result.getNote());
                            }
                            if (customScoreInput.isSwitchChecked() && adapter != null) {
                                adapter.moveFocus(true);
                            }
                            break;
                        // Page changes are delegated to the host only when it is an
                        // EvaluationInputDetailActivity; any other host ignores them.
                        case PRE_PAGE:
                            if (getActivity() instanceof EvaluationInputDetailActivity) {
                                ((EvaluationInputDetailActivity) getActivity()).requestPreviousPage();
                            }
                            break;
                        case NEXT_PAGE:
                            if (getActivity() instanceof EvaluationInputDetailActivity) {
                                ((EvaluationInputDetailActivity) getActivity()).requestNextPage();
                            }
                            break;
                        // The same as the SAVE key, except that afterwards the keyboard returns to
                        // its default record state and input is disabled.
                        case SAVE:
                            if (!canSave()) {
                                return;
                            }
                            if (inputEditText != null) {
                                inputEditText.clearFocus();
                                inputEditText = null;
                                selectedPosition = -1;
                            }
                            if (adapter != null) {
                                adapter.resetFocus();
                                evaluationPresenter.saveScores(
                                    selectionBundle.getEvaluationAspectId(),
                                    selectionBundle.getClassObject().getClassId(),
                                    selectionBundle.getSemesterId(),
                                    selectionBundle.getSubjectId(),
                                    currentStudent.getStudentid(),
                                    adapter.getChangedItems());
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                            }
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onPause() {
            clearInputFocus();
        }

        // After a denied permission, the system soft keyboard is shown instead, but only for an
        // active field whose input type is OTHER.
        @Override
        public void onPermissionDenied() {
            if (inputEditText != null && getActivity() != null && currentInputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        @Override
        public void onKeyboardShown() {
            scrollToSelected();
        }

        @Override
        public void onRecordStopped() {
            clearInputFocus();
        }
    };
    /**
     * True once student data has been applied. onResume uses it to choose between a fresh load and
     * a refresh, and setupViews clears it whenever a view is created.
     */
    private boolean dataLoaded = false;
    /**
     * An empty id means onResume skips the presenter and applies currentStudent after the timer.
     */
    private String studentId = "";

    /**
     * Resets the whole input target: field, row position, keyboard input state and adapter focus.
     * currentInputType is left as it was.
     */
    private void clearInputFocus() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
            inputEditText = null;
        }
        selectedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (adapter != null) {
            adapter.resetFocus();
        }
    }

    /**
     * hasData comes from the return value of adapter.setDataList; without data, only the empty
     * view is visible.
     */
    private void updateEmptyView(boolean hasData) {
        if (hasData) {
            ctlEmpty.setVisibility(View.GONE);
            rcvStudent.setVisibility(View.VISIBLE);
            customScoreInput.setVisibility(View.VISIBLE);
        } else {
            ctlEmpty.setVisibility(View.VISIBLE);
            rcvStudent.setVisibility(View.GONE);
            customScoreInput.setVisibility(View.GONE);
        }
    }

    /**
     * The key strings written here must match the ones read in onCreate.
     */
    public static EvaluationInputDetailFragment newInstance(EvaluationSelectionBundle selectionBundle, String studentId, int evaluationAspect) {
        EvaluationInputDetailFragment fragment = new EvaluationInputDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_STUDENT_ID", studentId);
        bundle.putInt("ARG_EVALUATION_ASPECT", evaluationAspect);
        bundle.putParcelable("ARGS_MODEL", selectionBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The student is unwrapped with Parceler from the "ARG_STUDENT" argument, separately
            // from the plain id stored under "ARGS_STUDENT_ID".
            currentStudent = (ScoreListEvaluationDataVNEN) Parcels.unwrap(getArguments().getParcelable("ARG_STUDENT"));
            evaluationAspect = getArguments().getInt("ARG_EVALUATION_ASPECT");
            selectionBundle = getArguments().getParcelable("ARGS_MODEL");
            // Defaults to an empty string, which routes onResume to the timer path.
            studentId = getArguments().getString("ARGS_STUDENT_ID", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_input_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is created and attached for each view; onDestroyView destroys it.
        evaluationPresenter = new ScoreEvaluationPresenter();
        evaluationPresenter.attachView(this);
        return view;
    }

    /**
     * The adapter and skeleton builder are created once and reused when the view is recreated. The
     * layout manager is rebuilt each time because it belongs to the new RecyclerView.
     */
    private void setupViews() {
        this.dataLoaded = false;
        if (adapter == null) {
            adapter = new EvaluationInputItemDetailAdapter(itemListener, evaluationAspect);
        }
        customScoreInput.setListener(keyboardListener);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvStudent.setLayoutManager(layoutManager);
        rcvStudent.setAdapter(adapter);

        // The skeleton shows 10 placeholder rows over rcvStudent until skeletonScreen.hide() runs
        // after the data arrives.
        if (skeletonBuilder == null) {
            skeletonBuilder = Skeleton.bind(rcvStudent).adapter(adapter)
                .load(R.layout.item_score_input_of_student_skeleton)
                .color(R.color.black_alpha_10)
                .count(10)
                .angle(0)
                .duration(3000)
            ;
        }
    }

    /**
     * Runs on the main thread after the 250 ms delay from onResume, using the student read from
     * the arguments. During a reload, a student with any exempted field is skipped by asking the
     * activity to continue scrolling, and nothing is shown. Those early returns skip the final
     * loadDisposable.dispose() call.
     */
    private void applyScoreData() throws Exception {
        if (currentStudent != null) {
            if (needsReload) {
                try {
                    for (ListFieldsScoreListEvaluationDataVNEN fields :
                        currentStudent.getListFieldsScoreListEvalutionDataVNENs()) {
                        if (fields.isExempted()) {
                            if (getActivity() instanceof EvaluationInputDetailActivity) {
                                needsReload = false;
                                ((EvaluationInputDetailActivity) getActivity()).continueScroll();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputDetailFragment.class.getName(), "resume", e);
                }
            }
            // The adapter is recreated if it was cleared, and reattached so the list shows it.
            if (adapter == null) {
                adapter = new EvaluationInputItemDetailAdapter(itemListener, evaluationAspect);
                rcvStudent.setAdapter(adapter);
            }
            skeletonScreen.hide();
            // needsReload is read here and by setRecordPending before it is cleared, so only the
            // reload case focuses the first field and marks a recording as pending.
            adapter.setRequestFocusOnFirst(needsReload);
            updateEmptyView(adapter
                .setDataList(currentStudent.getListFieldsScoreListEvalutionDataVNENs()));
            if (customScoreInput != null) {
                customScoreInput.setRecordPending(needsReload);
            }
            needsReload = false;
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(canSave);
            }
            this.dataLoaded = true;
        } else if (needsReload && getActivity() instanceof EvaluationInputDetailActivity) {
            needsReload = false;
            ((EvaluationInputDetailActivity) getActivity()).continueScroll();
            return;
        }
        loadDisposable.dispose();
    }

    /**
     * Callback for the selection dialog opened in showScoreNames. The chosen text is added as a
     * new sentence after existing text, the result area is cleared, and voice input is resumed
     * even when the text is null.
     */
    private void insertSpeechResult(String resultText) {
        if (inputEditText == null) {
            return;
        }
        //append value
        if (resultText != null) {
            String oldValue = inputEditText.getText().toString();
            String latestValue = resultText;
            if (!inputEditText.hasSelection() && !TextUtils.isEmpty(oldValue)) {
                latestValue = String.format("%s. %s", inputEditText.getText().toString(), resultText);
            }
            inputEditText.setText(latestValue);
            customScoreInput.setResultText("");
            inputEditText.setSelection(inputEditText.getText().length());
        }
        customScoreInput.resumeVoice();
    }

    /**
     * Scrolls only when selectedPosition is non-negative and smaller than the value from getItemCount().
     */
    private void scrollToSelected() {
        // The item count comes from the layout manager, so a position left over from a longer list
        // is ignored.
        if (layoutManager != null && selectedPosition > -1 && layoutManager.getItemCount() > selectedPosition) {
            layoutManager.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        if (hostCallback != null) {
            hostCallback.showMessage(message, isError);
        }
    }

    /**
     * Returns true only when the keyboard was expanded and input focus was dropped; otherwise
     * nothing changes.
     */
    public boolean hideKeyboardIfShowing() {
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            clearInputFocus();
            return true;
        }
        return false;
    }

    public boolean canSave() {
        return canSave;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must extend BaseActivity, or this cast throws ClassCastException; the message,
        // progress and dialog callbacks below all forward to it.
        this.hostCallback = (BaseActivity) context;
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public void showScoreNames(List<String> scores) {
        String studentName = currentStudent == null ? "" : currentStudent.getStudentname();
        // The student's name is the dialog title; choosing an entry calls insertSpeechResult with
        // it.
        DialogUtils.showSelectionDialog(getContext(), studentName, this::insertSpeechResult, scores);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * isSave true means the save succeeded. The adapter's stored originals are refreshed so the
     * saved values become the new baseline, and save and up/down stay disabled until the next
     * edit.
     */
    @Override
    public void setScoreLoading(boolean isSave) {
        if (isSave) {
            if (null != adapter) {
                adapter.refreshOriginalValues();
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
        }
        // The message type passed is 1 on failure and 0 on success.
        AppUtils.showMessage(getContext2(), isSave ? this.getString(R.string.save_score_success) : this.getString(R.string.save_score_failed), !isSave ? 1 : 0, 0);
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before unbinding, so it holds no view reference after the
        // view is gone.
        super.onDestroyView();

        if (evaluationPresenter != null) {
            evaluationPresenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only the first list entry is used. It follows the same steps as applyScoreData, and also
     * passes the student's name to the activity.
     */
    @Override
    public void showScoreData(List<ScoreListEvaluationDataVNEN> scoreList) {
        if (scoreList != null && !scoreList.isEmpty()) {
            currentStudent = scoreList.get(0);
            if (currentStudent != null) {
                if (needsReload) {
                    try {
                        for (ListFieldsScoreListEvaluationDataVNEN fields :
                            currentStudent.getListFieldsScoreListEvalutionDataVNENs()) {
                            if (fields.isExempted()) {
                                if (getActivity() instanceof EvaluationInputDetailActivity) {
                                    needsReload = false;
                                    ((EvaluationInputDetailActivity) getActivity()).continueScroll();
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logException(EvaluationInputDetailFragment.class.getName(), "resume", e);
                    }
                }
                ((EvaluationInputDetailActivity) getActivity())
                    .setStudentName(currentStudent.getStudentname());
                if (adapter == null) {
                    adapter = new EvaluationInputItemDetailAdapter(itemListener, evaluationAspect);
                    rcvStudent.setAdapter(adapter);
                }
                skeletonScreen.hide();
                adapter.setRequestFocusOnFirst(needsReload);
                updateEmptyView(adapter
                    .setDataList(currentStudent.getListFieldsScoreListEvalutionDataVNENs()));
                if (customScoreInput != null) {
                    customScoreInput.setRecordPending(needsReload);
                }
                needsReload = false;
                if (customScoreInput != null) {
                    customScoreInput.setSaveEnabled(canSave);
                }
                this.dataLoaded = true;
            } else if (needsReload && getActivity() instanceof EvaluationInputDetailActivity) {
                needsReload = false;
                ((EvaluationInputDetailActivity) getActivity()).continueScroll();
            }
        } else if (needsReload && getActivity() instanceof EvaluationInputDetailActivity) {
            needsReload = false;
            ((EvaluationInputDetailActivity) getActivity()).continueScroll();
        }
    }

    @Override
    public void dismissDialog2() {
        if (hostCallback != null) {
            hostCallback.dismissDialog2();
        }
    }

    @Override
    public void showToast(String error) {
        if (hostCallback != null) {
            hostCallback.showToast(error);
        }
    }

    @Override
    public void closeScreen() {
        if (hostCallback != null) {
            hostCallback.closeScreen();
        }
    }

    /**
     * Tapping the empty area drops every piece of input state, including the input type, which
     * clearInputFocus keeps.
     */
    @OnClick(R.id.vEmpty)
    public void onEmptyClicked() {
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (adapter != null) {
            adapter.resetFocus();
        }
        if (inputEditText != null) {
            inputEditText.clearFocus();
            inputEditText = null;
        }
        selectedPosition = -1;
        currentInputType = null;
    }

    /**
     * When visible and isResumed() holds, onResume runs directly. In every other case, presenter
     * subscriptions and any pending delayed load are disposed and input focus is dropped, so a
     * hidden page keeps no active field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page cancels presenter work and any pending timer load, so a late result is
        // not applied to an off-screen page.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (evaluationPresenter != null) {
                evaluationPresenter.disposeSubscriptions();
            }
            if (loadDisposable != null) {
                loadDisposable.dispose();
            }
            clearInputFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume work runs only for the visible page; a hidden page waits for setUserVisibleHint
        // to call onResume.
        if (getUserVisibleHint()) {
            if (!this.dataLoaded) {
                // Any earlier timer is disposed before a new load starts, so only one
                // applyScoreData is ever pending.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                if (skeletonScreen == null) {
                    skeletonScreen = skeletonBuilder.show();
                } else {
                    skeletonScreen.show();
                }
                if (!TextUtils.isEmpty(studentId)) {
                    evaluationPresenter.loadScoreList(selectionBundle, studentId);
                } else {
                    // The 250 ms timer delivers on the main thread, so applyScoreData can touch
                    // the views.
                    loadDisposable = Completable
                        .timer(250L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> applyScoreData());
                }
            } else {
                // On an already-loaded page, a reload repeats the exempted-field check on the
                // stored student; a missing student is skipped right away.
                if (needsReload) {
                    if (currentStudent != null) {
                        try {
                            for (ListFieldsScoreListEvaluationDataVNEN fields :
                                currentStudent.getListFieldsScoreListEvalutionDataVNENs()) {
                                if (fields.isExempted()) {
                                    if (getActivity() instanceof EvaluationInputDetailActivity) {
                                        needsReload = false;
                                        ((EvaluationInputDetailActivity) getActivity()).continueScroll();
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.logException(EvaluationInputDetailFragment.class.getName(), "resume", e);
                        }
                    } else if (getActivity() instanceof EvaluationInputDetailActivity) {
                        needsReload = false;
                        ((EvaluationInputDetailActivity) getActivity()).continueScroll();
                        return;
                    }
                }
                // The existing rows are redrawn rather than reloaded, while the reload flag is
                // still passed to the adapter and keyboard before it is cleared.
                if (adapter != null) {
                    adapter.setRequestFocusOnFirst(needsReload);
                    adapter.notifyDataSetChanged();
                    if (customScoreInput != null) {
                        customScoreInput.setRecordPending(needsReload);
                    }
                    needsReload = false;
                }

                ((EvaluationInputDetailActivity) getActivity())
                    .setStudentName(currentStudent.getStudentname());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up here, before any onResume can use the layout manager, adapter or
        // skeleton.
        setupViews();
    }

    @Override
    public void showProgress() {
        if (hostCallback != null) {
            hostCallback.showProgress();
        }
    }

    @Override
    public void showWarning(String message) {
        if (hostCallback != null) {
            hostCallback.showWarning(message);
        }
    }

    /**
     * Forwards the callback to the host unchanged; without a host it is not run.
     */
    @Override
    public void runAfter(Callback callback) {
        if (hostCallback != null) {
            hostCallback.runAfter(callback);
        }
    }
}
