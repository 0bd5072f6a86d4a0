/*
 * Shows the pupils for one evaluation selection and lets the user enter scores or comments through
 * a custom on-screen keyboard, voice input or a quick-comment dialog, then saves them through a
 * presenter. onCreate reads the selection bundle from the arguments. onViewCreated wires the
 * presenter, keyboard listener, adapter, layout manager, skeleton placeholder and title, then
 * requests the list. The callback methods show the loaded list, the quick-comment dialog and the
 * save result. The adapter listener and the keyboard listener share focusedEditText,
 * focusedPosition and inputType: the adapter reports which field has focus, and keyboard actions
 * edit that field and echo its text to the keyboard's result display.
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

import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.ui.activity.EvaluationSelectionVNENActivity;
import com.jalrolix.smas.ui.activity.EvaluationTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smas.ui.adapter.EvaluationInputVNENAdapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.presenter.EvaluationPresenter3;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;

import app.view.EvaluationListCallback;

import java.util.List;

import dialog.DialogUtils;

import text.TextUtils2;

import base.BaseFragment2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

/**
 * Also acts as the presenter's view through EvaluationListCallback. saveEnabled gates every save
 * path, and focusedPosition is -1 whenever no row is focused.
 */
public class EvaluationVNENFragment extends BaseFragment2 implements EvaluationListCallback {
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.rvListData)
    RecyclerView rvListData;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;
    private EvaluationInputVNENAdapter adapter;
    private EvaluationPresenter3 presenter;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Mirrors the adapter's modified flag through onModifiedChanged; canSave() returns it, and
     * both save paths check it first.
     */
    private boolean saveEnabled;
    private EvaluationSelectionVNENBundle bundle;
    /**
     * Bound to the main looper so deferred edits run on the UI thread; it is created in
     * onViewCreated, before any keyboard action can arrive.
     */
    private Handler handler;
    /**
     * The field that keyboard and voice actions write into; it is set on focus and cleared by
     * hideKeyboard and saving, so every edit path checks it for null.
     */
    private EditText focusedEditText;
    private LinearLayoutManager layoutManager;
    private int focusedPosition;
    /**
     * Type of the focused field, taken from onEditorFocused; it decides how voice input is parsed
     * and whether zero rules apply to digit keys.
     */
    private CustomNewScoreInputKeyboard.InputType inputType = null;
    /**
     * Passed as the last argument of both saveScores calls.
     */
    private int selectedIndex = 0;
    /**
     * Stays false until the first list arrives, so onResume does not request the list a second
     * time while the first request from onViewCreated is still pending.
     */
    private boolean dataLoaded = false;
    /**
     * Receives focus, selection and modification events from the adapter and keeps the keyboard's
     * buttons and display in step with them.
     */
    private EvaluationInputVNENAdapter.OnInputActionListener adapterListener = new EvaluationInputVNENAdapter.OnInputActionListener() {
        @Override
        public void onPositionSelected(int position) {
            focusedPosition = position;
            scrollToFocusedItem();
        }

        @Override
        public void onModifiedChanged(boolean enabled) {
            // Stored even when the keyboard view is gone, so canSave() still reflects the adapter
            // after the view is torn down.
            saveEnabled = enabled;
            if (customScoreInput == null) {
                return;
            }
            customScoreInput.setSaveEnabled(enabled);
        }

        @Override
        public void onEditorFocused(View v, boolean hasFocus, boolean isDown, boolean isUp, CustomNewScoreInputKeyboard.InputType inputType, int position) {
            // The up and down buttons are updated on both focus gain and focus loss, using the
            // flags the adapter computes for that row.
            if (v instanceof EditText) {
                customScoreInput.setUpEnabled(isUp);
                customScoreInput.setDownEnabled(isDown);
                if (hasFocus) {
                    focusedPosition = position;
                    focusedEditText = (EditText) v;
                    // Shows the field's current text in the keyboard display with the row's input
                    // type, so an edit resumes from the existing value.
                    customScoreInput.setResultTextWithType(focusedEditText.getText().toString(), inputType);
                    EvaluationVNENFragment.this.inputType = inputType;
                }
            }
            // On focus loss hasFocus is false, so the keyboard leaves input state even though
            // focusedEditText still points at the last field.
            boolean hasInput = hasFocus && focusedEditText != null;
            customScoreInput.setInputState(hasInput);
            if (hasInput) {
                customScoreInput.selectInputType(inputType);
            }
        }
    };
    /**
     * Turns keyboard and voice actions into edits of the focused field, focus moves, saves or
     * requests; most edits end by copying the field's text to the keyboard display.
     */
    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction keyType) {
            // Focus is reclaimed first, because a tap on the keyboard may have drawn it away from
            // the field being edited.
            if (focusedEditText != null) {
                focusedEditText.requestFocus();
            }
            int animDelay = 250;
            switch (keyType) {
                case SPEECH:
                    // Voice phrases are parsed against the current input type. The result is
                    // dispatched by its ordinal, and every inner branch returns, so control never
                    // falls through into the TEXT case.
                    InputResult inputResult = KeywordParser.parseInput((List<String>) keyType.getValue(), inputType);
                    scrollToFocusedItem();
                    // Xử lý theo thứ tự (ordinal) của kết quả nhận dạng giọng nói.
                    switch (inputResult.ordinal()) {
                        // Ordinal 0 moves focus the same way as the DOWN key, and ordinal 1 the
                        // same way as the UP key.
                        case 0:
                            if (adapter != null) {
                                adapter.moveFocus(true);
                            }
                            return;
                        case 1:
                            if (adapter != null) {
                                adapter.moveFocus(false);
                            }
                            return;
                        case 2:
                            if (focusedEditText != null && layoutManager != null) {
                                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                                int lastIndex = layoutManager.findLastVisibleItemPosition();
                                // If the focused row lies outside the visible range, the edit
                                // waits 250 ms after the scroll above; otherwise it runs on the
                                // next message.
                                if (firstIndex > focusedPosition || focusedPosition > lastIndex) {
                                    animDelay = 250;
                                } else animDelay = 0;
                                handler.postDelayed(() -> {
                                    // Focus may have been cleared during the delay, so the field
                                    // is checked again before it is written.
                                    if (focusedEditText != null) {
                                        appendNote(inputResult);
                                    }
                                }, animDelay);
                            }
                            return;
                        case 13:
                            if (focusedEditText != null && layoutManager != null) {
                                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                                int lastIndex = layoutManager.findLastVisibleItemPosition();
                                if (firstIndex > focusedPosition || focusedPosition > lastIndex) {
                                    animDelay = 250;
                                } else animDelay = 0;
                                new Handler().postDelayed(() -> {
                                    if (focusedEditText != null) {
                                        applyLabel(inputResult);
                                    }
                                }, animDelay);
                            }
                            return;
                        case 3:
                            hideKeyboard();
                            return;
                        case 4:
                            // Follows the same steps as the SAVE key, and also resets the
                            // keyboard's recording state and leaves input state.
                            if (!canSave()) {
                                return;
                            }
                            if (focusedEditText != null) {
                                focusedEditText.clearFocus(); //Bỏ trỏ trên màn hình trước khi chấm điểm.
                                focusedEditText = null;
                                focusedPosition = -1;
                            }
                            if (adapter != null) {
                                adapter.clearSelection();
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                            }
                            // The adapter's pupils are read after clearSelection, and the request
                            // carries the aspect, type, class, semester, subject and month from
                            // the bundle.
                            presenter.saveScores(bundle.getEvaluationAspectId(),
                                    bundle.getEvaluationType(),
                                    bundle.getClassObject().getClassId(),
                                    bundle.getSemesterId(),
                                    bundle.getSubjectId(),
                                    adapter.getSelectedPupils(),
                                    bundle.getMonthId(),
                                    selectedIndex);
                            return;
                        case 6:
                            if (focusedEditText != null) {
                                focusedEditText.setText("");
                            }
                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            return;
                        // Drops the last space-separated word. "8 9 10" has its last space at
                        // index 3 and becomes "8 9"; "abc" (index -1) and " abc" (index 0) both
                        // become "".
                        case 5:
                            if (focusedEditText != null) {
                                String str = focusedEditText.getText().toString();
                                final int lastSpaceIndex = str.lastIndexOf(" ");
                                str = lastSpaceIndex > 0 ? str.substring(0, lastSpaceIndex) : "";
                                focusedEditText.setText(str);
                                focusedEditText.setSelection(str.length());
                                customScoreInput.setResultText(focusedEditText.getText().toString());
                            }
                            return;
                        // These three results write the parsed label into the field and its note
                        // into the display; when the keyboard switch is on, focus then moves to
                        // the next row.
                        case 8:
                        case 9:
                        case 10:
                            if (focusedEditText != null) {
                                focusedEditText.setText(inputResult.getLabel());
                                focusedEditText.setSelection(focusedEditText.getText().length());
                                customScoreInput.setResultText(inputResult.getNote());
                            }

                            if (customScoreInput.isSwitchChecked() && adapter != null) {
                                adapter.moveFocus(true);
                            }
                            return;
                        default:
                            return;
                    }
                case TEXT:
                    if (focusedEditText != null && layoutManager != null) {
                        String hintText = focusedEditText.getText().toString();
                        // Integer fields ignore a leading zero. An unparsable key value is logged
                        // and counted as 0, so such a key is also dropped on an empty or selected
                        // field.
                        if (inputType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                            int value;
                            try {
                                value = Integer.parseInt(keyType.getValue().toString());
                            } catch (Exception e) {
                                AppLogger.logException(EvaluationVNENFragment.class.getName(),"()",e);
                                value = 0;
                            }
                            // For example, on an empty field a "0" key returns here and the field
                            // stays empty.
                            if ((TextUtils.isEmpty(hintText) || focusedEditText.hasSelection()) && value == 0) {
                                return;
                            }
                            // A second 0 after "0" clears the field instead of producing "00".
                            if ("0".equalsIgnoreCase(hintText) && value == 0) {
                                focusedEditText.setText("");
                                return;
                            }
                        }
                        focusedEditText.requestFocus();
                        int firstIndex = layoutManager.findFirstVisibleItemPosition();
                        int lastIndex = layoutManager.findLastVisibleItemPosition();
                        if (firstIndex > focusedPosition || focusedPosition > lastIndex) {
                            animDelay = 250;
                        } else animDelay = 0;
                        // hintText is captured now, so appendValue builds on the text as it was
                        // before the delay.
                        handler.postDelayed(() -> {
                            if (focusedEditText != null) {
                                appendValue(keyType, hintText);
                            }
                        }, animDelay);
                    }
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
                case CLEAR_EVALUATION:
                    // Puts the key's own value into the field and blanks the display, unlike
                    // CLEAR_TEXT, which edits the existing text.
                    if (focusedEditText != null) {
                        focusedEditText.setText((String) keyType.getValue());
                        customScoreInput.setResultText("");
                    }
                    break;
                // Each rating key replaces the field with its value and shows the key's
                // description in the display, after the same visible-range delay rule.
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_T:
                case EVALUATE_CD:
                    if (focusedEditText != null && layoutManager != null) {
                        focusedEditText.requestFocus();

                        int firstIndex = layoutManager.findFirstVisibleItemPosition();
                        int lastIndex = layoutManager.findLastVisibleItemPosition();
                        if (firstIndex > focusedPosition || focusedPosition > lastIndex) {
                            animDelay = 250;
                        } else animDelay = 0;
                        new Handler().postDelayed(() -> {
                            if (focusedEditText != null) {
                                setValueText(keyType);
                            }
                        }, animDelay);

                    }
                    break;
                case SAVE:
                    //Chặn nhấn nút lưu khi chưa được phép lưu.
                    if (!canSave()) {
                        return;
                    }
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus(); //Bỏ trỏ trên màn hình trước khi chấm điểm.
                        focusedEditText = null;
                        focusedPosition = -1;
                    }
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                    presenter.saveScores(bundle.getEvaluationAspectId(),
                            bundle.getEvaluationType(),
                            bundle.getClassObject().getClassId(),
                            bundle.getSemesterId(),
                            bundle.getSubjectId(),
                            adapter.getSelectedPupils(),
                            bundle.getMonthId(),
                            selectedIndex);

                    break;
                case CLEAR_ONE:
                    // Removes one character: "12" becomes "1", and an empty field stays empty.
                    if (focusedEditText != null) {
                        String curreText = focusedEditText.getText().toString();
                        if (curreText.length() > 0) {
                            curreText = curreText.substring(0, curreText.length() - 1);
                        }
                        focusedEditText.setText(curreText);
                        focusedEditText.setSelection(curreText.length());
                        customScoreInput.setResultText(focusedEditText.getText().toString());
                    }
                    break;
                case CLEAR_TEXT:
                    // Same word-drop rule as voice ordinal 5; an empty field is left as it is.
                    if (focusedEditText != null) {
                        String input = focusedEditText.getText().toString();
                        if (input.length() > 0) {
                            int lastSpaceIndex = input.lastIndexOf(" ");
                            input = lastSpaceIndex > 0 ? input.substring(0, lastSpaceIndex) : "";
                        }
                        focusedEditText.setText(input);
                        focusedEditText.setSelection(input.length());
                        customScoreInput.setResultText(focusedEditText.getText().toString());
                    }
                    break;
                case NHAN_XET_NHANH:
                    // Asks the presenter for quick comments on the bundle's subject.
                    presenter.loadQuickComments(bundle.getSubjectId());
                    break;
                default:
                    break;
            }
        }

        // Replaces the whole field with the key's value and places the cursor at its end.
        private void setValueText(CustomNewScoreInputKeyboard.KeyAction keyType) {
            focusedEditText.setText((String) keyType.getValue());
            focusedEditText.setSelection(((String) keyType.getValue()).length());
            customScoreInput.setResultText(keyType.getDescription());
        }

        // A selection is replaced by the key. A second "0" on "0" is ignored, and so is a "." when
        // the text already has one. Otherwise the key is appended, for example "7" plus "." gives
        // "7.".
        private void appendValue(CustomNewScoreInputKeyboard.KeyAction keyType, String hintText) {
            if (focusedEditText.hasSelection()) {
                focusedEditText.setText((String) keyType.getValue());
            } else if ((hintText.equalsIgnoreCase((String) keyType.getValue()) && "0".equalsIgnoreCase(hintText))
                    || (".".equalsIgnoreCase((String) keyType.getValue()) && hintText.contains((String) keyType.getValue()))) {
                return;
            } else {
                focusedEditText.setText(String.format("%s%s", hintText, keyType.getValue()));
            }
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());
        }


        @Override
        public void onKeyboardShown() {
            scrollToFocusedItem();
        }

        @Override
        public void onPause() {
            hideKeyboard();
        }

        // When the voice permission is refused on a free-text field, the system soft keyboard is
        // shown for that field instead.
        @Override
        public void onPermissionDenied() {
            if (focusedEditText == null || getActivity() == null) {
                return;
            }
            if (inputType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                View view = focusedEditText;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        // The normalized label replaces an empty or selected field; otherwise it is added as a new
        // sentence, for example "Good" plus "neat" gives "Good. neat".
        private void appendNote(InputResult result) {
            String note = TextUtils2.normalize(result.getLabel());
            String hintText = focusedEditText.getText().toString();
            if (focusedEditText.hasSelection() || TextUtils.isEmpty(hintText)) {
                focusedEditText.setText(note);
            } else {
                focusedEditText.setText(String.format("%s. %s", hintText, note));
            }
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());
        }

        // A "." label adds one dot to non-empty text that has none yet, and "" stays "". Any other
        // label is appended, or replaces an empty or selected field. Focus then advances when the
        // switch is on.
        private void applyLabel(InputResult result) {
            String str = focusedEditText.getText().toString();
            String label = result.getLabel();
            if (".".equalsIgnoreCase(label)) {
                if (!str.contains(label)) {
                    str = TextUtils.isEmpty(str) ? "" : String.format("%s.", str);
                }
            } else {
                if (!focusedEditText.hasSelection() && !TextUtils.isEmpty(str)) {
                    str = String.format("%s%s", str, label);
                } else str = label;
            }
            focusedEditText.setText(str);
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText(focusedEditText.getText().toString());

            if (customScoreInput.isSwitchChecked() && adapter != null) {
                adapter.moveFocus(true);
            }
        }

        @Override
        public void onRecordStopped() {
            hideKeyboard();
        }
    };

    /**
     * Switches between the empty layout and the list with keyboard, and enables the host's score
     * reading only when rows are shown.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvListData.setVisibility(View.GONE);
            customScoreInput.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            rvListData.setVisibility(View.VISIBLE);
            customScoreInput.setVisibility(View.VISIBLE);
        }

        ((EvaluationVNENTablayoutActivity) getActivity()).setReadScoreEnabled(!isEmpty);

    }

    /**
     * Adds a comment picked in the dialog. It is joined as "current. comment" unless the field is
     * empty or selected, and the display is cleared. A null comment only resumes voice, which
     * happens on both paths.
     */
    private void appendComment(String comment) {
        if (focusedEditText == null) {
            return;
        }
        if (comment != null) {
            String current = focusedEditText.getText().toString();
            if (!focusedEditText.hasSelection() && !TextUtils.isEmpty(current)) {
                comment = String.format("%s. %s", current, comment);
            }
            focusedEditText.setText(comment);
            focusedEditText.setSelection(focusedEditText.getText().length());
            customScoreInput.setResultText("");
        }
        customScoreInput.resumeVoice();
    }

    /**
     * Builds the fragment with the selection bundle stored as a Parcelable argument.
     */
    public static EvaluationVNENFragment newInstance(EvaluationSelectionVNENBundle bundle) {
        EvaluationVNENFragment fragment = new EvaluationVNENFragment();
        Bundle args = new Bundle();
        // The "ARGS_MODEL" key must match the one read back in onCreate.
        args.putParcelable("ARGS_MODEL", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    private void scrollToFocusedItem() {
        // Scrolls only for a non-negative focusedPosition below layoutManager.getItemCount(); -1 means there
        // is no focused row.
        if (layoutManager != null && focusedPosition > -1 && layoutManager.getItemCount() > focusedPosition) {
            layoutManager.scrollToPosition(focusedPosition);
        }
    }

    /**
     * Back is consumed only to collapse an expanded keyboard; otherwise false leaves handling to
     * the caller.
     */
    @Override
    public boolean handleBackPressed() {
        if (customScoreInput == null || !customScoreInput.isExpanded()) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    /**
     * Ẩn bàn phím nhập điểm và xóa trạng thái nhập liệu (biểu hiện) của các component.
     */
    @Override
    public void hideKeyboard() {

        // Clearing focus before dropping the reference stops the field from keeping the cursor
        // once the keyboard no longer targets it.
        if (focusedEditText != null) {
            focusedEditText.clearFocus(); //Bỏ trỏ trên màn hình.
            focusedEditText = null;
        }
        focusedPosition = -1;
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * @return chuỗi tổng hợp kết quả sau khi chấm điểm.
     */
    @Override
    public String buildSaveSummary() {
        // Without an adapter, or with an empty summary, the result is "". For aspect id 1, name
        // "A", semester 2, subject "S", month "M" and type "T", the prefix is "A, học kỳ 2, môn
        // học S, M, Loại đánh giá T. ".
        String info = adapter != null ? adapter.buildSummary() : "";
        if (bundle == null || TextUtils.isEmpty(info)) {
            return "";
        }
        String title = bundle.getEvaluationAspectName() + ", học kỳ " + bundle.getSemesterId() + ", " +
                (bundle.getEvaluationAspectId() == 1 ? (bundle.getSubjectName().isEmpty() ? "" : "môn học " + bundle.getSubjectName()) + ", " : "") +
                (bundle.getEvaluationAspectId() == 1 ? (bundle.getMonthName().isEmpty() ? "" : bundle.getMonthName()) + ", " : "") + "Loại đánh giá " + bundle.getEvaluationTypeName()
                + ". ";
        return title + info;
    }

    /**
     * @return true nếu được phép lưu, false nếu không được phép.
     */
    @Override
    public boolean canSave() {
        return saveEnabled;
    }

    @Override
    public boolean hasChanges() {
        // True only when an adapter exists and reports an entered score.
        return adapter != null && adapter.hasEnteredScore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments bundle stays null, and onViewCreated then skips all list setup.
            bundle = (EvaluationSelectionVNENBundle) getArguments().getParcelable("ARGS_MODEL");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_evaluation_vnen_fragment;
    }

    @Override
    public void showEvaluationList(EvaluationPupilVNENListResponse response) {
        // Set first so that onResume() reloads from now on. The lock icon is only ever added here, never
        // removed.
        dataLoaded = true;
        // Whatever the response, the skeleton placeholder is replaced by the real list or by the
        // empty state.
        skeletonScreen.hide();
        if (response != null && response.getData() != null && response.getData().isLock()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
            else
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
        }
        // A null response leaves the visibility of the list and the empty state unchanged.
        if (response != null) {
            if (response.getData() != null
                    && adapter != null
                    && response.getData().getEvaluationPupilVNENListPupils() != null
                    && !response.getData().getEvaluationPupilVNENListPupils().isEmpty()) {
                // adapter.setData reports whether it has rows to show, and its negation selects
                // the empty state; the lock flag goes to the adapter along with the pupils.
                showEmptyState(!adapter.setData(response.getData().getEvaluationPupilVNENListPupils(), response.getData().isLock()));
            } else {
                showEmptyState(true);
            }
        }
        txtTitle.requestLayout();

    }

    @Override
    public void showEvaluationNames(List<String> list) {
        // The list is shown only while a row is focused. hideKeyboard() and saving set
        // focusedPosition to -1, and then nothing is shown.
        if (focusedPosition < 0) return;
        // focusedPosition indexes the adapter's pupil list, and the chosen comment goes to
        // appendComment.
        String pupilName = adapter.getPupils().get(focusedPosition).getName();
        DialogUtils.showCommentDialog(this.getContext(), pupilName,
                this::appendComment, list);

    }

    @Override
    public void setEvaluationLoading(boolean isSuccess) {
        // Only a successful save resets the adapter's saved values and disables the save and
        // up/down buttons; a failure keeps the entries so they can be saved again.
        if (isSuccess) {
            if (adapter != null) {
                adapter.resetSavedValues();
            }
            if (customScoreInput != null) {
                customScoreInput.setSaveEnabled(false);
                customScoreInput.setUpDownEnabled(false);
            }
        }
        // The message uses level 1 for a failure and 0 for a success.
        AppUtils.showMessage(getBaseActivity(), getString(isSuccess ? R.string.save_score_success : R.string.save_score_failed), !isSuccess ? 1 : 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is created in onViewCreated(), so this relies on onViewCreated() having run.
        presenter.destroy();
    }

    /**
     * Clears the keyboard input state and the row selection when the empty area is tapped, without
     * dropping focusedEditText.
     */
    @OnClick
    public void emptyViewClick() {
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    @OnClick
    public void onSortClicked() {
        // Focus and selection are cleared before the selection screen opens, and the host
        // activity's unsaved-scores flag is passed along with the bundle.
        hideKeyboard();
        EvaluationSelectionVNENActivity.launch(getBaseActivity(),
                bundle,
                EvaluationVNENTablayoutActivity.class,
                true, 12345, 1, ((EvaluationVNENTablayoutActivity) activity).hasUnsavedScores(),

                getString(R.string.evaluation_selection_title));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibileToUser) {
        super.setUserVisibleHint(isVisibileToUser);
        // Leaving the tab ends any input. Showing it resets the bundle's all-year flag.
        if (!isVisibileToUser) {
            hideKeyboard();
        } else {
            if (bundle != null) {
                bundle.setAllYear(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips until showEvaluationList() has run once; the first request comes from onViewCreated(). "" + a
        // value is never empty, so these checks reduce to a non-null bundle and, for aspect id 1,
        // a subjectId other than -1.
        if (dataLoaded) {
            if (bundle != null && !TextUtils.isEmpty("" + bundle.getEvaluationTypeCode())
                    && !TextUtils.isEmpty("" + bundle.getEvaluationAspectId())
                    && !TextUtils.isEmpty("" + bundle.getSemesterId())) {
                if (bundle.getEvaluationAspectId() != 1
                        || !TextUtils.isEmpty(bundle.getSubjectId() != -1 ? bundle.getSubjectId() + "" : "")) {
                    presenter.loadEvaluationList(bundle);
                    return;
                }
            } else if (getActivity() instanceof EvaluationTablayoutActivity) {
                ((EvaluationVNENTablayoutActivity) getActivity()).setReadScoreEnabled(false);
            }
            showEmptyState(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached on every view creation, matching the destroy call
        // in onDestroyView.
        presenter = new EvaluationPresenter3();
        presenter.attachView(this);
        handler = new Handler(Looper.getMainLooper());
        // The listener is set before any rows exist, so keyboard actions can always reach
        // keyboardListener.
        customScoreInput.setListener(keyboardListener);
        if (bundle != null) {
            if (bundle.isLock()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                else
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
            }

            // The adapter is created only once per fragment instance, so entered values survive a
            // recreated view.
            if (adapter == null) {
                adapter = new EvaluationInputVNENAdapter(adapterListener, bundle.getEvaluationType(),
                        bundle.getEvaluationTypeName(), bundle.getEvaluationAspectId(), bundle.isCommentingSubject());
            }

            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvListData.setLayoutManager(layoutManager);
            rvListData.setAdapter(adapter);

            // Shows 10 placeholder rows over the list until showEvaluationList hides them.
            skeletonScreen = Skeleton.bind(rvListData)
                    .adapter(adapter)
                    .load(R.layout.item_score_input_of_student_skeleton)
                    .color(R.color.gray_skeleton_highlight)
                    .count(10)
                    .angle(0)
                    .duration(3000)
                    .show();

            String viewContent = bundle.getEvaluationAspectName();
            // Viết tắt loại đánh giá bằng chữ cái đầu của mỗi từ.
            StringBuilder sb = new StringBuilder();
            // Abbreviates the type name to the first letter of each space-separated word, for
            // example "Alpha beta gamma" becomes "ABG". Two specific results are then split by a
            // space.
            if (!bundle.getEvaluationTypeName().equals("")) {
                for (String w : bundle.getEvaluationTypeName().split(" ")) {
                    sb.append(w.charAt(0));
                }
            } else {
                sb = null;
            }
            String evaluationType = (sb != null ? sb.toString().toUpperCase() : null);
            if (evaluationType != null) {
                if (evaluationType.equals("KTĐKCK")) {
                    evaluationType = "KTĐK CK";
                } else if (evaluationType.equals("KTĐKGK")) {
                    evaluationType = "KTĐK GK";
                }
            }
            // A semester id of 1 or 2 is shown as "HK1" or "HK2", and any other id uses the
            // semester name. This is done only when that name is non-empty.
            if (!TextUtils.isEmpty(bundle.getSemesterName())) {
                String semesterName = bundle.getSemesterName();
                if (bundle.getSemesterId() == 1) {
                    semesterName = "HK1";
                } else if (bundle.getSemesterId() == 2) {
                    semesterName = "HK2";
                }
                // Parts are joined with " | ". For example aspect "A", semester id 2, aspect id 1,
                // subject "S", month "M" and type "Alpha beta" give "A | HK2 | S | M | AB".
                viewContent = viewContent + (TextUtils.isEmpty(viewContent) ? "" : " | ") + semesterName;

            }

            if (bundle.getEvaluationAspectId() == 1
                    && !TextUtils.isEmpty(bundle.getSubjectName())) {
                viewContent += (TextUtils.isEmpty(viewContent) ? "" : " | ") + bundle.getSubjectName();
            }

            if (bundle.getEvaluationAspectId() == 1
                    && !TextUtils.isEmpty(bundle.getMonthName())) {
                viewContent += (TextUtils.isEmpty(viewContent) ? "" : " | ") + bundle.getMonthName();
            }

            if (!TextUtils.isEmpty(bundle.getEvaluationTypeName())) {
                viewContent += (TextUtils.isEmpty(viewContent) ? "" : " | ") + evaluationType;
            }
            txtTitle.setText(viewContent);

            // Selecting the title lets a TextView set up for marquee scroll text that is too long.
            txtTitle.setSelected(true);
            tvNotFoundPupil.setText(getString(R.string.empty_student));

            // Same request rule as in onResume(): a bundle is present and, for aspect id 1, the subject
            // is other than -1. Otherwise the empty state is shown.
            if (bundle != null && !TextUtils.isEmpty("" + bundle.getEvaluationTypeCode())
                    && !TextUtils.isEmpty("" + bundle.getEvaluationAspectId())
                    && !TextUtils.isEmpty("" + bundle.getSemesterId())) {
                if (bundle.getEvaluationAspectId() != 1
                        || !TextUtils.isEmpty(bundle.getSubjectId() != -1 ? bundle.getSubjectId() + "" : "")) {
                    presenter.loadEvaluationList(bundle);
                    return;
                }
            } else if (getActivity() instanceof EvaluationTablayoutActivity) {
                ((EvaluationVNENTablayoutActivity) getActivity()).setReadScoreEnabled(false);
            }
            // Reached when the request rule fails, so the empty state replaces the skeleton list.
            showEmptyState(true);

        }
    }
}
