/*
 * Runs the weekly good-kid evaluation screen for one class: it resolves the class and selection
 * from intent extras, asks KidCommentPresenter for a month and week schedule or straight for the
 * kid list, and shows the kids in a RecyclerView through KidItemV3Adapter. The adapter reports row
 * focus and summary counts through kidItemListener, which stores the focused EditText, its
 * position and its input type. keyboardListener then writes custom-keyboard keys and parsed speech
 * into that EditText. resetInputState is the shared teardown that clears this focus state. Saving
 * goes through presenter.saveKidList, and picking another week through GoodKidSelectionActivity
 * comes back under request code 97, which rebuilds the adapter and reloads the list.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GoodKidSelectionBundle;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekComment;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.adapter.KidItemV3Adapter;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;

import app.presenter.KidCommentPresenter;

import app.dialog.CustomAlertDialog;
import app.view.KidScheduleView;
import blur.BlurHelper;
import androidx.core.content.ContextCompat;
import org.parceler.Parcels;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import text.TextUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodKidEvaluationV2Activity extends BaseToolbarActivity implements AdapterView.OnItemSelectedListener, KidScheduleView {

    @BindView(R.id.tvNumGoodKid)
    TextView tvNumGoodKid;
    @BindView(R.id.tvNumEvaluated)
    TextView tvNumEvaluated;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llEmpty)
    LinearLayout ctlEmpty;
    @BindView(R.id.customScoreInput)
    CustomNewScoreInputKeyboard customScoreInput;
    @BindView(R.id.actionMore)
    View actionMore;
    @BindView(R.id.rootView)
    View rootView;
    /**
     * Replaced with a new instance on every updateKidList call; keyboard actions read its visible
     * range to decide whether a delayed write can run at once.
     */
    private LinearLayoutManager layoutManager;

    private KidCommentPresenter presenter;
    private KidItemV3Adapter adapter;
    private ClassObject classInfo;
    private WeekItem weekItem;
    /**
     * Written only by onSummaryChanged; it gates both the SAVE key and the confirmation dialog in
     * onBackPressed.
     */
    private boolean hasUnsavedScore;
    private PopupWindow popupWindow;
    /**
     * Null until the first updateKidList call, after which it refers to the list last passed in;
     * onPopupDismissed uses its emptiness to decide whether the keyboard comes back.
     */
    private List<KidItem> kidItems;
    /**
     * Comes from the intent extras, is rebuilt in showWeekSchedule, or is replaced by a result
     * from the selection screen; reloads read class, month and week data from it.
     */
    private GoodKidSelectionBundle selectionBundle;
    /**
     * True pairs with the all-good label, grey text and uncheckAllIcon; false pairs with the other
     * label, female colour and checkAllIcon. Every method that sets it keeps this pairing.
     */
    private boolean isCheckAll = true;
    /**
     * Shows placeholder rows while a list loads; showKids hides it when the data arrives.
     */
    private SkeletonScreen skeletonLoader;
    /**
     * Input type of the focused row; only INTEGER turns on the zero rules in the TEXT and
     * speech-digit paths, and OTHER allows the system keyboard fallback.
     */
    private CustomNewScoreInputKeyboard.InputType keyboardType = null;
    /**
     * EditText of the focused row, or null when nothing is focused. Every keyboard action checks
     * it, and delayed writes check it again because resetInputState may null it while they wait.
     */
    private EditText scoreEditText;
    /**
     * Bound to the main looper in onCreate; it posts the TEXT and speech writes.
     */
    private Handler handler;

    Drawable checkAllIcon, uncheckAllIcon;
    boolean fromFastMenu = false;
    /**
     * Week label taken from createWeekLabels; getWeekNumber parses its second token, so the label
     * for week 2 gives 2, and the single-word final label gives 6.
     */
    private String selectedWeek;
    private MonthItem monthItem;
    /**
     * -1 means no row is focused; scrollToFocused ignores it in that case.
     */
    private int focusedPosition;

    /**
     * Callbacks from KidItemV3Adapter that keep this screen's focus state, counters and check-all
     * button in step with the list.
     */
    private KidItemV3Adapter.EvaluationChangeListener kidItemListener = new KidItemV3Adapter.EvaluationChangeListener() {

        @Override
        public void onPositionChanged(int position) {
            // Scrolls so that the row the adapter moved focus to stays on screen.
            focusedPosition = position;
            scrollToFocused();
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onSummaryChanged(boolean hasDirtyContent, int goodKidCount, int evaluatedKidCount, SparseBooleanArray checkState, boolean hasAllChecked) {
            // Recorded before the null check so hasUnsavedChanges stays current even when the
            // keyboard view is no longer bound.
            hasUnsavedScore = hasDirtyContent;

            if (customScoreInput == null) {
                return;
            }

            customScoreInput.setSaveEnabled(hasDirtyContent);
            tvNumGoodKid.setText(String.format("%d", goodKidCount));
            // Shows evaluated rows out of all rows, for example 12 evaluated among 30 rows gives
            // "12/30".
            tvNumEvaluated.setText(String.format("%d/%d", evaluatedKidCount, adapter.getItemCount()));

            updateSelectionState(checkState, goodKidCount);
        }

        @Override
        public void onShowKeyboard(View editText, boolean hasFocus, boolean canGoNext, boolean canGoPrevious, CustomNewScoreInputKeyboard.InputType inputType, int position) {
            // Only AppCompatEditText rows drive the custom keyboard; a focus report from any other
            // view resets the input state.
            if (editText instanceof AppCompatEditText) {
                // Up and down keys follow whether a previous or next row exists.
                customScoreInput.setUpEnabled(canGoPrevious);
                customScoreInput.setDownEnabled(canGoNext);
                if (hasFocus) {
                    focusedPosition = position;
                    scoreEditText = (EditText) editText;
                    // Loads the row's current text into the keyboard's result display, shaped by
                    // the row's input type.
                    customScoreInput.setResultTextWithType(scoreEditText.getText().toString(), inputType);
                    keyboardType = inputType;
                } else {
                    // Losing focus clears the position but keeps scoreEditText, so the keyboard is
                    // hidden below by visible being false.
                    focusedPosition = -1;
                }
                boolean visible = hasFocus && scoreEditText != null;
                customScoreInput.setInputState(visible);
                if (visible) {
                    // The keyboard opens on the OTHER input type, while keyboardType still keeps
                    // the row's own type for the integer rules.
                    customScoreInput.selectInputType(CustomNewScoreInputKeyboard.InputType.OTHER);
                }
            } else {
                resetInputState();
            }
        }
    };

    private CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {

        // Drops the last word of the input, or clears it when there is no earlier word
        private void removeLastWord() {
            String oldText = scoreEditText.getText().toString();
            String newText = "";
            if (oldText.length() > 0) {
                // Only a space after index 0 keeps text: "very good" becomes "very", while "good"
                // (no space) or " good" (space at 0) becomes empty.
                int lastSpace = oldText.lastIndexOf(" ");
                if (lastSpace > 0) {
                    newText = oldText.substring(0, lastSpace);
                }
            }
            scoreEditText.setText(newText);
            // Moves the cursor to the end so later keys append.
            scoreEditText.setSelection(newText.length());
            customScoreInput.setResultText(scoreEditText.getText().toString());
        }

        @Override
        public void onPause() {
            // Pausing the keyboard drops all row focus through the shared teardown.
            resetInputState();
        }

        @Override
        public void onKeyboardShown() {
            // Once the keyboard is shown, the focused row is scrolled into view, because the
            // keyboard may cover it.
            scrollToFocused();
        }

        @Override
        public void onRecordStopped() {
            resetInputState();
        }

        @Override
        public void onPermissionDenied() {
            // Without speech permission, the system soft keyboard is offered instead, but only for
            // rows whose type is OTHER.
            if (scoreEditText != null && keyboardType == CustomNewScoreInputKeyboard.InputType.OTHER) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(scoreEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction action) {
            // Takes focus back onto the row before any action edits it.
            if (scoreEditText != null) {
                scoreEditText.requestFocus();
            }
            // Delayed writes below wait 250 ms unless the focused row is already inside the
            // visible range, in which case they run with no delay.
            int delayTime = 250;
            switch (action) {
                // Removes one character: "12" becomes "1", and empty text stays empty.
                case CLEAR_ONE:
                    if (scoreEditText != null) {
                        String oldText = scoreEditText.getText().toString();
                        if (oldText.length() > 0) {
                            oldText = oldText.substring(0, oldText.length() - 1);
                        }
                        scoreEditText.setText(oldText);
                        scoreEditText.setSelection(oldText.length());
                        customScoreInput.setResultText(scoreEditText.getText().toString());
                    }
                    break;
                case CLEAR_TEXT:
                    if (scoreEditText != null) {
                        removeLastWord();
                    }
                    break;
                case SAVE:
                    // With nothing dirty the key does nothing, so no save request is sent.
                    if (!hasUnsavedChanges()) {
                        return;
                    }

                    // Focus is dropped before saving so no row stays in edit mode while the list
                    // is sent and reloaded.
                    if (scoreEditText != null) {
                        scoreEditText.clearFocus();
                        scoreEditText = null;
                        focusedPosition = -1;
                    }
                    if (adapter != null) {
                        adapter.resetFocus();
                    }

                    // Sends the adapter's current kid list for the class, the month id and the
                    // week number parsed from selectedWeek.
                    presenter.saveKidList(classInfo.getClassId(),
                            monthItem.getMonthId(),
                            getWeekNumber(),
                            adapter.getKids());
                    break;
                case UP:
                    if (adapter != null) {
                        // false moves focus to the previous row, and DOWN below passes true for
                        // the next row.
                        adapter.moveFocus(false);
                    }

                    break;
                case DOWN:
                    if (adapter != null) {
                        adapter.moveFocus(true);
                    }
                    break;
                case CLEAR_EVALUATION:
                    if (scoreEditText != null) {
                        // Writes the action's value into the row and empties the keyboard's result
                        // display.
                        scoreEditText.setText((String) action.getValue());
                        customScoreInput.setResultText("");
                    }
                    break;
                case EVALUATE_T:
                case EVALUATE_H:
                case EVALUATE_C:
                case EVALUATE_D:
                case EVALUATE_CD:
                    // Evaluation keys write the key's value and its result text after the delay;
                    // this path posts on a new Handler rather than the main-looper field.
                    if (scoreEditText != null && layoutManager != null) {
                        scoreEditText.requestFocus();
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        if (first <= focusedPosition && focusedPosition <= last) {
                            delayTime = 0;
                        }
                        new Handler().postDelayed(() -> {
                            // Rechecked because resetInputState may have cleared the field during
                            // the delay.
                            if (scoreEditText == null) {
                                return;
                            }
                            scoreEditText.setText((String) action.getValue());
                            scoreEditText.setSelection(((String) action.getValue()).length());
                            customScoreInput.setResultText(action.getResultText());
                        }, delayTime);
                    }
                    break;
                case TEXT:

                    if (scoreEditText != null && layoutManager != null) {
                        // The old text is captured now, so the delayed write builds on the text as
                        // it was before the delay.
                        String oldStrValue = scoreEditText.getText().toString();
                        // A key that does not parse as an integer is logged and counts as 0 for
                        // the checks below, for example ".".
                        if (keyboardType == CustomNewScoreInputKeyboard.InputType.INTEGER) {
                            int newValue = 0;
                            try {
                                newValue = Integer.parseInt(action.getValue().toString());
                            } catch (Exception e) {
                                AppLogger.logException(GoodKidEvaluationV2Activity.class.getName(), "()", e);
                            }
                            // A zero or non-digit key is ignored on an empty or selected field, so
                            // "0" or "." cannot start a number.
                            if ((TextUtils.isEmpty(oldStrValue) || scoreEditText.hasSelection()) && newValue == 0) {
                                return;
                            }
                            // A second zero on a field holding only "0" clears the field instead
                            // of giving "00".
                            if ("0".equalsIgnoreCase(oldStrValue) && newValue == 0) {
                                scoreEditText.setText("");
                                return;
                            }

                        }
                        scoreEditText.requestFocus();
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        if (first <= focusedPosition && focusedPosition <= last) {
                            delayTime = 0;
                        }
                        handler.postDelayed(() -> {
                            if (scoreEditText == null) {
                                return;
                            }
                            String finalValue;
                            // When the field has a selection, the key replaces the whole text.
                            if (scoreEditText.hasSelection()) {
                                finalValue = (String) action.getValue();
                            } else if (oldStrValue.equalsIgnoreCase((String) action.getValue()) && "0".equalsIgnoreCase(oldStrValue) ||
                                    ".".equalsIgnoreCase((String) action.getValue()) && oldStrValue.contains((String) action.getValue())) {
                                // A second "0" onto "0", or a second "." when one is already
                                // present, is dropped.
                                return;
                            } else {
                                // Otherwise the key is appended: "12" followed by "." gives "12.",
                                // and "1" followed by "2" gives "12".
                                finalValue = String.format("%s%s", oldStrValue, action.getValue());
                            }

                            scoreEditText.setText(finalValue);
                            scoreEditText.setSelection(scoreEditText.getText().length());
                            customScoreInput.setResultText(scoreEditText.getText().toString());
                        }, delayTime);

                    }
                    break;
                case SPEECH:
                    // The recognised phrases are parsed against the row's input type; the result's
                    // ordinal picks the command.
                    InputResult results = KeywordParser.parseInput((List) action.getValue(), keyboardType);
                    scrollToFocused();
                    // Speech commands are told apart by their position in InputResult
                    switch (results.ordinal()) {
                        case 0:
                            if (adapter != null) {
                                adapter.moveFocus(true);
                            }
                            break;
                        case 1:
                            if (adapter != null) {
                                adapter.moveFocus(false);
                            }
                            break;
                        case 2:
                            if (scoreEditText != null && layoutManager != null) {
                                int first = layoutManager.findFirstVisibleItemPosition();
                                int last = layoutManager.findLastVisibleItemPosition();
                                if (first <= focusedPosition && focusedPosition <= last) {
                                    delayTime = 0;
                                }
                                handler.postDelayed(() -> {
                                    if (scoreEditText == null) {
                                        return;
                                    }
                                    String label = TextUtils2.normalize(results.getLabel());
                                    String oldText = scoreEditText.getText().toString();
                                    // Speech text is added as a new sentence: "A" plus label "B"
                                    // gives "A. B", while an empty or selected field gets just
                                    // "B".
                                    String newText = !scoreEditText.hasSelection() && !TextUtils.isEmpty(oldText) ? String.format("%s. %s", oldText, label) : label;
                                    scoreEditText.setText(newText);
                                    scoreEditText.setSelection(scoreEditText.getText().length());
                                    customScoreInput.setResultText(scoreEditText.getText().toString());
                                }, delayTime);
                            }
                            break;
                        case 3:
                            // Ordinal 3 ends input the same way as pausing the keyboard.
                            resetInputState();
                            break;
                        case 4:
                            // Works like the SAVE key, but it also toggles recording off and hides
                            // the keyboard before sending the list.
                            if (!hasUnsavedChanges()) {
                                return;
                            }

                            if (scoreEditText != null) {
                                scoreEditText.clearFocus();
                                scoreEditText = null;
                                focusedPosition = -1;

                            }
                            if (adapter != null) {
                                adapter.resetFocus();
                            }
                            if (customScoreInput != null) {
                                customScoreInput.toggleDefaultRecord();
                                customScoreInput.setInputState(false);
                            }

                            presenter.saveKidList(classInfo.getClassId(),
                                    monthItem.getMonthId(),
                                    getWeekNumber(),
                                    adapter.getKids());
                            break;
                        // Ordinal 5 drops the last word and ordinal 6 clears the row and the
                        // result display.
                        case 5:
                            if (scoreEditText != null) {
                                removeLastWord();
                            }
                            break;
                        case 6:
                            if (scoreEditText != null) {
                                scoreEditText.setText("");
                            }

                            if (customScoreInput != null) {
                                customScoreInput.setResultText("");
                            }
                            break;
                        case 8:
                        case 9:
                        case 10:
                            if (scoreEditText != null) {
                                // Ordinals 8 to 10 replace the row with the parsed label and show
                                // its note as the result text.
                                scoreEditText.setText(results.getLabel());
                                scoreEditText.setSelection(scoreEditText.getText().length());
                                customScoreInput.setResultText(results.getNote());
                            }

                            // With the keyboard's switch checked, focus advances to the next row
                            // after each spoken evaluation.
                            if(customScoreInput.isSwitchChecked() && adapter != null){
                                adapter.moveFocus(true);
                            }
                            break;
                        case 13:
                            if (scoreEditText != null && layoutManager != null) {
                                String oldScore = scoreEditText.getText().toString();
                                String newLabel = null;
                                int newScore = 0;
                                try {
                                    // A label starting with "0" counts as 0; anything else is
                                    // parsed whole, so "7" gives score 7, while "." fails to parse
                                    // and keeps the raw label with score 0.
                                    String label = results.getLabel().substring(0, 1);
                                    newScore = Integer.parseInt("0".equals(label) ? "0" : results.getLabel());
                                    newLabel = String.valueOf(newScore);
                                } catch (Exception e) {
                                    AppLogger.logException(GoodKidEvaluationV2Activity.class.getName(), "()", e);
                                    newLabel = results.getLabel();
                                }
                                // As with keys, zero or non-numeric speech is ignored on an empty
                                // or selected field.
                                if (TextUtils.isEmpty(oldScore) || scoreEditText.hasSelection()) {
                                    if (newScore == 0) {
                                        return;
                                    }
                                }

                                if ("0".equalsIgnoreCase(oldScore)) {
                                    if (newScore == 0) {
                                        scoreEditText.setText("");
                                        return;
                                    }
                                }
                                // Copied into a final local so the delayed lambda can use it.
                                String finalLabel = newLabel;

                                int first = layoutManager.findFirstVisibleItemPosition();
                                int last = layoutManager.findLastVisibleItemPosition();
                                if (first <= focusedPosition && focusedPosition <= last) {
                                    delayTime = 0;
                                }

                                handler.postDelayed(() -> {
                                    if (scoreEditText == null) {
                                        return;
                                    }
                                    String finalScore;
                                    // A spoken "." is added once: "8" becomes "8.", "8.5" stays as
                                    // it is, and an empty field stays empty.
                                    if (".".equalsIgnoreCase(finalLabel)) {
                                        if (oldScore.contains(finalLabel)) {
                                            finalScore = oldScore;
                                        } else {
                                            finalScore = TextUtils.isEmpty(oldScore) ? "" : String.format("%s.", oldScore);
                                        }
                                    } else {
                                        // Digits replace an empty or selected field and otherwise
                                        // append, so "8" followed by "5" gives "85".
                                        finalScore = scoreEditText.hasSelection() || TextUtils.isEmpty(oldScore) ? finalLabel : String.format("%s%s", oldScore, finalLabel);
                                    }

                                    scoreEditText.setText(finalScore);
                                    scoreEditText.setSelection(scoreEditText.getText().length());
                                    customScoreInput.setResultText(scoreEditText.getText().toString());

                                    // After a spoken digit is written, focus moves on when the
                                    // keyboard's switch is checked.
                                    if(customScoreInput.isSwitchChecked() && adapter != null){
                                        adapter.moveFocus(true);
                                    }
                                }, delayTime);
                            }
                            break;
                    }
            }
        }
    };

    /**
     * Builds one numbered label per week, ascending because each label uses weekCount - i + 1,
     * then one closing label. For 3 it gives weeks 1, 2 and 3 and the closing label; for 0 it
     * gives only the closing label.
     */
    private List<String> createWeekLabels(int weekCount) {
        List<String> weekLabels = new ArrayList<>();

        for (int i = weekCount; i > 0; i--) {
            weekLabels.add("Tuần " + (weekCount - i + 1));
        }

        weekLabels.add("Tháng");

        return weekLabels;
    }

    @SuppressLint("DefaultLocale")
    private void updateKidList(List<KidItem> kidList) {

        kidItems = kidList;
        // An empty list shows only the empty view; a non-empty list restores keyboard, status bar,
        // check-all button and list.
        if (kidList.size() == 0) {
            ctlEmpty.setVisibility(View.VISIBLE);
            customScoreInput.setVisibility(View.GONE);
            llStatus.setVisibility(View.GONE);
            tvCheckAll.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            ctlEmpty.setVisibility(View.GONE);
            customScoreInput.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);
            tvCheckAll.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }

        // Counts read only each kid's first week comment, so every kid must carry at least one
        // entry here.
        int numGoodKid = 0, numEvaluated = 0;
        for (KidItem kid : kidItems) {
            if (kid.getWeekCommentList().get(0).getValGoodChildren() == 1) {
                numGoodKid++;
            }

            if (!TextUtils.isEmpty(kid.getWeekCommentList().get(0).getComment())) {
                numEvaluated++;
            }
        }

        // The adapter is created only if none exists, with the week id current at that moment;
        // onActivityResult and onCreate replace it when the week changes.
        if (adapter == null) {
            int weekId = getWeekNumber();
            adapter = new KidItemV3Adapter(kidItemListener, getContext2(), weekId);
        }
        adapter.setKids(kidItems);
        // A fresh layout manager is attached on every update, which resets scrolling to the top.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The soft keyboard is hidden 300 ms after the list is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideSoftInput(GoodKidEvaluationV2Activity.this);
            }
        }, 300);

        tvNumGoodKid.setText(String.format("%d", numGoodKid));
        tvNumEvaluated.setText(String.format("%d/%d", numEvaluated, adapter.getItemCount()));
    }

    /**
     * Builds the overflow popup with the read-score entry hidden and the statistics entry enabled;
     * it is focusable and 70% of the screen width wide, so 1080 px gives 756 px.
     */
    private void setupPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_good_kid_evaluation_list, null, false);
        TextView llReadScore = popupView.findViewById(R.id.llReadScore);
        llReadScore.setVisibility(View.GONE);
        TextView thongKe = popupView.findViewById(R.id.llThongKe);
        AppUtils.setDrawableTint(thongKe, R.drawable.ic_chart_24px, this, 1002);
        thongKe.setOnClickListener(view -> openStatistics(view));

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * 0.7f);

        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dismissal, including a tap outside, goes through onPopupDismissed to restore the
        // keyboard and remove the blur.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    private void setupCheckAllButton() {
        // One tap flags or clears every kid through the adapter and switches the label, colour and
        // icon to match the new isCheckAll.
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheckAll) {
                    adapter.setAllGoodChildren(false);
                    tvCheckAll.setText(getString(R.string.act_good_kid_check_all_false));
                    tvCheckAll.setTextColor(getResources().getColor(R.color.female));

                    tvCheckAll.setCompoundDrawables(checkAllIcon, null, null, null);
                } else {
                    adapter.setAllGoodChildren(true);
                    tvCheckAll.setText(getString(R.string.act_good_kid_check_all_true));
                    tvCheckAll.setTextColor(getResources().getColor(R.color.gray));

                    tvCheckAll.setCompoundDrawables(uncheckAllIcon, null, null, null);
                }
                isCheckAll = !isCheckAll;
            }
        });
    }

    /**
     * Title reads class name, month id and week label, separated by bars.
     */
    private void updateTitle() {
        tvTitle.setText(String.format("%s | %s | %s", classInfo.getClassName(), monthItem.getMonthId(), selectedWeek));
    }

    /**
     * Uses request code 97, the same as goToFilter, so an OK result with data from either screen
     * is handled by onActivityResult.
     */
    private void openStatistics(View view) {
        GoodKidStatisticsActivity.launch(this, selectionBundle, 97);
        popupWindow.dismiss();
    }

    /**
     * Restores the score keyboard that actionMore hid, unless the list is empty or not loaded yet.
     */
    private void onPopupDismissed() {
        actionMore.setSelected(false);
        customScoreInput.setVisibility(AppUtils.isEmpty(kidItems) ? View.GONE : View.VISIBLE);
        BlurHelper.getInstance().hide();
    }

    /**
     * Requires intent extras; the class comes from ARG_CLASS_INFO, or else from the selection
     * bundle's class object. launch sets only the class info, so the bundle and fast-menu flag
     * must come from other starters.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalArgumentException("MUST create GoodKidEvaluationV2Activity starter static function");
        }

        classInfo = Parcels.unwrap(args.getParcelable(GoodKidEvaluationV2Activity.ARG_CLASS_INFO));
        selectionBundle = Parcels.unwrap(args.getParcelable(ARG_GOOD_KID_EVALUATION_BUNDLE));
        fromFastMenu = args.getBoolean(IS_FROM_FAST_MENU);
        if (classInfo == null) {
            if (selectionBundle.getClassObject() == null) {
                throw new NullPointerException("No ARG_CLASS_INFO or ARG_GOOD_KID_EVALUATION_BUNDLE provided for GoodKidEvaluationV2Activity creation.");
            }
            classInfo = selectionBundle.getClassObject();
        }
        // Until a week is known, the title shows only the class name.
        tvTitle.setText(classInfo.getClassName());
    }

    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";
    public static final String ARG_GOOD_KID_EVALUATION_BUNDLE = "ARG_GOOD_KID_EVALUATION_BUNDLE";
    public static final String IS_FROM_FAST_MENU = "IS_FROM_FAST_MENU";

    /**
     * Starts the screen with class info only, so onCreate loads the month list rather than kids.
     */
    public static void launch(Context context, ClassObject classInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CLASS_INFO, Parcels.wrap(classInfo));
        Intent intent = new Intent(context, GoodKidEvaluationV2Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick
    public void goToFilter() {
        // Opens week selection with the current bundle under request code 97, then collapses the
        // custom keyboard if it was expanded.
        GoodKidSelectionActivity.launch(getContext2(), selectionBundle,
                GoodKidEvaluationV2Activity.class, true,
                97, 1);
        boolean dismissed = dismissKeyboardIfShown();
        if (dismissed) {
            resetInputState();
        }
    }

    @OnClick
    public void emptyViewClick() {
        // Hides the keyboard and clears the adapter's row focus.
        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (adapter != null) {
            adapter.resetFocus();
        }
    }

    @OnClick
    public void actionMore(View view) {
        // Hides both keyboards while the popup is in play; onPopupDismissed brings the custom one
        // back.
        AppUtils.hideKeyboard(this);
        customScoreInput.setVisibility(View.GONE);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                BlurHelper.getInstance().hide();
                actionMore.setSelected(false);
            } else {
                BlurHelper.getInstance().show(rootView);
                actionMore.setSelected(true);
                // The gravity overload of showAsDropDown exists only from KitKat, so older systems
                // drop the END alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(view, 0, 20, Gravity.END);
                } else {
                    popupWindow.showAsDropDown(view, 0, 20);
                }
            }
        }

    }

    @Override
    public void showMonthSchedule(List<String> monthList, int monthSelectedIndex, List<String> weekList, MonthItem monthItem) {
        // Only the month item is kept; showWeekSchedule and the title rely on it, so this call
        // must come first.
        this.monthItem = monthItem;
    }

    @Override
    public void showWeekSchedule(List<String> monthList, int monthSelectedIndex, WeekItem weekItem, int weekSelectedIndex) {
        // The week item is picked from the presenter's week list by the month index, and its week
        // count sets how many week labels there are.
        int totalWeek = 0;
        if (!AppUtils.isEmpty(presenter.getWeekList2())) {
            this.weekItem = presenter.getWeekList2().get(monthSelectedIndex);
            totalWeek = this.weekItem.getNumberWeekID();
        }

        MonthItem setedMonth = null;
        if (!AppUtils.isEmpty(presenter.getMonthList2())) {
            // If several months are flagged selected, the last one in the list wins.
            for (MonthItem item : presenter.getMonthList2()) {
                if (item.isSelected()) {
                    setedMonth = item;
                }
            }
        }
        List<String> weekList = createWeekLabels(totalWeek);
        // weekSelectedIndex is 1-based: 1 picks the first week, and totalWeek + 1 picks the
        // closing label, which getWeekNumber turns into 6.
        selectedWeek = weekList.get(weekSelectedIndex - 1);
        tvTitle.setText(String.format("%s | %s | %s", classInfo.getClassName(), monthItem.getMonthId(), selectedWeek));

        // The bundle rebuilt here is what the filter and statistics screens receive and what later
        // reloads read.
        selectionBundle = new GoodKidSelectionBundle(classInfo, this.weekItem, -1, -1, setedMonth,
                totalWeek, weekList, -1, selectedWeek, -1, -1);
    }

    @Override
    public void showKidContacts(ContactSchoolLevelList contactSchoolLevelList) {

    }

    @Override
    public void showKids(List<KidItem> kidList) {
        // Data has arrived, so the placeholder rows are removed before binding.
        skeletonLoader.hide();

        AppLogger.logVerbose("GoodKidEvaluationActivity", "onGetKidList()", "" + kidList);

        // An existing list is refilled and rebound first; updateKidList then points kidItems at
        // the new list.
        if (!AppUtils.isEmpty(kidItems)) {
            kidItems.clear();
            kidItems.addAll(kidList);
            adapter.setKids(kidList);
            adapter.notifyDataSetChanged();
        }

        updateKidList(kidList);
        updateCheckAllState(kidList);
    }

    /**
     * Counts kids flagged good for the current week, stopping at the first kid with no comments or
     * not flagged. The count therefore equals the list size only when every kid is good; for
     * example, with three kids and the second not flagged, the count is 1.
     */
    public void updateCheckAllState(List<KidItem> kidList) {
        int numGoodKid = 0;
        for (KidItem kidItem : kidList) {
            List<WeekComment> childrenWeekComment = kidItem.getWeekCommentList();
            if (AppUtils.isEmpty(childrenWeekComment)) {
                break;
            }
            int weekId = getWeekNumber();
            boolean isGoodKid = false;
            for (WeekComment weekComment : childrenWeekComment) {
                if (weekId == weekComment.getValueWeek() && weekComment.getValGoodChildren() == 1) {
                    numGoodKid++;
                    isGoodKid = true;
                    break;
                }
            }
            if (!isGoodKid) {
                break;
            }
        }

        // An empty list never counts as all checked, because numGoodKid must be above zero.
        if (numGoodKid > 0 && numGoodKid == kidItems.size()) {
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_true));
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_true));
            tvCheckAll.setCompoundDrawables(uncheckAllIcon, null, null, null);
            tvCheckAll.setTextColor(getResources().getColor(R.color.gray));
            isCheckAll = true;
        } else {
            isCheckAll = false;
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_false));
            tvCheckAll.setTextColor(getResources().getColor(R.color.female));
            tvCheckAll.setCompoundDrawables(checkAllIcon, null, null, null);
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_false));
        }
    }

    /**
     * Compares the adapter's good count with the number of entries in checkState: equal means all
     * checked, and fewer means not all. A larger count leaves the button unchanged.
     */
    public void updateSelectionState(SparseBooleanArray checkState, int numGoodKid) {
        if (numGoodKid == checkState.size()) {
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_true));
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_true));
            tvCheckAll.setCompoundDrawables(uncheckAllIcon, null, null, null);
            tvCheckAll.setTextColor(getResources().getColor(R.color.gray));
            isCheckAll = true;
        } else if (numGoodKid < checkState.size()) {
            isCheckAll = false;
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_false));
            tvCheckAll.setTextColor(getResources().getColor(R.color.female));
            tvCheckAll.setCompoundDrawables(checkAllIcon, null, null, null);
            tvCheckAll.setText(getString(R.string.act_good_kid_check_all_false));
        }
    }

    /**
     * Returns true and resets input when the custom keyboard was expanded, so back presses and the
     * filter action collapse it first.
     */
    public boolean dismissKeyboardIfShown() {
        if (customScoreInput != null && customScoreInput.isExpanded()) {
            resetInputState();
            return true;
        }
        return false;
    }

    /**
     * Single teardown for input focus: drops the EditText, clears the position, hides the keyboard
     * and clears the adapter's focus. Many paths call it, so it must tolerate unbound views and a
     * null adapter.
     */
    public void resetInputState() {
        if (scoreEditText != null) {
            scoreEditText.clearFocus();
            scoreEditText = null;
        }

        focusedPosition = -1;

        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (adapter != null) {
            adapter.resetFocus();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_good_kid_evaluation;
    }

    /**
     * Parses the number after the first space of selectedWeek; a label without one, or with a
     * non-numeric second token, gives 6.
     */
    public int getWeekNumber() {
        String[] parts = selectedWeek.split(" ");
        if (parts.length > 1) {
            try {
                return Integer.parseInt(parts[1]);
            } catch (Exception e) {
                AppLogger.logException("GoodKidEvaluationActivity", "getValueWeekId()", e);
            }
        }

        return 6;
    }

    public boolean hasUnsavedChanges() {
        return hasUnsavedScore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 97 with RESULT_OK and data is handled; the screen takes class, month and
        // week from the returned bundle.
        if (requestCode == 97 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectionBundle = data.getParcelableExtra(ARG_GOOD_KID_EVALUATION_BUNDLE);
                classInfo = selectionBundle.getClassObject();
                monthItem = selectionBundle.getMonthItem();
                selectedWeek = selectionBundle.getSelectedWeek();

                int weekId = getWeekNumber();
                // A new adapter is built for the new week id, and the placeholders are bound over
                // it until showKids delivers the list.
                adapter = new KidItemV3Adapter(kidItemListener, getContext2(), weekId);

                skeletonLoader = Skeleton.bind(mRecycler)
                        .adapter(adapter)
                        .load(R.layout.item_evaluation_input_of_kid_skeleton)
                        .color(R.color.white)
                        .count(10)
                        .angle(0)
                        .duration(3000)
                        .show();

                // Reloads with the week item's week count as the third argument, the same call
                // showKidEmpty and the fast-menu path make.
                presenter.loadKidList(selectionBundle.getClassObject().getClassId(), selectionBundle.getMonthItem().getMonthId(), selectionBundle.getWeekItems().getNumberWeekID());
                updateTitle();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an expanded custom keyboard.
        if (dismissKeyboardIfShown()) {
            return;
        }

        // With unsaved edits, leaving needs confirmation; onNegative leaves without saving and
        // onPositive stays on the screen.
        if (adapter != null && hasUnsavedChanges()) {
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("Có trẻ chưa lưu đánh giá.")
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {
                            GoodKidEvaluationV2Activity.super.onBackPressed();
                        }

                        @Override
                        public void onPositive() {
                        }
                    })
                    .setButtonTexts("Kiểm tra lại", "Bỏ qua")
                    .setButtonType(1)
                    .show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showKidEmpty() {
        // Shows the save-success toast and reloads the list from the current selection bundle.
        AppUtils.showToast(this, getString(R.string.save_success), 0, 0);
        presenter.loadKidList(selectionBundle.getClassObject().getClassId(), selectionBundle.getMonthItem().getMonthId(), selectionBundle.getWeekItems().getNumberWeekID());
    }

    @Override
    public void showKidMessage(String message) {
        AppUtils.showToast(this, message, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bounds are set because setCompoundDrawables draws using each drawable's own bounds.
        checkAllIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_check_all_good_kid);
        uncheckAllIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_uncheck_all_good_kid);
        if (checkAllIcon != null) {
            checkAllIcon.setBounds(0, 0, checkAllIcon.getIntrinsicWidth(), checkAllIcon.getIntrinsicHeight());
        }
        if (uncheckAllIcon != null) {
            uncheckAllIcon.setBounds(0, 0, uncheckAllIcon.getIntrinsicWidth(), uncheckAllIcon.getIntrinsicHeight());
        }
        // Delayed writes from the keyboard are posted on this main-thread handler.
        handler = new Handler(Looper.getMainLooper());
        tvTitle.setSelected(true);
        tvCheckAll.setCompoundDrawables(checkAllIcon, null, null, null);
        // The presenter is attached before the argument checks so the schedule or kid load can
        // start in this method.
        presenter = new KidCommentPresenter();
        presenter.attachView(this);
        readArguments();
        setupPopupWindow();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mRecycler.setLayoutManager(layoutManager);
        // Keeps no recycled views of view type 1, so those rows are always inflated fresh.
        mRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mRecycler.setAdapter(adapter);

        skeletonLoader = Skeleton.bind(mRecycler)
                .adapter(adapter)
                .load(R.layout.item_evaluation_input_of_kid_skeleton)
                .color(R.color.white)
                .count(10)
                .angle(0)
                .duration(3000)
                .show();

        // A fast-menu start already carries a full selection, so kids load straight away for that
        // week; otherwise the month list is requested first. The flag is cleared so this path runs
        // once.
        if (fromFastMenu && selectionBundle != null) {
            classInfo = selectionBundle.getClassObject();
            monthItem = selectionBundle.getMonthItem();
            selectedWeek = selectionBundle.getSelectedWeek();

            int weekId = getWeekNumber();
            adapter = new KidItemV3Adapter(kidItemListener, getContext2(), weekId);
            presenter.loadKidList(selectionBundle.getClassObject().getClassId(), selectionBundle.getMonthItem().getMonthId(), selectionBundle.getWeekItems().getNumberWeekID());
            updateTitle();
            fromFastMenu = false;
        } else {
            presenter.loadMonthListForClass(classInfo);
        }

        customScoreInput.setListener(keyboardListener);

        setupCheckAllButton();
    }

    @Override
    protected void onDestroy() {
        // Destroys and drops the presenter, then hides the keyboard and clears focus.
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        if (customScoreInput != null) {
            customScoreInput.setInputState(false);
        }

        if (adapter != null) {
            adapter.resetFocus();
        }
        resetInputState();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets up the blur on each resume; actionMore later shows it over rootView.
        BlurHelper.getInstance().with(this).setRadius(100).into(findViewById(R.id.vBlur));
    }

    /**
     * Scrolls only to a valid focused position that is inside the list's current item count.
     */
    private void scrollToFocused() {
        if (layoutManager != null && focusedPosition > -1) {
            int total = layoutManager.getItemCount();
            if (total > focusedPosition) {
                layoutManager.scrollToPosition(focusedPosition);
            }
        }
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.class_detail_menu_be_ngoan);
    }
}
