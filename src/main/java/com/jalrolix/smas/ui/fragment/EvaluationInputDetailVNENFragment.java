/*
 * Shows one pupil's evaluation entries in a RecyclerView and edits them through a custom on-screen
 * score keyboard that accepts key presses and parsed speech. onCreate reads the arguments and
 * onViewCreated wires the adapter, keyboard listener and skeleton placeholder. onResume, when the
 * page is visible, loads data either through the presenter by student id or through a delayed
 * local loadData, and both paths fill the adapter. The adapter callbacks choose the current
 * EditText, selected position and input type, which the keyboard actions then edit. SAVE sends the
 * pupil's evaluation list to the presenter, and a successful save reloads the pupil. A reload flag
 * set by the host activity makes each load path scan for locked evaluations and, when one is
 * found, hand control back to the activity instead of showing input.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.EvaluationInputDetailVNENActivity;
import com.jalrolix.smas.ui.adapter.EvaluationInputItemDetailVNENAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import dialog.DialogUtils;
import app.presenter.EvaluationEntryPresenter;
import text.TextUtils2;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;
import app.view.EvaluationCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;
import org.parceler.Parcels;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

/**
 * Receives presenter results through the EvaluationCallback methods; the dialog, toast and
 * progress calls are passed on to the host activity.
 */
public class EvaluationInputDetailVNENFragment extends Fragment implements EvaluationCallback {
    @BindView(R.id.rcvStudent)
    RecyclerView rcvStudent;
    @BindView(R.id.customKeyboard)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.listEmptyGroup)
    View ctlEmpty;
    /**
     * Stays empty unless the arguments carry an id; an empty value sends onResume down the timer
     * and loadData path.
     */
    private String studentId = "";
    /**
     * Holds the pupil whose evaluations are shown; setLoading clears it after a successful save,
     * and showPupilEvaluation sets it again when the reload arrives.
     */
    private EvaluationPupilVNENListPupils pupil;
    private int evaluationAspect;
    private EvaluationSelectionVNENBundle selectionBundle;
    /**
     * Passed to adapter.setDataList together with the evaluation list; it arrives from the
     * presenter in showPupilEvaluation.
     */
    private boolean readOnly;
    /**
     * Set in onAttach by a cast, so a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    private BaseActivity activityListener;
    private Unbinder unbinder;
    /**
     * The adapter calls these when a row's field is selected, when the selection moves, and when
     * the edited state changes; they update the fields that the keyboard actions read.
     */
    private EvaluationInputItemDetailVNENAdapter.OnScoreActionListener adapterListener = new EvaluationInputItemDetailVNENAdapter.OnScoreActionListener() {
        @Override
        public void showKeyboard(final View etScore, boolean isSelected, final boolean hasPre, final boolean hasNext, final CustomNewScoreInputKeyboard.InputType inputType, final int position) {
            // Only a selected EditText becomes the current field; the up and down keys follow
            // whether neighbours exist, and the keyboard is seeded with the field's current text
            // and type.
            if (etScore instanceof EditText && isSelected) {
                customScoreInput.setDownEnabled(hasNext);
                customScoreInput.setUpEnabled(hasPre);
                selectedPosition = position;
                currentEditText = (EditText) etScore;
                EvaluationInputDetailVNENFragment.this.inputType = inputType;
                customScoreInput.setResultTextWithType(currentEditText.getText().toString(), inputType);
            }
            // A deselect reports isSelected false, so the keyboard leaves input state even though
            // currentEditText may still point at the old field.
            boolean hasEditText = isSelected && currentEditText != null;
            // The check guards callbacks that arrive after onDestroyView, when ButterKnife's
            // unbind has set the bound views to null.
            if (customScoreInput == null) {
                return;
            }

            customScoreInput.setInputState(hasEditText);
            if (hasEditText) {
                customScoreInput.selectInputType(inputType);
            }
        }

        @Override
        public void onSelectionChanged(int position) {
            // The position is recorded before scrolling because scrollToSelected reads the field,
            // not the argument.
            selectedPosition = position;
            scrollToSelected();
        }

        @Override
        public void onDirtyChanged(boolean dirty) {
            // Mirrors the adapter's dirty state; the SAVE key and the voice SAVE both return early
            // while this is false.
            canSave = dirty;
            if (customScoreInput == null) {
                return;
            }
            customScoreInput.setSaveEnabled(dirty);
        }
    };
    private EvaluationInputItemDetailVNENAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * -1 means no selection; scrollToSelected ignores any negative value, and every path that ends
     * editing resets it to -1.
     */
    private int selectedPosition;
    private EditText currentEditText;
    /**
     * Null until the adapter reports a selected field, and reset to null by onEmptyClicked; the
     * INTEGER and OTHER checks compare against it.
     */
    private CustomNewScoreInputKeyboard.InputType inputType = null;

    private RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Holds the 250 ms timer that runs loadData; it is disposed before a new load, when the page
     * becomes hidden, and at the end of loadData.
     */
    private Disposable loadDisposable;
    /**
     * Set by the host through setReloadFlag. It is consumed by whichever load path runs next,
     * where it asks the adapter to focus on bind and marks recording as pending, and is cleared
     * afterwards.
     */
    private boolean needReload;
    /**
     * onResume loads only while this is false; setupRecyclerView clears it for each new view, and
     * the two display paths set it once the list is filled.
     */
    private boolean dataLoaded = false;
    private boolean canSave;
    private EvaluationEntryPresenter presenter;
    /**
     * Turns each keyboard action into an edit of currentEditText, a selection move, a save or a
     * page request; most branches do nothing while no field is current.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction action) {
            switch (action) {
                // moveSelection(false) moves to the previous row and true to the next; the adapter
                // reports the new row back through showKeyboard and onSelectionChanged.
                case UP:
                    if (adapter != null) {

                        adapter.moveSelection(false);
                    }
                    break;
                case DOWN:
                    if (adapter != null) {
                        adapter.moveSelection(true);
                    }
                    break;
                case SAVE:
                    // Returns without saving while the adapter reports nothing changed.
                    if (!canSave()) {
                        return;
                    }
                    // The field loses focus and the selection is dropped before the save, so no
                    // row stays active while the list refreshes.
                    if (currentEditText != null) {
                        currentEditText.clearFocus();
                        currentEditText = null;
                        selectedPosition = -1;
                    }

                    if (adapter != null) {
                        adapter.resetSelection();
                        // The ids come from the selection bundle and the list from the pupil; the
                        // outcome comes back through setLoading. The save runs only while an
                        // adapter exists.
                        presenter.saveEvaluations(selectionBundle.getEvaluationAspectId(), selectionBundle.getClassObject().getClassId(),
                                selectionBundle.getSemesterId(), selectionBundle.getSubjectId(), pupil.getPupilId(), selectionBundle.getMonthId()
                                , pupil.getEvaluationPupilVNENListPupilsEvaluations());
                    }
                    break;
                // Removes the last character, for example "8.5" becomes "8."; an empty field stays
                // empty. The keyboard display is then synced with the field.
                case CLEAR_ONE:
                    if (currentEditText != null) {
                        String value = currentEditText.getText().toString();
                        if (value.length() > 0) {
                            value = value.substring(0, value.length() - 1);
                        }
                        currentEditText.setText(value);
                        currentEditText.setSelection(value.length());
                        customScoreInput.setResultText(currentEditText.getText().toString());
                    }
                    break;
                // Removes the last word: "Good work today" becomes "Good work". When lastIndexOf
                // returns -1 (no space) or 0 (only a leading space), the whole text is cleared, so
                // "Good" becomes "".
                case CLEAR_TEXT:
                    if (currentEditText != null) {
                        String value = currentEditText.getText().toString();
                        if (value.length() > 0) {
                            int lastIndex = value.lastIndexOf(" ");
                            if (lastIndex <= 0) {
                                value = "";
                            } else {
                                value = value.substring(0, lastIndex);
                            }

                        }
                        currentEditText.setText(value);
                        currentEditText.setSelection(value.length());
                        customScoreInput.setResultText(currentEditText.getText().toString());
                    }
                    break;
                case TEXT:
                    if (currentEditText != null && layoutManager != null) {
                        final String inputText = currentEditText.getText().toString();
                        // For integer input the key value is parsed; if parsing fails the
                        // exception is logged and number stays 0, so the key is treated like a
                        // zero.
                        if (inputType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                            int number = 0;
                            try {
                                number = Integer.parseInt(action.getValue().toString());
                            } catch (Exception e) {
                                AppLogger.logException(EvaluationFragment.class.getName(), "()", e);
                            }

                            // A zero is ignored on an empty field or a fully selected one, which
                            // keeps a score from starting with a leading zero.
                            if ((TextUtils.isEmpty(inputText) || currentEditText.hasSelection()) && number == 0) {
                                return;
                            }

                            // Pressing zero on a field that holds exactly "0" empties it instead
                            // of making "00".
                            if ("0".equalsIgnoreCase(inputText) && number == 0) {
                                currentEditText.setText("");
                                return;
                            }
                        }

                        // The text change is delayed 250 ms only when the selected row lies
                        // outside the visible range: with rows 3 to 9 visible, row 12 waits 250 ms
                        // and row 5 applies at once.
                        currentEditText.requestFocus();
                        int postDelay = 250;
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (firstVisible <= selectedPosition && selectedPosition <= lastVisible) {
                            postDelay = 0;
                        }
                        // The field is checked again inside the delayed block because a save, stop
                        // or pause during the delay can clear currentEditText.
                        new Handler().postDelayed(() -> {
                            if (currentEditText != null) {
                                applyText(action, inputText);
                            }
                        }, postDelay);
                    }
                    break;
                // Writes the action's value straight into the field and the keyboard display,
                // replacing any text.
                case CLEAR_EVALUATION:
                    if (currentEditText != null) {
                        currentEditText.setText((String) action.getValue());
                        customScoreInput.setResultText((String) action.getValue());
                    }
                    break;
                // All five evaluation keys share one branch; applyValue replaces the field with
                // the key's value and shows the key's description.
                case EVALUATE_T:
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD:
                    if (currentEditText != null && layoutManager != null) {
                        currentEditText.requestFocus();
                        int postDelay = 250;
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (firstVisible <= selectedPosition && selectedPosition <= lastVisible) {
                            postDelay = 0;
                        }
                        new Handler().postDelayed(() -> {
                            if (currentEditText != null) {
                                applyValue(action);
                            }
                        }, postDelay);
                    }
                    break;
                // The recognised phrases are matched by KeywordParser against the current input
                // type, and the resulting InputResult picks one of the branches below.
                case SPEECH:
                    List<String> speechResult = (List<String>) action.getValue();
                    InputResult inputResult = KeywordParser.parseInput(speechResult, inputType);
                    scrollToSelected();
                    switch (inputResult) {
                        // Numbers use the same visibility delay as typed keys, but this branch
                        // does not request focus first.
                        case NUMBER:
                            if (currentEditText != null && layoutManager != null) {
                                int postDelay = 250;
                                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                                int lastVisible = layoutManager.findLastVisibleItemPosition();
                                if (firstVisible <= selectedPosition && selectedPosition <= lastVisible) {
                                    postDelay = 0;
                                }

                                new Handler().postDelayed(() -> {
                                    if (currentEditText != null) {
                                        applyNumber(inputResult);
                                    }
                                }, postDelay);
                            }
                            break;
                        case TEXT:
                            // Free text is applied only when recognition returned at least one
                            // phrase.
                            if (currentEditText != null && layoutManager != null && !speechResult.isEmpty()) {
                                currentEditText.requestFocus();
                                int postDelay = 250;
                                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                                int lastVisible = layoutManager.findLastVisibleItemPosition();
                                if (firstVisible <= selectedPosition && selectedPosition <= lastVisible) {
                                    postDelay = 0;
                                }
                                new Handler().postDelayed(() -> {
                                    if (currentEditText != null) {
                                        applyNlp(inputResult);
                                    }
                                }, postDelay);
                            }
                            break;
                        case PRE_PAGE:
                            // Page requests go to the host; under any other activity they are
                            // ignored.
                            if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                                ((EvaluationInputDetailVNENActivity) getActivity()).requestPreviousPage();
                            }
                            break;
                        case NEXT_PAGE:
                            if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                                ((EvaluationInputDetailVNENActivity) getActivity()).requestNextPage();
                            }
                            break;
                        // The label goes into the field and the note into the keyboard display;
                        // with the keyboard's switch checked, the selection then advances to the
                        // next row.
                        case NLPC:
                            if (currentEditText != null) {
                                currentEditText.setText(inputResult.getLabel());
                                currentEditText.setSelection(currentEditText.getText().length());

                                customScoreInput.setResultText(inputResult.getNote());
                            }
                            if (customScoreInput.isSwitchChecked() && adapter != null) {
                                adapter.moveSelection(true);
                            }
                            break;
                        case DGMH:
                        case DGMH1:
                            if (currentEditText != null) {
                                currentEditText.setText(inputResult.getLabel());
                                currentEditText.setSelection(currentEditText.getText().length());

                                customScoreInput.setResultText(inputResult.getNote());
                            }
                            if (customScoreInput.isSwitchChecked() && adapter != null) {
                                adapter.moveSelection(true);
                            }
                            break;
                        // Works like the SAVE key, then also calls toggleDefaultRecord and turns
                        // off input state on the keyboard.
                        case SAVE:
                            if (!canSave()) {
                                return;
                            }
                            if (currentEditText != null) {
                                currentEditText.clearFocus();
                                currentEditText = null;
                                selectedPosition = -1;
                            }

                            if (adapter != null) {
                                adapter.resetSelection();
                                presenter.saveEvaluations(selectionBundle.getEvaluationAspectId(), selectionBundle.getClassObject().getClassId(),
                                        selectionBundle.getSemesterId(), selectionBundle.getSubjectId(), pupil.getPupilId(), selectionBundle.getMonthId()
                                        , pupil.getEvaluationPupilVNENListPupilsEvaluations());
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                            }
                            break;
                        case CLEAR:
                            if (currentEditText != null) {
                                currentEditText.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            break;
                        // Uses the same last-word removal as CLEAR_TEXT.
                        case DELETE:
                            if (currentEditText != null) {
                                String value = currentEditText.getText().toString();
                                if (value.length() > 0) {
                                    int lastIndex = value.lastIndexOf(" ");
                                    if (lastIndex <= 0) {
                                        value = "";
                                    } else {
                                        value = value.substring(0, lastIndex);
                                    }

                                }
                                currentEditText.setText(value);
                                currentEditText.setSelection(value.length());
                                customScoreInput.setResultText(currentEditText.getText().toString());
                            }
                            break;
                        case NEXT:
                            if (adapter != null) {
                                adapter.moveSelection(true);
                            }
                            break;
                        case PRE:
                            if (adapter != null) {
                                adapter.moveSelection(false);
                            }
                            break;
                        // Ends editing through the same reset that pause and back use.
                        case STOP:
                            clearInputFocus();
                            break;
                    }
                    break;
                case NHAN_XET_NHANH:
                    // Requests quick comments for the bundle's subject from the presenter.
                    presenter.loadQuickComments(selectionBundle.getSubjectId());
                    break;
            }
        }

        @Override
        public void onPermissionDenied() {
            // When voice permission is refused, only a free-text field gets the system soft
            // keyboard shown in its place.
            if (currentEditText != null && getActivity() != null) {
                if (inputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }

        @Override
        public void onRecordStopped() {
            // Stopping the recording and pausing both end editing and reset the selection.
            clearInputFocus();
        }

        @Override
        public void onPause() {
            clearInputFocus();
        }

        @Override
        public void onKeyboardShown() {
            // Brings the selected row back into view once the keyboard has appeared.
            scrollToSelected();
        }

        // Replaces the whole field with the key's value and puts the caret at the end.
        private void applyValue(CustomNewScoreInputKeyboard.KeyAction action) {
            currentEditText.setText((String) action.getValue());
            currentEditText.setSelection(((String) action.getValue()).length());
            customScoreInput.setResultText(action.getDescription());
        }

        // A selection is replaced by the key's value. A zero typed after "0" and a second "." are
        // dropped, so "7.5" plus "." stays "7.5". Anything else is appended, so "7" plus "5"
        // becomes "75".
        private void applyText(CustomNewScoreInputKeyboard.KeyAction action, String inputText) {
            if (currentEditText.hasSelection()) {
                currentEditText.setText((String) action.getValue());
            } else if ((inputText.equalsIgnoreCase((String) action.getValue()) && "0".equalsIgnoreCase(inputText)) || ("." .equalsIgnoreCase((String) action.getValue()) && inputText.contains((String) action.getValue()))) {
                return;
            } else {
                currentEditText.setText(String.format("%s%s", inputText, action.getValue()));
            }

            currentEditText.setSelection(currentEditText.getText().length());
            customScoreInput.setResultText(currentEditText.getText().toString());
        }

        // A spoken "." is added once and never to an empty field: "" stays "", "8" becomes "8.".
        // Other labels replace a selected or empty field, otherwise they are appended, so "8."
        // plus "5" becomes "8.5". The selection then advances when the switch is checked.
        private void applyNumber(InputResult inputResult) {
            String value = currentEditText.getText().toString();
            if (".".equalsIgnoreCase(inputResult.getLabel())) {
                if (!value.contains(inputResult.getLabel())) {
                    value = TextUtils.isEmpty(value) ? "" : String.format("%s.", value);
                }
            } else if (currentEditText.hasSelection() || TextUtils.isEmpty(value)) {
                value = inputResult.getLabel();
            } else {
                value = String.format("%s%s", value, inputResult.getLabel());
            }

            currentEditText.setText(value);
            currentEditText.setSelection(currentEditText.getText().length());
            customScoreInput.setResultText(currentEditText.getText().toString());
            if (customScoreInput.isSwitchChecked() && adapter != null) {
                adapter.moveSelection(true);
            }
        }

        // The normalized label replaces a selected or empty field; otherwise it is joined with ".
        // ", so an existing "A" and a label normalized to "B" give "A. B".
        private void applyNlp(InputResult inputResult) {
            String parsedInputText = TextUtils2.normalize(inputResult.getLabel());
            String value = currentEditText.getText().toString();
            if (currentEditText.hasSelection() || TextUtils.isEmpty(value)) {
                value = parsedInputText;
            } else {
                value = String.format("%s. %s", currentEditText.getText().toString(), parsedInputText);
            }

            currentEditText.setText(value);
            currentEditText.setSelection(currentEditText.getText().length());
            customScoreInput.setResultText(currentEditText.getText().toString());
        }
    };

    /**
     * Resets all editing state: the field loses focus, the position becomes -1, the keyboard
     * leaves input state and the adapter drops its selection.
     */
    private void clearInputFocus() {
        if (currentEditText != null) {
            currentEditText.clearFocus();
            currentEditText = null;
        }
        selectedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    /**
     * Switches between the empty view and the list with its keyboard; the flag comes from
     * adapter.setDataList.
     */
    private void showContent(boolean isShow) {
        if (isShow) {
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
     * These argument keys must match those read in onCreate. An empty studentId makes onResume take the
     * loadData path instead of fetching by id.
     */
    public static EvaluationInputDetailVNENFragment newInstance(EvaluationSelectionVNENBundle selectionBundle,
                                                                String studentId, int evaluationAspect) {
        EvaluationInputDetailVNENFragment fragment = new EvaluationInputDetailVNENFragment();
        Bundle bundle = new Bundle();

        bundle.putString("ARGS_STUDENT_ID", studentId);
        bundle.putInt("ARG_EVALUATION_ASPECT", evaluationAspect);
        bundle.putParcelable("ARGS_MODEL", selectionBundle);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * dataLoaded is reset so that onResume loads again after the view is recreated. The adapter and the
     * skeleton builder are created once and reused across view recreation.
     */
    private void setupRecyclerView() {
        dataLoaded = false;
        if (adapter == null) {
            adapter = new EvaluationInputItemDetailVNENAdapter(adapterListener, evaluationAspect, selectionBundle.isCommentingSubject());
        }
        // The listener is set each time a view is created, because each new view has its own
        // keyboard instance.
        customScoreInput.setListener(keyboardListener);
        // A new layout manager is made for every view, since RecyclerView does not accept a
        // LayoutManager that is already attached to another list.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvStudent.setLayoutManager(layoutManager);
        rcvStudent.setAdapter(adapter);
        if (skeletonBuilder == null) {
            // The skeleton shows ten placeholder rows; onResume shows it, and showPupilEvaluation
            // or loadData hides it when data is ready.
            skeletonBuilder = Skeleton.bind(rcvStudent)
                    .adapter(adapter)
                    .load(R.layout.item_score_input_of_student_skeleton)
                    .color(R.color.black_alpha_10)
                    .count(10)
                    .angle(0)
                    .duration(3000);
        }
    }

    /**
     * Runs from the 250 ms timer in onResume when there is no student id, and shows the pupil
     * taken from the fragment arguments.
     */
    private void loadData() throws Exception {
        if (pupil != null) {
            // A reload request is not shown here if any evaluation is locked. Control passes to
            // the activity's continueScroll and needReload is cleared. The same lock scan is
            // repeated in onResume and showPupilEvaluation. An exception during the scan is only logged,
            // and the normal display goes on.
            if (needReload) {
                try {
                    for (EvaluationPupilVNENListPupilsEvaluation item : pupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                        if (item.isLock()) {
                            if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                                needReload = false;
                                ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputDetailVNENFragment.class.getName(), "resume", e);
                }
            }
            // Creates the adapter if it is still missing, because setupRecyclerView may not have
            // run yet.
            if (adapter == null) {
                adapter = new EvaluationInputItemDetailVNENAdapter(adapterListener, evaluationAspect, selectionBundle.isCommentingSubject());
                rcvStudent.setAdapter(adapter);
            }

            // skeletonScreen is created in onResume before the timer is scheduled, so it exists by
            // the time this runs.
            skeletonScreen.hide();
            // Reads needReload before it is cleared below, so the focus request matches this load.
            adapter.setFocusOnBind(needReload);
            showContent(adapter.setDataList(pupil.getEvaluationPupilVNENListPupilsEvaluations(), readOnly));
            if (customScoreInput != null) {
                customScoreInput.setRecordPending(needReload);
            }

            needReload = false;

            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(canSave);
            }
            dataLoaded = true;
        } else {
            if (needReload) {
                if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                    needReload = false;
                    ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                    return;
                }
            }
        }
        // Disposes the finished timer subscription; the early returns to continueScroll skip this
        // step.
        loadDisposable.dispose();
    }

    /**
     * Returns true when the press was used to close an expanded keyboard, and false to let it go
     * through.
     */
    public boolean handleBackPressed() {
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            clearInputFocus();
            return true;
        }
        return false;
    }

    /**
     * Like the other view callbacks forwarded to activityListener, this does nothing before
     * onAttach has stored the host.
     */
    @Override
    public void showMessage(String message, boolean changeStatus) {
        if (activityListener != null) {
            activityListener.showMessage(message, changeStatus);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityListener = (BaseActivity) context;
    }

    /**
     * Read by the next load or resume, which clears it after use.
     */
    public void setReloadFlag(boolean needReload) {
        this.needReload = needReload;
    }

    public boolean canSave() {
        return canSave;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and studentId stays "".
        if (getArguments() != null) {
            pupil = (EvaluationPupilVNENListPupils) Parcels.unwrap(getArguments().getParcelable("ARG_STUDENT"));
            evaluationAspect = getArguments().getInt("ARG_EVALUATION_ASPECT");
            selectionBundle = getArguments().getParcelable("ARGS_MODEL");
            studentId = getArguments().getString("ARGS_STUDENT_ID", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter is created for each view and destroyed in onDestroyView, so its callbacks
        // stay tied to this view's lifetime.
        View rootView = inflater.inflate(R.layout.fragment_evaluation_input_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new EvaluationEntryPresenter();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void showNameOptions(List<String> names) {
        // The dialog title is the pupil's name, or "" before a pupil is loaded; the chosen option
        // is passed to applyInputText.
        String title = pupil == null ? "" : pupil.getName();
        DialogUtils.showOptionsDialog(getContext(), title, this::applyInputText, names);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * On success the rows refresh, save and up/down are disabled, and the pupil is cleared and
     * fetched again by id. A message is shown either way, with 1 passed for a failure and 0 for
     * success.
     */
    @Override
    public void setLoading(boolean isSuccess) {
        if (isSuccess) {
            if (adapter != null) {
                adapter.refreshScores();
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
            pupil = null;
            presenter.loadPupilEvaluation(selectionBundle, studentId);
        }

        AppUtils.showMessage(getContext2(), getString(isSuccess ? R.string.save_score_success : R.string.save_score_failed), !isSuccess ? 1 : 0, 0);
    }

    @Override
    public void dismissDialog2() {
        if (activityListener != null) {
            activityListener.dismissDialog2();
        }
    }

    @Override
    public void showToast(String message) {
        if (activityListener != null) {
            activityListener.showToast(message);
        }
    }

    @Override
    public void closeScreen() {
        if (activityListener != null) {
            activityListener.closeScreen();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed before the views are unbound; the adapter and skeleton
        // builder stay for the next view.
        if (presenter != null) {
            presenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.listEmptyGroup)
    public void onEmptyClicked() {
        // Tapping the empty area ends editing like clearInputFocus, and also clears inputType.
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (adapter != null) {
            adapter.resetSelection();
        }

        if (currentEditText != null) {
            currentEditText.clearFocus();
            currentEditText = null;
        }
        selectedPosition = -1;

        inputType = null;
    }

    /**
     * Joins the chosen text the same way applyNlp does, but without normalizing it. The keyboard
     * display is cleared and voice resumes even when inputText is null, but nothing happens
     * without a current field.
     */
    private void applyInputText(String inputText) {
        if (currentEditText == null) {
            return;
        }

        if (inputText != null) {
            String value = currentEditText.getText().toString();

            if (currentEditText.hasSelection() || TextUtils.isEmpty(value)) {
                value = inputText;
            } else {
                value = String.format("%s. %s", value, inputText);
            }

            currentEditText.setText(value);
            customScoreInput.setResultText("");
            currentEditText.setSelection(currentEditText.getText().length());
        }
        customScoreInput.resumeVoice();
    }

    /**
     * When visible with isResumed() true, this behaves like onResume. Otherwise the presenter is released, any
     * scheduled load is disposed and the active field is dropped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (presenter != null) {
                presenter.release();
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
        // Only the visible page loads, so pages hidden in a pager wait until setUserVisibleHint
        // calls this.
        if (getUserVisibleHint()) {
            if (!dataLoaded) {
                // Any pending timer is disposed first, so a quick hide and show does not run
                // loadData twice.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                // The skeleton screen is built from the builder the first time only, and later
                // loads show the same screen again.
                if (skeletonScreen == null) {
                    skeletonScreen = skeletonBuilder.show();
                } else {
                    skeletonScreen.show();
                }
                if (!TextUtils.isEmpty(studentId)) {
                    presenter.loadPupilEvaluation(selectionBundle, studentId);
                } else {
                    // Without an id, loadData runs after 250 ms on the main thread.
                    loadDisposable = Completable.timer(250L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::loadData);
                }
            } else {
                // Once data is loaded, a reload request runs the same lock scan as loadData. With
                // no pupil, control goes back to the activity at once.
                if (needReload) {
                    if (pupil != null) {
                        try {
                            for (EvaluationPupilVNENListPupilsEvaluation item : pupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                                if (item.isLock()) {
                                    if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                                        needReload = false;
                                        ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.logException(EvaluationInputDetailVNENFragment.class.getName(), "resume", e);
                        }
                    } else {
                        if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                            needReload = false;
                            ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                            return;
                        }
                    }
                }
                // Rebinds the rows with focus on bind set from the reload flag, then clears the
                // flag.
                if (adapter != null) {
                    adapter.setFocusOnBind(needReload);
                    adapter.notifyDataSetChanged();
                    if (customScoreInput != null) {
                        customScoreInput.setRecordPending(needReload);
                    }
                    needReload = false;
                }

                ((EvaluationInputDetailVNENActivity) getActivity()).setStudentName(pupil.getName());
            }
        }
    }

    @Override
    public void showPupilEvaluation(EvaluationPupilVNENListPupils pupil, boolean readOnly) {
        this.pupil = pupil;
        this.readOnly = readOnly;
        if (pupil != null) {
            if (needReload) {
                try {
                    for (EvaluationPupilVNENListPupilsEvaluation item : pupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                        if (item.isLock()) {
                            if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                                needReload = false;
                                ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputDetailVNENFragment.class.getName(), "resume", e);
                }
            }


            ((EvaluationInputDetailVNENActivity) getActivity()).setStudentName(this.pupil.getName());

            if (adapter == null) {
                adapter = new EvaluationInputItemDetailVNENAdapter(adapterListener, evaluationAspect, selectionBundle.isCommentingSubject());
                rcvStudent.setAdapter(adapter);
            }

            skeletonScreen.hide();
            adapter.setFocusOnBind(needReload);
            // setLoaded(false) runs before the new list is set, and is not called in loadData.
            adapter.setLoaded(false);
            showContent(adapter.setDataList(this.pupil.getEvaluationPupilVNENListPupilsEvaluations(), readOnly));
            if (customScoreInput != null) {
                customScoreInput.setRecordPending(needReload);
            }

            needReload = false;

            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(canSave);
            }
            // After this, onResume only refreshes the rows until a new view resets the flag.
            dataLoaded = true;
        } else {
            if (needReload) {
                // A missing pupil during a reload hands control back to the activity without
                // showing content.
                if (getActivity() instanceof EvaluationInputDetailVNENActivity) {
                    needReload = false;
                    ((EvaluationInputDetailVNENActivity) getActivity()).continueScroll();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, so the skeleton builder and adapter exist when loading starts.
        setupRecyclerView();
    }

    private void scrollToSelected() {
        if (layoutManager != null && selectedPosition > -1) {
            // Scrolls only to a position the list holds: with 5 items, position 5 is skipped and
            // position 4 scrolls.
            if (layoutManager.getItemCount() > selectedPosition) {
                layoutManager.scrollToPosition(selectedPosition);
            }
        }
    }

    @Override
    public void showProgress() {
        if (activityListener != null) {
            activityListener.showProgress();
        }
    }

    @Override
    public void showWarning(String message) {
        if (activityListener != null) {
            activityListener.showWarning(message);
        }
    }

    @Override
    public void runAfter(Callback callback) {
        // A callback passed while no host is attached is dropped and never runs.
        if (activityListener != null) {
            activityListener.runAfter(callback);
        }
    }
}
