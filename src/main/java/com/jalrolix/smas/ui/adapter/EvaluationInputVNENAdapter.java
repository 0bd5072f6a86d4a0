/*
 * Shows one row per pupil for a single evaluation type, lets the user enter a score or a free-text
 * remark in each row, and tracks which rows differ from their last-saved value. setData drops
 * pupils with no evaluations, snapshots copies into originalPupils, and records each row's saved
 * value in savedValues with a false entry in changedFlags. Each holder's text watcher compares the
 * current text with savedValues and tells OnInputActionListener whether any row is changed.
 * currentPosition records the focused row so bind can restore focus after notifyDataSetChanged,
 * and moveFocus steps it to the nearest editable row. resetSavedValues makes the current values
 * the new baseline, and buildSummary and hasEnteredScore read the snapshots.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.model.EvaluationVNENType;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

import androidx.core.content.res.ResourcesCompat;

public class EvaluationInputVNENAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the row being edited, or -1 when there is none. bind compares against it
     * to pick focus styling and to request focus again after a full refresh.
     */
    private int currentPosition = -1;
    /**
     * Rows actually displayed. The holders write entered values back into these evaluation
     * objects.
     */
    private ArrayList<EvaluationPupilVNENListPupils> pupils;
    /**
     * Copies made through the copy constructor by setData and resetSavedValues. buildSummary and
     * hasEnteredScore read them, so they describe the last-saved state rather than live edits.
     * Indexed in step with pupils.
     */
    private ArrayList<EvaluationPupilVNENListPupils> originalPupils;
    /**
     * Only 1 and 2 set keyboardType in the constructor. Any other value leaves it null.
     */
    private int inputMode = 1;

    /**
     * The cover view of each bound free-text row, keyed by pupil id, so a focus change in one row
     * can switch the covers of all other rows. clearCoversAndRefresh empties it before every full
     * rebind.
     */
    private LongSparseArray<View> coverViewsByPupilId = new LongSparseArray<>();
    /**
     * Compared, ignoring case, with each evaluation's type to pick the one evaluation a row shows.
     */
    private String evaluationType;
    /**
     * Picks the secondary evaluation keyboard over the decimal one when inputMode is 1 and the
     * type is not free text.
     */
    private boolean secondary;
    /**
     * Whether the value at each position differs from its saved value.
     */
    private SparseBooleanArray changedFlags = new SparseBooleanArray();
    /**
     * Values at each position as of the last save.
     */
    private SparseArray<String> savedValues = new SparseArray<>();
    /**
     * Set by setData. When true, bind disables every field whatever the lock state.
     */
    private boolean readOnly;
    private OnInputActionListener listener;
    /**
     * Chooses the row layout and holder class (OTHER gives the free-text row) and is the keyboard
     * reported to the listener on focus.
     */
    private CustomNewScoreInputKeyboard.InputType keyboardType;

    /**
     * Example: inputMode 2 with a type that is not free text gives EVALUATION_PRIMARY_NLPC, and
     * inputMode 1 with secondary false gives DOUBLE. type must not be null because equals is
     * called on it.
     */
    public EvaluationInputVNENAdapter(OnInputActionListener listener, int subjectId, String type, int inputMode, boolean secondary) {
        this.listener = listener;
        this.evaluationType = type;
        this.secondary = secondary;
        this.inputMode = inputMode;

        // Free-text evaluation types use the text input instead of a score keyboard.
        boolean isEvaluation = type.equals("Nh\u1eadn x\u00e9t m\u00f4n h\u1ecdc")
                || type.equals("Bi\u1ec3u hi\u1ec7n n\u1ed5i b\u1eadt")
                || type.equals("N\u1ed9i dung ch\u01b0a ho\u00e0n th\u00e0nh");

        if (inputMode == 1) {
            keyboardType = isEvaluation ? CustomNewScoreInputKeyboard.InputType.OTHER :
                    (secondary ? CustomNewScoreInputKeyboard.InputType.EVALUATION_SECONDARY : CustomNewScoreInputKeyboard.InputType.DOUBLE);
        } else if (inputMode == 2) {
            keyboardType = isEvaluation ? CustomNewScoreInputKeyboard.InputType.OTHER : CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY_NLPC;
        }

        // Both lists start empty, so getItemCount, buildSummary and hasEnteredScore work before
        // setData is called.
        pupils = new ArrayList<>();
        originalPupils = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return pupils != null ? pupils.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder finds its own evaluation inside the pupil, so the row shows whatever
        // getPupils holds at this position.
        if (holder instanceof EvaluationInputViewHolder) {
            ((EvaluationInputViewHolder) holder).bind(getPupils().get(position));

        } else if (holder instanceof EvaluationInputNXDGViewHolder) {
            ((EvaluationInputNXDGViewHolder) holder).bind(getPupils().get(position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Every row uses the same layout because keyboardType is fixed once the adapter is built
        // and the view type argument is not consulted.
        View view = inflater.inflate(keyboardType == CustomNewScoreInputKeyboard.InputType.OTHER ? R.layout.item_evaluation_input_nxdg_of_student : R.layout.item_evaluation_input_of_student, viewGroup, false);

        return keyboardType == CustomNewScoreInputKeyboard.InputType.OTHER ? new EvaluationInputNXDGViewHolder(view) : new EvaluationInputViewHolder(view);

    }

    /**
     * Free-text row made of an EditText for the remark, a status dot whose selected state shows
     * that text is present, and a cover view. The cover is activated on every row while nothing is
     * focused, and only on the focused row otherwise.
     */
    class EvaluationInputNXDGViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.coverView)
        View coverView;
        @BindView(R.id.lineBottom)
        View lineBottom;
        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputNXDGViewHolder(View itemView) {
            super(itemView);
            // Marks the holder as not recyclable, so RecyclerView does not put it in the pool for
            // reuse at another position.
            setIsRecyclable(false);
            // Must run before the lines below, which use nxdg as bound here.
            ButterKnife.bind(this, itemView);
            // Clicking the row outside the field clears selection and tells the listener that no
            // editor is focused.
            itemView.setOnClickListener(v -> onItemClicked(v));
            nxdg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rows with no matching evaluation, or a locked one, never affect change
                    // tracking.
                    if (evaluation == null || evaluation.isLock()) {
                        return;
                    }
                    // savedValues is keyed by adapter position as filled by setData. A null entry
                    // means no saved value was recorded for the row, so typing there is not
                    // tracked.
                    String saved = savedValues.get(getAdapterPosition());
                    boolean isUnchanged;
                    if (saved == null) {
                        // No saved value for this position.
                        return;
                    }
                    // The comparison ignores case. Example: saved "abc" and typed "ABC" set this
                    // row's flag to false.
                    isUnchanged = saved.equalsIgnoreCase(s.toString());
                    // For a key that already exists, SparseBooleanArray.append falls back to put
                    // and overwrites the entry.
                    changedFlags.append(getAdapterPosition(), !isUnchanged);
                    if (listener != null) {
                        // Check once again if any of the scores have been changed.
                        boolean hasModified = false;
                        // Scans every row's flag, not only this one, so the listener hears false
                        // only once all rows are back at their saved values.
                        for (int i = 0; i < changedFlags.size(); i++) {
                            // If there's at least one score has been changed, flag it!
                            if (changedFlags.get(i)) {
                                hasModified = true;
                                break;
                            }
                        }
                        listener.onModifiedChanged(hasModified);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The app's own keyboard is used instead of the system one. setShowSoftInputOnFocus is
            // not available below Lollipop, so there a touch listener focuses the field instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                nxdg.setShowSoftInputOnFocus(false);
            } else {
                nxdg.setOnTouchListener((View v, MotionEvent event) -> requestFocusOnTouch(v, event));
            }
        }

        /**
         * Requests focus for the touched EditText on devices below Lollipop.
         *
         * @param v     View that's being touched.
         * @param event The related {@link MotionEvent}.
         */
        private boolean requestFocusOnTouch(View v, MotionEvent event) {
            // Returning true consumes the event, so the field gains focus without running its own
            // touch handling.
            v.requestFocus();
            return true;
        }

        /**
         * Set by bind. The focus handler uses it to find this row's cover view.
         */
        private EvaluationPupilVNENListPupils pupil;
        private EvaluationPupilVNENListPupilsEvaluation evaluation;

        @BindView(R.id.nxdg)
        EditText nxdg;
        @BindView(R.id.lineEnd)
        View lineEnd;



        private void onItemClicked(View view) {
            // Clearing selection starts a full refresh, after which every bound row activates its
            // cover because currentPosition is -1.
            currentPosition = -1;
            clearSelection();
            if (listener != null) {
                listener.onEditorFocused(null, false, false,
                        false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        /**
         * Focus enlarges the status dot by 20%, raises the text from 12 to 16 sp and shows the
         * bottom line. On focus loss the name keeps its typeface unless the row is changed, in
         * which case it turns bold.
         */
        private void applyFocusStyle(boolean hasFocus) {
            tvStudentName.setSelected(hasFocus);
            status.setScaleX(hasFocus ? 1.2f : 1f);
            status.setScaleY(hasFocus ? 1.2f : 1f);
            nxdg.setTextSize(hasFocus ? 16f : 12f);
            lineBottom.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                Typeface txtTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular);
                tvStudentName.setTypeface(txtTypeface);
            } else {
                // SparseBooleanArray.get returns false for a position with no entry.
                if (!changedFlags.get(getAdapterPosition())) {
                    // If not modified, keep the current typeface.
                    return;
                }
                Typeface txtTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
                tvStudentName.setTypeface(txtTypeface);
            }
        }

        public void bind(EvaluationPupilVNENListPupils pupil) {
            this.pupil = pupil;
            // With no row focused every cover is active. Otherwise the focus handler below
            // decides.
            coverView.setActivated(currentPosition == -1);
            // Stored under the pupil id, so a later bind of the same pupil replaces the earlier
            // view.
            coverViewsByPupilId.put(pupil.getPupilId(), coverView);
            for (EvaluationPupilVNENListPupilsEvaluation item : pupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                // Takes the first evaluation whose type matches, ignoring case.
                if (evaluationType.toLowerCase().equals(item.getType().toLowerCase())) {
                    evaluation = item;
                    break;
                }
            }

            // Rows are numbered from 1, so position 0 shows as "1. " followed by the name.
            tvStudentName.setText(String.format(Locale.getDefault(), "%d. %s", getAdapterPosition() + 1, pupil.getName()));
            // A field with no evaluation, or one that is locked, exempted or read-only, stays
            // disabled and cannot take focus.
            boolean enableInput = !readOnly && evaluation != null && !evaluation.isLock() && !evaluation.isExemption();
            nxdg.setText(evaluation != null ? evaluation.getValue() : "");
            nxdg.setEnabled(enableInput);
            nxdg.setFocusable(enableInput);
            nxdg.setFocusableInTouchMode(enableInput);

            // Puts the cursor after the last character.
            nxdg.setSelection(nxdg.getText().length());
            status.setActivated(false);
            // A selected status dot marks a row that already has text.
            status.setSelected(nxdg.getText().length() > 0);
            // Restores focus styling and focus for the row that was being edited before the
            // refresh.
            applyFocusStyle(currentPosition == getAdapterPosition());
            if (currentPosition == getAdapterPosition()) {
                nxdg.requestFocus();
            }

            // Only the last row turns on the end line.
            if (getAdapterPosition() == getItemCount() - 1) {
                lineEnd.setVisibility(View.VISIBLE);
            }
        }

        @OnFocusChange(R.id.nxdg)
        void onFocusChanged(EditText editText, boolean hasFocus) {
            applyFocusStyle(hasFocus);
            status.setActivated(hasFocus);
            if (hasFocus) {
                status.setSelected(true);
                try {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(editText.getText().length());
                    }
                    int position = getAdapterPosition();
                    if (listener != null) {
                        // Checks the rows after and before this one, skipping locked rows, so the
                        // keyboard can enable its next and previous keys.
                        boolean hasNext = isEditableInDirection(position + 1, true);
                        boolean hasPrevious = isEditableInDirection(position - 1, false);
                        listener.onEditorFocused(editText, true, hasNext, hasPrevious, keyboardType, position);
                    }
                    currentPosition = position;
                    // Activate only the cover view of the focused pupil.
                    for (int i = 0, size = coverViewsByPupilId.size(); i < size; i++) {
                        long pupilId = coverViewsByPupilId.keyAt(i);
                        View cover = coverViewsByPupilId.get(pupilId);
                        if (cover != null) {
                            cover.setActivated(pupilId == pupil.getPupilId());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                String value = editText.getText().toString();
                // The remark is stored as typed. Unlike the score row, no formatting is applied.
                evaluation.setValue(value);
                status.setSelected(!TextUtils.isEmpty(value));
                // Looked up by pupil id rather than through the field, so the cover registered by
                // the latest bind is the one switched off.
                View cover = coverViewsByPupilId.get(pupil.getPupilId());
                if (cover != null) {
                    cover.setActivated(false);
                }
            }
        }
    }

    /**
     * Row for score-style evaluations. The custom keyboard fills the field, and losing focus
     * normalises the number.
     */
    class EvaluationInputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        private EvaluationPupilVNENListPupilsEvaluation evaluation = null;
        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputViewHolder(View view) {
            super(view);
            setIsRecyclable(false);
            ButterKnife.bind(this, view);
            // A click resets selection only when a listener is present. Unlike the free-text row,
            // it starts no refresh.
            view.setOnClickListener(v -> onItemClicked(v));
            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (evaluation == null || evaluation.isLock()) {
                        return;
                    }
                    // Same change check as the free-text row: the entry keyed by adapter position,
                    // compared ignoring case.
                    String saved = savedValues.get(getAdapterPosition());
                    boolean isUnchanged;
                    if (saved == null) {
                        // No saved value for this position.
                        return;
                    }
                    isUnchanged = saved.equalsIgnoreCase(s.toString());
                    changedFlags.append(getAdapterPosition(), !isUnchanged);
                    if (listener != null) {
                        // Check once again if any of the scores have been changed.
                        boolean hasModified = false;
                        for (int i = 0; i < changedFlags.size(); i++) {
                            // If there's at least one score has been changed, flag it!
                            if (changedFlags.get(i)) {
                                hasModified = true;
                                break;
                            }
                        }
                        listener.onModifiedChanged(hasModified);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener((View v, MotionEvent event) -> requestFocusOnTouch(v, event));
            }
        }


        private void onItemClicked(View view) {
            if (listener != null) {
                currentPosition = -1;
                listener.onEditorFocused(null, false, false,
                        false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        /**
         * Requests focus for the touched EditText on devices below Lollipop.
         *
         * @param v     View that's being touched.
         * @param event The related {@link MotionEvent}.
         */
        private boolean requestFocusOnTouch(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }

        @BindView(R.id.edInputScore)
        EditText edInputScore;

        @BindView(R.id.lineEnd)
        View lineEnd;

        /**
         * Changed rows stay bold whether focused or not, while unchanged rows are bold only while
         * focused. The same typeface goes to both the name and the score.
         */
        private void applyFocusStyle(boolean hasFocus) {
            Typeface txtTypeface;
            if (changedFlags.get(getAdapterPosition())) {
                // If changed, always bold.
                txtTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                // Set style of TextView and EditText relying on focus status.
                txtTypeface = ResourcesCompat.getFont(itemView.getContext(), hasFocus ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }
            tvStudentName.setTypeface(txtTypeface);
            edInputScore.setTypeface(txtTypeface);
        }

        public void bind(EvaluationPupilVNENListPupils pupils) {
            tvStudentName.setText(String.format(Locale.getDefault(), "%d. %s", getAdapterPosition() + 1, pupils.getName()));
            for (EvaluationPupilVNENListPupilsEvaluation item : pupils.getEvaluationPupilVNENListPupilsEvaluations()) {
                if (evaluationType.toLowerCase().equals(item.getType().toLowerCase())) {
                    evaluation = item;
                    break;
                }
            }

            if (evaluation != null) {
                // Exempted pupils show the literal MG in place of a value.
                edInputScore.setText(evaluation.isExemption() ? "MG" : evaluation.getValue());
            } else {
                edInputScore.setText("");
            }

            boolean enableInput = !readOnly && evaluation != null && !evaluation.isLock() && !evaluation.isExemption();
            edInputScore.setEnabled(enableInput);
            edInputScore.setFocusable(enableInput);
            edInputScore.setFocusableInTouchMode(enableInput);
            edInputScore.setSelection(edInputScore.getText().length());
            // Always styles the row as unfocused here. For the current row, requestFocus below can
            // then restyle it through onFocusChanged.
            applyFocusStyle(false);
            if (currentPosition == getAdapterPosition()) {
                edInputScore.requestFocus();
            }
            if (getAdapterPosition() == getItemCount() - 1) {
                lineEnd.setVisibility(View.VISIBLE);
            }
        }

        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText editText, boolean hasFocus) {
            applyFocusStyle(hasFocus);
            try {
                if (!hasFocus) {
                    // Needs a non-null keyboardType because getCode is called on it. Any exception
                    // goes to the catch below.
                    String value = NumberUtil.formatDecimal(editText.getText().toString(), keyboardType.getCode());
                    if (evaluation != null) {
                        evaluation.setValue(value);
                    }
                    edInputScore.setText(value);
                    edInputScore.setSelection(value.length());
                } else {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        // Selects the whole text so the first key pressed replaces the old score.
                        editText.setSelection(0, editText.getText().length());
                    }
                    boolean hasNext = isEditableInDirection(getAdapterPosition() + 1, true);
                    boolean hasPrevious = isEditableInDirection(getAdapterPosition() - 1, false);
                    // Needs a non-null listener. A NullPointerException here is logged by the
                    // catch below, and currentPosition is then left unchanged.
                    listener.onEditorFocused(editText, hasFocus, hasNext, hasPrevious, keyboardType, getAdapterPosition());

                    currentPosition = getAdapterPosition();
                }
            } catch (Exception e) {
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
            }
        }
    }

    /**
     * Returns whether an unlocked row exists at position or beyond it in the given direction,
     * recursing one step past each locked row. Example: going forward from 3 with rows 3 and 4
     * locked and row 5 unlocked returns true at 5. An out-of-range row, or one with no matching
     * evaluation, returns false and stops the search. Exempted rows count as editable here.
     */
    private boolean isEditableInDirection(int position, boolean forward) {
        try {
            if (position >= pupils.size() || position < 0) {
                return false;
            }
            EvaluationPupilVNENListPupils tempPupil = pupils.get(position);
            if (tempPupil == null) {
                return false;
            }
            EvaluationPupilVNENListPupilsEvaluation evaluationItem = null;
            for (EvaluationPupilVNENListPupilsEvaluation item : tempPupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                if (evaluationType.toLowerCase().equalsIgnoreCase(item.getType().toLowerCase())) {
                    evaluationItem = item;
                    break;
                }
            }
            if (evaluationItem == null) {
                return false;
            }
            if (evaluationItem.isLock()) {
                int newPosition = position + (forward ? 1 : -1);
                return isEditableInDirection(newPosition, forward);
            } else {
                if (!evaluationItem.isLock())
                    return true;
                else
                    return false;
            }
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", e);
        }
        return false;
    }

    /**
     * Checks a single row and, unlike isEditableInDirection, also rejects exempted evaluations.
     * Errors and out-of-range positions give false.
     */
    private boolean isEditable(int position) {
        try {
            if (position >= pupils.size() || position < 0) {
                return false;
            }
            EvaluationPupilVNENListPupils tempPupil = pupils.get(position);
            if (tempPupil == null) {
                return false;
            }
            EvaluationPupilVNENListPupilsEvaluation evaluationItem = null;
            for (EvaluationPupilVNENListPupilsEvaluation item : tempPupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                if (evaluationType.toLowerCase().equalsIgnoreCase(item.getType().toLowerCase())) {
                    evaluationItem = item;
                    break;
                }
            }
            if (evaluationItem != null && !evaluationItem.isLock()) {
                // Editable if neither locked nor exempted.
                return !evaluationItem.isExemption();
            }
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputVNENAdapter.class.getSimpleName(), "isEditable", e);
        }
        return false;
    }

    /**
     * Clears all of the cover views and notify the changes as once.
     */
    private void clearCoversAndRefresh() {
        // During the refresh each bind registers its cover again, so views from earlier binds are
        // dropped.
        coverViewsByPupilId.clear();
        notifyDataSetChanged();
    }

    // ============ UI INTERFACES ============ //

    /**
     * Clears the current selected position and cover views.
     */
    public void clearSelection() {
        currentPosition = -1;
        clearCoversAndRefresh();
    }

    /**
     * Moves focus to the next or the previous EditText.
     *
     * @param forward <code>true</code> to move to the next EditText; otherwise, <code>false</code>.
     */
    public void moveFocus(boolean forward) {
        // Steps one row at a time from currentPosition until isEditable accepts a row. A position
        // outside the list makes isEditable false and ends the loop. Example: currentPosition 2,
        // row 3 locked and row 4 open, forward gives 4. If no row is found, currentPosition and
        // the UI stay unchanged.
        int position = currentPosition;
        boolean isFocusable = false;

        if (forward) {
            while (!isFocusable && position < getItemCount()) {
                position++;
                isFocusable = isEditable(position);
            }
        } else {
            while (!isFocusable && position >= 0) {
                position--;
                isFocusable = isEditable(position);
            }
        }
        if (isFocusable) {
            currentPosition = position;
            if (listener != null) {
                // The listener hears the new row before the refresh. The refresh's bind then
                // requests focus on that row.
                listener.onPositionSelected(currentPosition);
            }
            clearCoversAndRefresh();
        }
    }

    /**
     * Walks changedFlags in key order and adds the pupil at the matching index for each entry
     * flagged true.
     */
    public List<EvaluationPupilVNENListPupils> getSelectedPupils() {
        List<EvaluationPupilVNENListPupils> results = new ArrayList<>();
        for (int i = 0; i < changedFlags.size(); i++) {
            int position = changedFlags.keyAt(i);
            if (changedFlags.get(position)) {
                results.add(pupils.get(i));
            }
        }
        return results;
    }

    // ============ UI INTERFACES ============ //

    // ============ DATA INTERFACES ============ //

    public List<EvaluationPupilVNENListPupils> getPupils() {
        return pupils;
    }


    /**
     * Builds one text line from the saved snapshots in originalPupils, with " Số N, name, "
     * followed by content and a period for each row. content is the raw value for text and numeric
     * keyboards, the key description for evaluation keyboards, and a fixed placeholder when the
     * value is empty. Exempted rows are skipped entirely. A row with no matching evaluation adds
     * only the placeholder and a period.
     */
    public String buildSummary() {
        StringBuilder sb = new StringBuilder();
        EvaluationPupilVNENListPupils tempPupil;
        EvaluationPupilVNENListPupilsEvaluation evaluationItem;

        for (int i = 0; i < pupils.size(); i++) {
            tempPupil = originalPupils.get(i);
            evaluationItem = null;
            for (EvaluationPupilVNENListPupilsEvaluation item : tempPupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                if (evaluationType.toLowerCase().equals(item.getType().toLowerCase())) {
                    evaluationItem = item;
                    break;
                }
            }
            // Default text used when there is no evaluation or its value is empty.
            String content = "chưa nhập";
            if (evaluationItem != null) {
                if (evaluationItem.isExemption()) {
                    continue;
                }

                sb.append(" Số ").append(i + 1).append(", ");
                sb.append(TextUtils.isEmpty(tempPupil.getName()) ? "" : tempPupil.getName()).append(", ");

                if (!TextUtils.isEmpty(evaluationItem.getValue())) {
                    // If a value was entered, describe it by the keyboard type.
                    switch (keyboardType) {
                        case OTHER:
                        case INTEGER:
                        case DOUBLE:
                            content = evaluationItem.getValue();
                            break;
                        case EVALUATION_PRIMARY_NLPC:
                            // If fromText matches no key, content keeps the placeholder.
                            CustomNewScoreInputKeyboard.KeyAction keyAction =
                                    CustomNewScoreInputKeyboard.KeyAction.fromText(evaluationItem.getValue(), keyboardType);

                            if (keyAction != null) {
                                content = keyAction.getDescription();
                            }
                            break;
                        case EVALUATION_SECONDARY:
                        case EVALUATION_PRIMARY:
                            keyAction = CustomNewScoreInputKeyboard.KeyAction.fromText(evaluationItem.getValue(), keyboardType);
                            if (keyAction != null) {
                                content = keyAction.getDescription();
                            }
                            break;
                        // Any other keyboard type gives an empty description.
                        default:
                            content = "";
                    }
                }
            }
            sb.append(content);
            sb.append(".");
        }
        return sb.toString();
    }

    /**
     * Checks if any of the saved inputs has been filled.
     *
     * @return <code>true</code> if there are any input has been filled before; otherwise <code>false</code>.
     */
    public boolean hasEnteredScore() {
        // Reads only the saved snapshots, so unsaved typing does not count. Exempted evaluations
        // are passed over while looking for the matching type.
        EvaluationPupilVNENListPupils tempPupil;
        EvaluationPupilVNENListPupilsEvaluation evaluationItem;
        for (int i = 0; i < pupils.size(); i++) {
            tempPupil = originalPupils.get(i);
            evaluationItem = null;
            for (EvaluationPupilVNENListPupilsEvaluation item : tempPupil.getEvaluationPupilVNENListPupilsEvaluations()) {
                if (!item.isExemption()) {
                    if (evaluationType.toLowerCase().equals(item.getType().toLowerCase())) {
                        evaluationItem = item;
                        break;
                    }
                }
            }
            if (evaluationItem != null && !TextUtils.isEmpty(evaluationItem.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets data for this adapter and notifies the changes.
     *
     * @param data     list of pupils.
     * @param readOnly <code>true</code> to disable input for all pupils.
     * @return <code>false</code> if no pupil has any evaluation; otherwise, <code>true</code>.
     */
    public boolean setData(ArrayList<EvaluationPupilVNENListPupils> data, boolean readOnly) {
        // Resets the baseline: flags, saved values and snapshots are all rebuilt from data.
        this.readOnly = readOnly;
        ArrayList<EvaluationPupilVNENListPupils> temps = new ArrayList<>();
        originalPupils.clear();
        savedValues.clear();
        changedFlags.clear();
        // Pupils with no evaluations are dropped, so positions here can differ from positions in
        // data.
        for (EvaluationPupilVNENListPupils pupils : data) {
            if (pupils.getEvaluationPupilVNENListPupilsEvaluations().isEmpty()) {
                continue;
            }
            temps.add(pupils);
            // The copy is the saved baseline. The live object in temps is the one the rows edit.
            originalPupils.add(new EvaluationPupilVNENListPupils(pupils));
        }
        pupils = temps;
        // An empty result returns false without starting a refresh.
        if (pupils.isEmpty()) {
            return false;
        }
        // Copy data from the original pupil's score.
        // We will need this for comparing original data-to-be-changed.
        String originalValue;
        for (int i = 0; i < pupils.size(); i++) {
            try {
                EvaluationPupilVNENListPupilsEvaluation item = null;
                for (EvaluationPupilVNENListPupilsEvaluation ite : pupils.get(i).getEvaluationPupilVNENListPupilsEvaluations()) {
                    if (evaluationType.toLowerCase().equals(ite.getType().toLowerCase())) {
                        item = ite;
                        break;
                    }
                }
                // The saved value is an empty string for a blank value and the value itself
                // otherwise. It is null when the pupil has no evaluation of this type, which makes
                // the text watcher skip the row.
                if (item != null && TextUtils.isEmpty(item.getValue())) {
                    originalValue = "";
                } else if (item != null) {
                    originalValue = item.getValue();
                } else {
                    originalValue = null;
                }
                // Exempted rows save an empty string for the three free-text keys and MG for the
                // others, matching what the score row shows for exemptions.
                if (item != null && item.isExemption()) {
                    originalValue = (item.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name())
                            || item.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name())
                            || item.getKey().equalsIgnoreCase(EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name())) ? "" : "MG";
                }
                savedValues.append(i, originalValue);
            } catch (Exception e) {
                // On any failure the row gets an empty saved value, so the comparison still has
                // something to check against.
                savedValues.append(i, "");
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "setDataList", e);
            }
            // Every kept row starts out unchanged.
            changedFlags.append(i, false);
        }

        // Update changes.
        clearCoversAndRefresh();
        return true;
    }

    /**
     * Marks the current values as saved and refreshes the UI, so that later
     * changes are compared against them.
     */
    public void resetSavedValues() {
        EvaluationPupilVNENListPupilsEvaluation item;
        String originalValue;
        originalPupils.clear();
        for (int i = 0; i < pupils.size(); i++) {
            try {
                // The flag is cleared first, so it is reset even if the rest of this step fails.
                changedFlags.put(i, false);
                item = null;
                for (EvaluationPupilVNENListPupilsEvaluation ite : pupils.get(i).getEvaluationPupilVNENListPupilsEvaluations()) {
                    if (evaluationType.toLowerCase().equals(ite.getType().toLowerCase())) {
                        item = ite;
                        break;
                    }
                }
                // Unlike setData, a row with no matching evaluation also gets an empty string
                // rather than null.
                if (item != null && TextUtils.isEmpty(item.getValue()) || item == null) {
                    originalValue = "";
                } else {
                    originalValue = item.getValue();
                }
                if (item != null && item.isExemption()) {
                    originalValue = (item.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name())
                            || item.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name())
                            || item.getKey().equalsIgnoreCase(EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name())) ? "" : "MG";
                }
                savedValues.append(i, originalValue);
                // New snapshot of the current values, so buildSummary and hasEnteredScore now
                // reflect this save.
                originalPupils.add(new EvaluationPupilVNENListPupils(pupils.get(i)));
            } catch (Exception e) {
                savedValues.append(i, "");
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "updateSave", e);
            }
        }

        // Update changes.
        clearCoversAndRefresh();
    }


    // ============ DATA INTERFACES ============ //

    /**
     * Contains event that listens {@link EvaluationInputViewHolder} actions.
     */
    public interface OnInputActionListener {

        /**
         * Called when the input text changes, telling whether any pupil has unsaved changes.
         *
         * @param modified <code>true</code> if any score has been changed; otherwise, <code>false</code>.
         */
        void onModifiedChanged(boolean modified);

        /**
         * Called when an EditText gains focus, or when an item is clicked.
         *
         * @param editText   Currently {@link EditText} that user is edit its content.
         * @param isFocused  Whether is EditText is focused.
         * @param hasNext    Whether next EditText is editable.
         * @param hasPrev    Whether prev EditText is editable.
         * @param inputType  Input type of current EditText.
         * @param adapterPos Adapter position of currently {@link EditText}.
         */
        void onEditorFocused(View editText, boolean isFocused, boolean hasNext, boolean hasPrev,
                             CustomNewScoreInputKeyboard.InputType inputType, int adapterPos);

        /**
         * Called when focus moves to another pupil by jumping through input.
         *
         * @param adapterPos Adapter position of currently new selected pupil.
         */
        void onPositionSelected(int adapterPos);

    }
}
