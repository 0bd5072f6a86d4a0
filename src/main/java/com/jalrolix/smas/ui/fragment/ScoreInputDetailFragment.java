/*
 * Shows one student's score fields as an editable list and drives it from a custom on-screen
 * keyboard that also accepts speech. The adapter listener records the focused EditText, its row
 * position and its input type. Keyboard key actions and parsed speech results then edit that
 * field, move the selection or send a save through the presenter. Data comes either from
 * showStudentScoreField or from fields built in the background from the Score in the arguments,
 * which are applied after a short timer. onResume and setUserVisibleHint decide when loading
 * happens, and a pending exempt check set by the host activity can hand a page change back to that
 * activity instead of showing this student.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreField;
import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.StudentScoreField;
import com.jalrolix.smas.model.StudentScoreFieldDetail;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.ScoreInputDetailActivity;
import com.jalrolix.smas.ui.adapter.ScoreInputDetailAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.KeywordParser;
import app.util.InputResult;
import app.util.AppUtils;

import io.reactivex.Completable;

import app.presenter.ScoreFieldPresenter;

import text.TextUtils2;
import dialog.DialogUtils;

import app.view.StudentScoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.parceler.Parcels;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public class ScoreInputDetailFragment extends Fragment implements StudentScoreView {
    /**
     * Type of the focused field, set only when a row takes focus; it is passed to KeywordParser
     * and checked before falling back to the system keyboard.
     */
    private CustomNewScoreInputKeyboard.InputType inputType = null;

    private ScoreFieldPresenter presenter;
    private RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private LinearLayoutManager layoutManager;
    private BaseActivity activityCallback;

    private boolean isGdtx;
    private ScoreListChooseEnterScoreBundle bundle;
    private Score score;
    private ScoreInputDetailAdapter scoreAdapter;
    private StudentScoreField studentScoreField;

    /**
     * Adapter position of the focused row, or -1 when there is none; scrollToSelected and the
     * scroll-delay checks read it.
     */
    private int selectedPosition;
    /**
     * Timer subscription started in onResume that applies locally built fields; it is disposed
     * before a new load and when the page is hidden.
     */
    private Disposable delayedLoadSubscription;
    /**
     * Read in onCreate; when non-null, onResume loads through the presenter, otherwise it applies
     * locally built fields.
     */
    private String studentId;
    private String semesterId;
    /**
     * Background build of studentScoreField from score; it is disposed once the build has emitted.
     */
    private Disposable fieldLoadSubscription;
    /**
     * Row field currently receiving keyboard input; every edit path checks it for null because
     * resetInputFocus and saving clear it.
     */
    private EditText focusedEditText;
    private Unbinder unbinder;
    /**
     * Set by the host activity. When true, the next data pass either asks the activity to handle
     * its pending page change (no fields, or any exempted detail) or auto-focuses the first row.
     * The flag is then cleared.
     */
    private boolean pendingExemptCheck;
    /**
     * Mirrors the adapter's edit state; it gates saving and is re-applied to the keyboard's save
     * key after data loads, because the keyboard may be absent when the state changes.
     */
    private boolean editEnabled;

    @BindView(R.id.rcvStudent)
    RecyclerView rcvStudent;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.rootView)
    View rootView;

    /**
     * Adapter callbacks that keep the fragment's focus state in step with the list rows.
     */
    private ScoreInputDetailAdapter.ScoreKeyboardListener adapterListener = new ScoreInputDetailAdapter.ScoreKeyboardListener() {
        @Override
        public void onPositionSelected(int position) {
            selectedPosition = position;
            scrollToSelected();
        }

        // Only when isAdjustTo is true does the given EditText become the focused field, taking
        // over its position and input type and showing its text on the keyboard. Up and down keys
        // are set from the neighbour flags whenever v is an EditText. The keyboard enters input
        // state only if a focused field exists afterwards, so a call with isAdjustTo false leaves
        // it idle.
        @Override
        public void showKeyboard(View v, boolean isAdjustTo, boolean hasPrevious, boolean hasNext, CustomNewScoreInputKeyboard.InputType inputType, int position) {
            if (v instanceof EditText) {
                customScoreInput.setUpEnabled(hasNext);
                customScoreInput.setDownEnabled(hasPrevious);
                if (isAdjustTo) {
                    selectedPosition = position;
                    focusedEditText = (EditText) v;
                    ScoreInputDetailFragment.this.inputType = inputType;
                    customScoreInput.setResultText(focusedEditText.getText().toString());
                }
            }

            if (isAdjustTo && focusedEditText != null) {
                customScoreInput.setInputState(true);
                customScoreInput.selectInputType(inputType);
            } else {
                customScoreInput.setInputState(false);
            }
        }

        // The flag is stored before the null check so the state survives a missing view and is
        // applied later when data loads.
        @Override
        public void onEditStateChanged(boolean editState) {
            editEnabled = editState;
            if (customScoreInput == null) {
                return;
            }

            customScoreInput.setSaveEnabled(editState);
        }
    };

    /**
     * Drops the focused field and sets selectedPosition to -1 so scrollToSelected does nothing. It
     * also takes the keyboard out of input state and clears the adapter's selection. Null checks
     * let it run while the view is gone, as happens from setUserVisibleHint.
     */
    private void resetInputFocus() {
        if (focusedEditText != null) {
            focusedEditText.clearFocus();
            focusedEditText = null;
        }
        selectedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (scoreAdapter != null) {
            scoreAdapter.clearSelection();
        }
    }

    /**
     * Keyboard callbacks; onAction turns each key or speech result into an edit of the focused
     * field, a selection move or a save.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onPause() {
            resetInputFocus();
        }

        @Override
        public void onKeyboardShown() {
            scrollToSelected();
        }

        @Override
        public void onAction(final CustomNewScoreInputKeyboard.KeyAction action) {
            // A return inside a case leaves onAction at once, which here has the same effect as
            // break.
            switch (action) {
                // UP moves the adapter selection with false and DOWN with true.
                case UP:
                    if (scoreAdapter != null) {
                        scoreAdapter.moveSelection(false);
                    }
                    break;
                case DOWN:
                    if (scoreAdapter != null) {
                        scoreAdapter.moveSelection(true);
                    }
                    break;
                // Nothing happens unless editing is enabled. Focus is cleared first, then the
                // adapter's edited details are sent with the class, semester and subject ids from
                // the bundle and the student id from score.
                case SAVE:
                    if (!isEditEnabled()) {
                        return;
                    }
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                        focusedEditText = null;
                        selectedPosition = -1;
                    }
                    if (scoreAdapter != null) {
                        scoreAdapter.clearSelection();
                        presenter.saveScores(bundle.getClassObject().getClassId(),
                                bundle.getSemesterId(),
                                bundle.getSubjectId(),
                                String.valueOf(score.getStudentId()),
                                scoreAdapter.getEditedDetails());
                    }
                    break;
                // Removes the last space-separated word, so "8 9 10" becomes "8 9". With no space,
                // or a space only at index 0, the whole text is cleared.
                case CLEAR_TEXT:
                    if (focusedEditText != null) {
                        String s = focusedEditText.getText().toString();
                        if (s.length() > 0) {
                            int lastSpace = s.lastIndexOf(" ");
                            if (lastSpace > 0) {
                                s = s.substring(0, lastSpace);
                            } else {
                                s = "";
                            }
                        }
                        focusedEditText.setText(s);
                        focusedEditText.setSelection(s.length());
                        // Echoes the field's new text on the keyboard display.
                        customScoreInput.setResultText(focusedEditText.getText().toString());
                    }
                    break;
                // Removes one trailing character, so "8.5" becomes "8."; empty text stays empty.
                case CLEAR_ONE:
                    if (focusedEditText != null) {
                        String s = focusedEditText.getText().toString();
                        if (s.length() > 0) {
                            s = s.substring(0, s.length() - 1);
                        }
                        focusedEditText.setText(s);
                        focusedEditText.setSelection(s.length());
                        customScoreInput.setResultText(focusedEditText.getText().toString());
                    }
                    break;
                // Asks the presenter to load entries for the subject; the subject id must parse as
                // a long or parseLong throws.
                case NHAN_XET_NHANH:
                    presenter.loadQuickComments(Long.parseLong(bundle.getSubjectId()));
                    break;
                // Appends the key's value to the focused field once any needed scroll has had time
                // to happen.
                case TEXT: {
                    if (focusedEditText == null || layoutManager == null) {
                        return;
                    }
                    focusedEditText.requestFocus();
                    // For example, with rows 3 to 9 visible, a selectedPosition of 12 gives a 250
                    // ms delay and a selectedPosition of 5 gives 0.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Wait for the list to scroll when the selected row is off screen
                    int delayTime = firstVisibleItem <= selectedPosition
                                    && selectedPosition <= lastVisibleItem
                                    ? 0
                                    : 250;
                    // Handler() posts to the current thread's looper; the lambda rechecks
                    // focusedEditText because focus may be reset during the delay.
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (focusedEditText != null) {
                            appendText(action);
                        }
                    }, delayTime);
                }
                        break;
                case SPEECH: {
                        // The action carries the recognizer's candidate transcripts; KeywordParser
                        // maps them, together with the focused field's input type, to one
                        // InputResult whose case decides the edit.
                        List<String> listTranscript = (List<String>) action.getValue();
                        InputResult result = KeywordParser.parse(listTranscript, inputType);
                        // Scrolls first so the focused row is on screen before any result is
                        // applied.
                        scrollToSelected();
                        switch (result) {
                            // These results replace the field's text with the result's label and
                            // show its note on the keyboard; with the keyboard switch on, the
                            // selection then advances to the next row.
                            case DGMH:
                            case NLPC:
                            case DGMH1:
                                if (focusedEditText != null) {
                                    focusedEditText.setText(result.getLabel());
                                    focusedEditText.setSelection(focusedEditText.getText().length());
                                    customScoreInput.setResultText(result.getNote());
                                    if (customScoreInput.isSwitchChecked() && scoreAdapter != null) {
                                        scoreAdapter.moveSelection(true);
                                    }
                                }
                                break;
                            // STOP ends input the same way the pause key does.
                            case STOP:
                                resetInputFocus();
                                break;
                            case PRE:
                                if (scoreAdapter != null) {
                                    scoreAdapter.moveSelection(false);
                                }
                                break;
                            case NEXT:
                                if (scoreAdapter != null) {
                                    scoreAdapter.moveSelection(true);
                                }
                                break;
                            // Page commands are forwarded only when the host is
                            // ScoreInputDetailActivity.
                            case PRE_PAGE:
                                if (getActivity() instanceof ScoreInputDetailActivity) {
                                    ((ScoreInputDetailActivity) getActivity()).requestPreviousPage();
                                }
                                break;
                            case NEXT_PAGE:
                                if (getActivity() instanceof ScoreInputDetailActivity) {
                                    ((ScoreInputDetailActivity) getActivity()).requestNextPage();
                                }
                                break;
                            // Same word removal as CLEAR_TEXT: "8 9 10" becomes "8 9", and "abc"
                            // becomes "".
                            case DELETE:
                                if (focusedEditText != null) {
                                    String s = focusedEditText.getText().toString();
                                    if (s.length() > 0) {
                                        int lastSpace = s.lastIndexOf(" ");
                                        if (lastSpace > 0) {
                                            s = s.substring(0, lastSpace);
                                        } else {
                                            s = "";
                                        }
                                    }
                                    focusedEditText.setText(s);
                                    focusedEditText.setSelection(s.length());
                                    customScoreInput.setResultText(focusedEditText.getText().toString());
                                }
                                break;
                            // Same save path as the SAVE key, but afterwards the keyboard's
                            // default record is toggled and its input state is turned off. When
                            // editing is disabled nothing happens, including the keyboard reset.
                            case SAVE:
                                if (!isEditEnabled()) {
                                    return;
                                }
                                if (focusedEditText != null) {
                                    focusedEditText.clearFocus();
                                    focusedEditText = null;
                                    selectedPosition = -1;
                                }
                                if (scoreAdapter != null) {
                                    scoreAdapter.clearSelection();
                                    presenter.saveScores(bundle.getClassObject().getClassId(),
                                            bundle.getSemesterId(),
                                            bundle.getSubjectId(),
                                            String.valueOf(score.getStudentId()),
                                            scoreAdapter.getEditedDetails());
                                }
                                if (customScoreInput != null) {
                                    customScoreInput.toggleDefaultRecord();
                                    customScoreInput.setInputState(false);
                                }
                                break;
                            // Empties both the field and the keyboard display.
                            case CLEAR:
                                if (focusedEditText != null) {
                                    focusedEditText.setText("");
                                }
                                if (customScoreInput != null) {
                                    customScoreInput.setResultText("");
                                }
                                break;
                            // Dictated text is added as a sentence through appendLabel; an empty
                            // transcript list stops here.
                            case TEXT: {
                                if (focusedEditText == null || layoutManager == null || listTranscript.isEmpty()) {
                                    return;
                                }
                                focusedEditText.requestFocus();
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                int delayTime = firstVisibleItem <= selectedPosition
                                        && selectedPosition <= lastVisibleItem
                                        ? 0
                                        : 250;
                                final Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    if (focusedEditText != null) {
                                        appendLabel(result);
                                    }
                                }, delayTime);
                                }
                                break;
                            // Goes through appendResult after the same scroll delay; unlike TEXT,
                            // it does not request focus on the field first.
                            case NUMBER: {
                                if (focusedEditText == null || layoutManager == null) {
                                    return;
                                }
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                int delayTime = firstVisibleItem <= selectedPosition
                                        && selectedPosition <= lastVisibleItem
                                        ? 0
                                        : 250;
                                final Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    if (focusedEditText != null) {
                                        appendResult(result);
                                    }
                                }, delayTime);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Each evaluation key replaces the field's whole text with the key's value and
                // shows its description, after the same scroll delay.
                case EVALUATE_T:
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD: {
                    if (focusedEditText == null || layoutManager == null) {
                        return;
                    }
                    focusedEditText.requestFocus();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int delayTime = firstVisibleItem <= selectedPosition
                            && selectedPosition <= lastVisibleItem
                            ? 0
                            : 250;
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (focusedEditText != null) {
                            replaceText(action);
                        }
                    }, delayTime);
                }
                    break;
                // Sets both the field and the display to the key's value.
                case CLEAR_EVALUATION:
                    if (focusedEditText != null) {
                        focusedEditText.setText((String) action.getValue());
                        customScoreInput.setResultText((String) action.getValue());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Thay nội dung ô nhập điểm bằng giá trị của phím đánh giá
         * @param value - Giá trị muốn thay thế
         */
        private void replaceText(CustomNewScoreInputKeyboard.KeyAction value) {
            // The action's value must be a String for both casts; the cursor is placed at the end.
            focusedEditText.setText((String) value.getValue());
            focusedEditText.setSelection(((String) value.getValue()).length());
            customScoreInput.setResultText(value.getDescription());
        }

        /**
         * Khối chuyên xử lý việc đội text vào dữ liệu của ô nhập điểm
         * @param result - InputResult chứa giá trị cần đội vào ô nhập điểm
         */
        private void appendResult(InputResult result) {
            // A "." is added only when the text has no dot and is not empty, so "" stays "" and
            // "8" becomes "8.". Any other value is appended when the field has text and no
            // selection ("8" then "5" gives "85"); otherwise it replaces the text.
            String s = focusedEditText.getText().toString();
            String value = result.getLabel();
            if (".".equalsIgnoreCase(value)) {
                if (!s.contains(value)) {
                    if (TextUtils.isEmpty(s)) {
                        s = "";
                    } else {
                        s = String.format("%s.", s);
                    }
                }
            } else {
                if (!focusedEditText.hasSelection() && !TextUtils.isEmpty(s)) {
                    s = String.format("%s%s", s, value);
                } else {
                    s = value;
                }
            }
            focusedEditText.setText(s);
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());
            // With the keyboard switch on, a number entry moves the selection to the next row
            // straight away.
            if (customScoreInput.isSwitchChecked() && scoreAdapter != null) {
                scoreAdapter.moveSelection(true);
            }
        }

        /**
         * Ghi đội nội dung nhận được từ giọng nói vào ô nhập điểm
         * @param result - InputResult chứa nội dung
         */
        private void appendLabel(InputResult result) {
            // The label is normalized by TextUtils2 and joined to existing text with ". ", so
            // existing "A" and label "B" give "A. B". An empty field, or one with a selection,
            // takes the label alone.
            String s = TextUtils2.normalize(result.getLabel());
            String s1 = focusedEditText.getText().toString();
            if (!focusedEditText.hasSelection() && !TextUtils.isEmpty(s1)) {
                s = String.format("%s. %s", focusedEditText.getText().toString(), s);
            }
            focusedEditText.setText(s);
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());
        }

        /**
         * Phương thức tự động thêm nội dung vào ô nhập điểm
         * @param value - Nội dung muốn đội vào ô nhập điểm
         */
        private void appendText(CustomNewScoreInputKeyboard.KeyAction value) {
            // A selection is replaced by the key value. Otherwise the value is appended, unless it
            // would turn "0" into "00" or add a second dot, so "7" then "." gives "7." and a
            // further "." is ignored.
            if (focusedEditText.hasSelection()) {
                focusedEditText.setText((String) value.getValue());
            } else {
                String current = focusedEditText.getText().toString();
                if ((current.equalsIgnoreCase((String) value.getValue()) && "0".equalsIgnoreCase(current)) || (".".equalsIgnoreCase((String) value.getValue()) && current.contains((String) value.getValue()))) {
                    return;
                }
                focusedEditText.setText(String.format("%s%s", current, value.getValue()));
            }
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());
        }

        // Ending a recording clears focus the same way pausing does.
        @Override
        public void onRecordStopped() {
            resetInputFocus();
        }

        @Override
        public void onPermissionDenied() {
            // Falls back to the system soft keyboard only for OTHER input, only while a field is
            // focused and only while the fragment is attached.
            if (focusedEditText == null || getActivity() == null
                    || inputType != CustomNewScoreInputKeyboard.InputType.OTHER) {
                return;
            }

            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focusedEditText,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    };

    /**
     * The student is stored through Parcels.wrap and read back through Parcels.unwrap in onCreate, so the
     * two calls must stay paired.
     */
    public static ScoreInputDetailFragment newInstance(ScoreListChooseEnterScoreBundle bundle,
            Score student, boolean isGdtx, String semesterId) {
        ScoreInputDetailFragment fragment = new ScoreInputDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE", bundle);
        args.putParcelable("ARG_STUDENT", Parcels.wrap(student));
        args.putBoolean("ARG_IS_GDTX", isGdtx);
        args.putString("ARG_SEMESTER_ID", semesterId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onViewCreated each time a view is built. dataLoaded is reset so onResume loads
     * into the new view, while the adapter and skeleton builder are created once and reused. The
     * skeleton shows 10 placeholder rows with a 3000 ms shimmer at angle 0.
     */
    private void initViews() {
        dataLoaded = false;
        if (scoreAdapter == null) {
            this.scoreAdapter = new ScoreInputDetailAdapter(adapterListener);
        }
        customScoreInput.setListener(keyboardListener);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        rcvStudent.setLayoutManager(layoutManager);
        rcvStudent.setAdapter(scoreAdapter);
        if (skeletonBuilder == null) {
            skeletonBuilder = Skeleton.bind(rcvStudent)
                                            .adapter(scoreAdapter)
                                            .load(R.layout.item_score_input_of_student_skeleton)
                                            .color(R.color.black_alpha_10)
                                            .count(10)
                                            .angle(0)
                                            .duration(3000);
        }
        // Fields are built from score on an io thread only when a score was passed and none exist
        // yet; buildStudentFields stores the result itself, and the Boolean only signals
        // completion.
        if (score != null && studentScoreField == null) {
            fieldLoadSubscription = Observable.just(score)
                                              .map(this::buildStudentFields)
                                              .subscribeOn(Schedulers.io())
                                              .observeOn(Schedulers.io())
                                              .subscribe(this::onFieldsLoaded, ScoreInputDetailFragment::onFieldsLoadError);
        }
    }

    /**
     * Flattens every ScoreField into one detail per value, copying the field's code, id, name,
     * selection and type, the value's edit flag, id, name, score and colour, and the student's
     * exempted flag. For example, two fields with three and two values give five details. It runs
     * on an io thread, and applyStudentScoreField later reads the result on the main thread.
     */
    private Boolean buildStudentFields(Score student) throws Exception {
        List<StudentScoreFieldDetail> details = new ArrayList<>();
        StudentScoreFieldDetail detail;
        for (ScoreField field : student.getScoreFields()) {
            for (ScoreFieldDetail detailField : field.getFieldValue()) {
                detail = new StudentScoreFieldDetail(field.getFieldCode(),
                        field.getFieldId(),
                        field.getFieldName(),
                        field.getFieldSelection(),
                        field.getFieldType(),
                        detailField.isScoreEdit(),
                        detailField.getScoreId(),
                        detailField.getScoreName(),
                        detailField.getScoreValue(),
                        student.isExempted(),
                        detailField.getColor());
                details.add(detail);
            }
        }

        studentScoreField = new StudentScoreField(isGdtx, details);
        return Boolean.TRUE;
    }

    /**
     * Releases the build subscription once it has emitted.
     */
    private void onFieldsLoaded(Boolean aBoolean) throws Exception {
        fieldLoadSubscription.dispose();
    }

    // Errors while building the score fields are ignored
    private static void onFieldsLoadError(Throwable e) throws Exception {

    }

    /**
     * Apply the fetched student score field data to the adapter
     */
    private void applyStudentScoreField() throws Exception {
        // Runs on the main thread 250 ms after onResume; if the background build has not yet set
        // studentScoreField, nothing is shown. With a pending exempt check, having no fields or
        // any exempted detail makes the host activity handle its pending page change instead.
        // Otherwise the data goes to the adapter.
        if (studentScoreField == null) {
            if (pendingExemptCheck && getActivity() instanceof ScoreInputDetailActivity) {
                pendingExemptCheck = false;
                ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                return;
            }
        } else {
            if (pendingExemptCheck) {
                for (StudentScoreFieldDetail e : studentScoreField.getStudentScoreFieldDetails()) {
                    if (e.isExempted() && getActivity() instanceof ScoreInputDetailActivity) {
                        pendingExemptCheck = false;
                        ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                        return;
                    }
                }
            }
            if (scoreAdapter == null) {
                scoreAdapter = new ScoreInputDetailAdapter(adapterListener);
                rcvStudent.setAdapter(scoreAdapter);
            }
            // onResume shows skeletonScreen before starting this timer, so it is non-null here.
            skeletonScreen.hide();
            // Both calls read the exempt-check flag before it is cleared a few lines below, so the
            // first row is auto-focused and recording is marked pending only when the check was
            // set.
            scoreAdapter.setAutoFocusFirst(pendingExemptCheck);
            scoreAdapter.setData(studentScoreField);
            if (customScoreInput != null) {
                customScoreInput.setRecordPending(pendingExemptCheck);
            }
            pendingExemptCheck = false;
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(editEnabled);
            }
            dataLoaded = true;
        }
        delayedLoadSubscription.dispose();

    }

    /**
     * Receives the entry picked in the name dialog and joins it to existing text with ". " unless
     * the field is empty or has a selection, so "Good" and "Kind" give "Good. Kind". Voice input
     * resumes even when result is null, but not when no field is focused.
     */
    private void appendSpeechText(String result) {
        if (focusedEditText == null) {
            return;
        }

        if (result != null) {
            String oldText = focusedEditText.getText().toString();
            if (focusedEditText.hasSelection() || TextUtils.isEmpty(oldText)) {
                oldText = result;
            } else {
                oldText = String.format("%s. %s", focusedEditText.getText().toString(), result);
            }
            focusedEditText.setText(oldText);
            customScoreInput.setResultText("");
            focusedEditText.setSelection(focusedEditText.getText().length());
        }
        customScoreInput.resumeVoice();
    }

    /**
     * Scrolls only to a valid row: -1 (none) is skipped, and so is a position at or past the item
     * count, such as 12 in an 8-row list.
     */
    private void scrollToSelected() {
        if (layoutManager != null && selectedPosition > -1) {
            if (layoutManager.getItemCount() > selectedPosition) {
                layoutManager.scrollToPosition(selectedPosition);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws; messages, progress, dialogs and
        // closing are all delegated to it.
        activityCallback = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; ARG_IS_GDTX defaults to false when it is missing.
        if (getArguments() != null) {
            this.bundle = getArguments().getParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
            score = (Score) Parcels.unwrap(getArguments().getParcelable("ARG_STUDENT"));
            this.studentId = getArguments().getString("ARG_STUDENT_ID");
            this.isGdtx = getArguments().getBoolean("ARG_IS_GDTX", false);
            this.semesterId = getArguments().getString("ARG_SEMESTER_ID");
        }
    }

    /**
     * The value is read and cleared by the next data pass in onResume, applyStudentScoreField or
     * showStudentScoreField.
     */
    public void setPendingExemptCheck(boolean pendingExemptCheck) {
        this.pendingExemptCheck = pendingExemptCheck;
    }

    /**
     * This and the other view callbacks below forward to the host activity and do nothing while
     * activityCallback is unset.
     */
    @Override
    public void showMessage(String message, boolean formatted) {
        if (activityCallback != null) {
            activityCallback.showMessage(message, formatted);
        }
    }

    /**
     * Returns true, collapsing input, only when the keyboard is expanded; false lets the activity
     * handle back itself.
     */
    public boolean onBackPressed() {
        if (customScoreInput != null) {
            if (customScoreInput.isExpanded()) {
                resetInputFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * When the adapter's edit flag is on, which showScoreSaved sets, this call is the reload after
     * a save: data is replaced, scores are reset and the flag is turned off. Otherwise it is a
     * first load that runs the same pending exempt check as applyStudentScoreField. The skeleton
     * shown by onResume is hidden in every case.
     */
    @Override
    public void showStudentScoreField(StudentScoreField studentScoreField) {
        skeletonScreen.hide();
        if (scoreAdapter.isEditEnabled()) {
            scoreAdapter.replaceData(studentScoreField);
            scoreAdapter.resetScores();
            scoreAdapter.setEditEnabled(false);
        } else {
            if (studentScoreField == null) {
                if (pendingExemptCheck && getActivity() instanceof ScoreInputDetailActivity) {
                    pendingExemptCheck = false;
                    ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                    return;
                }
            } else {
                // The stored preference is true only when the circular id is 26.
                AppUtils.savePreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", studentScoreField.getCircularId() == 26);
                if (pendingExemptCheck) {
                    for (StudentScoreFieldDetail e : studentScoreField.getStudentScoreFieldDetails()) {
                        if (e.isExempted() && getActivity() instanceof ScoreInputDetailActivity) {
                            pendingExemptCheck = false;
                            ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                            return;
                        }
                    }
                }
                if (scoreAdapter == null) {
                    scoreAdapter = new ScoreInputDetailAdapter(adapterListener);
                    rcvStudent.setAdapter(scoreAdapter);
                }
                scoreAdapter.setData(studentScoreField);
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(editEnabled);
            }
            dataLoaded = true;
        }
    }

    /**
     * After a successful save, edited scores are reset and the save and up/down keys disabled. The
     * adapter's edit flag is then set so the next showStudentScoreField replaces data, and fields
     * are reloaded for the given studentId. A success or failure message is shown either way, with
     * 1 passed on failure and 0 on success.
     */
    @Override
    public void showScoreSaved(boolean saved, String studentId) {
        if (saved) {
            if (scoreAdapter != null) {
                scoreAdapter.resetScores();
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
            scoreAdapter.setEditEnabled(true);
            presenter.loadScoreFields(bundle.getClassObject().getClassId(), bundle.getSemesterId(), bundle.getSubjectId(), studentId);
        }
        AppUtils.showMessage(getContext2(),
                getString(saved ? R.string.save_score_success : R.string.save_score_failed),
                !saved ? 1 : 0, 0);
    }

    /**
     * Lists the keywords in a choice dialog titled with the student's name, or an empty title when
     * there is no score; the pick is added through appendSpeechText.
     */
    @Override
    public void showScoreNames(List<String> keywords) {
        String name = score == null ? "" : score.getStudentName();
        DialogUtils.showChoiceDialog(getContext(), name, this::appendSpeechText, keywords);
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_score_input_detail, container, false);
        // Views are bound here and unbound in onDestroy; a new presenter is created for each view
        // and destroyed in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ScoreFieldPresenter();
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Context getContext2() {
        // Fragment.getContext returns null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void dismissDialog2() {
        if (activityCallback != null) {
            activityCallback.dismissDialog2();
        }
    }

    @Override
    public void closeScreen() {
        if (activityCallback != null) {
            activityCallback.closeScreen();
        }
    }

    /**
     * Becoming visible while resumed reruns onResume's loading logic. Any other change cancels
     * presenter work and the pending timer and drops input focus, so a hidden page keeps no
     * focused field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (presenter != null) {
                presenter.disposeSubscriptions();
            }
            if (delayedLoadSubscription != null) {
                delayedLoadSubscription.dispose();
            }
            resetInputFocus();
        }
    }

    /**
     * True once data has reached the adapter for the current view; initViews resets it so a new
     * view loads again, and onResume uses it to choose between loading and refreshing.
     */
    private boolean dataLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Work runs only for the visible page; setUserVisibleHint calls onResume again when the
        // page becomes visible.
        if (getUserVisibleHint()) {
            if (!dataLoaded) {
                // Any previous timer is cancelled so two applies cannot overlap.
                if (delayedLoadSubscription != null) {
                    delayedLoadSubscription.dispose();
                }
                // The skeleton is created from the builder on the first load, reshown on later
                // ones, and hidden when data arrives.
                if (skeletonScreen == null) {
                    skeletonScreen = skeletonBuilder.show();
                } else {
                    skeletonScreen.show();
                }
                // With a student id the presenter loads the fields; otherwise the locally built
                // fields are applied after 250 ms on the main thread.
                if (studentId != null) {
                    presenter.loadScoreFields(bundle.getClassObject().getClassId(), bundle.getSemesterId(), bundle.getSubjectId(), studentId);
                } else {
                    delayedLoadSubscription = Completable.timer(250L, TimeUnit.MILLISECONDS)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(this::applyStudentScoreField);
                }
            } else {
                // Already loaded: the same exempt check runs, and isTrue records that the host
                // took over so the refresh below is skipped. When studentScoreField is null and
                // the host is not ScoreInputDetailActivity, the flag stays set and the refresh
                // still runs.
                boolean isTrue = false;
                if (pendingExemptCheck) {
                    if (studentScoreField == null) {
                        if (getActivity() instanceof ScoreInputDetailActivity) {
                            pendingExemptCheck = false;
                            ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                            return;
                        }
                    } else {
                        for (StudentScoreFieldDetail e : studentScoreField.getStudentScoreFieldDetails()) {
                            if (e.isExempted() && getActivity() instanceof ScoreInputDetailActivity) {
                                pendingExemptCheck = false;
                                ((ScoreInputDetailActivity) getActivity()).handlePendingPageChange();
                                isTrue = true;
                                break;
                            }
                        }
                    }
                }
                if (! isTrue) {
                    // Rebinding all rows applies the auto-focus flag; the flag is cleared only
                    // when an adapter exists.
                    if (scoreAdapter != null) {
                        scoreAdapter.setAutoFocusFirst(pendingExemptCheck);
                        scoreAdapter.notifyDataSetChanged();
                        if (customScoreInput != null) {
                            customScoreInput.setRecordPending(pendingExemptCheck);
                        }
                        pendingExemptCheck = false;
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the views bound in onCreateView, so it runs here.
        initViews();
    }

    @Override
    public void showToast(String msg) {
        if (activityCallback != null) {
            activityCallback.showToast(msg);
        }
    }

    @Override
    public void showProgress() {
        if (activityCallback != null) {
            activityCallback.showProgress();
        }
    }

    @Override
    public void showWarning(String message) {
        if (activityCallback != null) {
            activityCallback.showWarning(message);
        }
    }

    @Override
    public void runAfter(Callback callback) {
        if (activityCallback != null) {
            activityCallback.runAfter(callback);
        }
    }
}
