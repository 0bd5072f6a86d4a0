/*
 * Shows one row per student score in a RecyclerView and edits the first value of each score's
 * first field through a keyboard that the listener provides. setDataList stores the scores and
 * records each row's starting text in inputValues. Each holder's text watcher compares the live
 * text with that baseline, stores the result in changedFlags and reports through onHasChanges
 * whether any row differs. A field gaining focus records selectedPosition and asks for the
 * keyboard; losing focus writes the text into the Score. moveFocus and resetSelection change
 * selectedPosition and rebind every row, so bind can request focus again.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreField;
import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.NumberUtil;
import app.util.AppUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

import androidx.core.content.res.ResourcesCompat;

public class ScoreInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * showKeyboard receives the focused EditText or null, whether editable rows exist after and
     * before the row, the input type and the position; onHasChanges receives whether any row
     * currently differs from its baseline.
     */
    public interface OnScoreInputListener {
        void onPositionSelected(int position);
        void showKeyboard(View targetView, boolean typeNumber, boolean allowSkip, boolean allowBack, CustomNewScoreInputKeyboard.InputType inputType, int position);
        void onHasChanges(boolean changes);
    }

    private List<Score> scores;
    private String subjectName;
    /**
     * Position that should hold focus, or -1 for none; bind requests focus on the row whose
     * adapter position equals it, so changing it and rebinding moves the focus.
     */
    private int selectedPosition = -1;
    /**
     * Cover views of NXDG rows keyed by student id, filled in bind so that a focus change can
     * activate only the focused student's cover.
     */
    private LongSparseArray<View> viewsByStudentId = new LongSparseArray<>();
    /**
     * Per-position flag that is true while the row's text differs, ignoring case, from its
     * baseline in inputValues.
     */
    private SparseBooleanArray changedFlags = new SparseBooleanArray();
    /**
     * Per-position baseline text read from the model by setDataList and refreshAfterSave; the
     * watchers compare against it, and buildSummary and hasAnyInput read it instead of the live
     * text.
     */
    private SparseArray<String> inputValues = new SparseArray<>();
    private OnScoreInputListener listener;
    private boolean readOnly;
    /**
     * Last field type seen by getItemViewType, kept between calls, so a score without fields gets
     * the view type of the row checked before it.
     */
    private int fieldType = -1;
    /**
     * Taken from ScoreListData in setDataList; it changes how bind maps field types to scoreType.
     */
    private boolean gdtxMode;

    public ScoreInputAdapter(OnScoreInputListener listener, boolean readOnly, String subjectName) {
        this.listener = listener;
        this.readOnly = readOnly;
        scores = new ArrayList<>();
        this.subjectName = subjectName;
    }

    /**
     * Steps one row at a time in the given direction until a score is neither exempted nor locked
     * for editing (true) or the position leaves the list (false). Example: row 4 is exempted and
     * row 5 is editable; hasEditableFrom(4, true) checks row 4, recurses to row 5 and returns
     * true. An exception, such as a score with no fields, is logged and ends the scan with false.
     * The focus handlers use the result for the keyboard's skip and back flags.
     */
    private boolean hasEditableFrom(int position, boolean forward) {
        try {
            if (position >= scores.size() || position < 0) return false;
            Score lessonScore = scores.get(position);

            if (lessonScore == null) return false;
            if (!lessonScore.isExempted() && lessonScore.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit())
                return !lessonScore.isExempted()
                        && lessonScore.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit();

            return hasEditableFrom(position + (forward ? 1 : -1), forward);
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", e);
        }

        return false;
    }

    /**
     * Same test as hasEditableFrom, for one position only: out of range, null, exempted or failing
     * lookups give false.
     */
    private boolean isEditable(int position) {
        try {
            if (position >= scores.size() || position < 0) return false;
            Score evaluationLesson = scores.get(position);

            return evaluationLesson != null && !evaluationLesson.isExempted() && evaluationLesson.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit();


        } catch (Exception e) {
            AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "isEditable", e);
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return scores != null ? scores.size() : 0;
    }

    /**
     * Field type 1 or 2 gives view type 0 and any other type gives 1. For example, type 2 gives 0,
     * type 5 gives 1, and the starting -1 also gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (scores != null && scores.get(position).getScoreFields() != null
                && scores.get(position).getScoreFields().size() > 0)
            fieldType = scores.get(position).getScoreFields().get(0).getFieldType();
        return ((fieldType == 1 || fieldType == 2) ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScoreInputViewHolder)
            ((ScoreInputViewHolder) holder).bind(scores.get(position));
        else if (holder instanceof ScoreNewInputViewHolder)
            ((ScoreNewInputViewHolder) holder).bind(scores.get(position));
        else if (holder instanceof ScoreInputNXDGViewHolder)
            ((ScoreInputNXDGViewHolder) holder).bind(getScores().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the preference on, view type 1 inflates the NXDG layout and holder and view type 0
        // the new input holder; with it off, every row uses ScoreInputViewHolder whatever its view
        // type.
        if (AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)) {
            View root = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_evaluation_input_nxdg_of_student : R.layout.item_evaluation_input_of_student, parent, false);
            return viewType == 1 ? new ScoreInputNXDGViewHolder(root) : new ScoreNewInputViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_input_of_student, parent, false);
            return new ScoreInputViewHolder(root);
        }
    }

    /**
     * Rebinding with no selection means no bind requests focus, and every NXDG cover becomes
     * activated again.
     */
    public void resetSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public List<Score> getScores() {
        return scores;
    }

    /**
     * Collects the scores whose change flag is true. After setDataList the flag keys are 0 to n-1
     * in order, so the loop index matches both the key and the score position.
     */
    public List<Score> getChangedScores() {
        List<Score> changedScores = new ArrayList<>();

        for (int i = 0; i < changedFlags.size(); i++) {
            final int key = changedFlags.keyAt(i);
            if (changedFlags.get(key)) changedScores.add(scores.get(i));
        }

        return changedScores;
    }

    /**
     * Builds one text of every non-exempted row: its 1-based number, the student name and a value
     * taken from the baseline in inputValues. For field type 1 the value becomes one of two
     * labels, the first when the input with accents removed equals "d" ignoring case; other types
     * use the input as it is. No fields, no field values or an empty baseline give the
     * placeholder. Example: row 0, student A, type 2 with baseline "8" appends " Số 1, A, 8.".
     */
    public String buildSummary() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < scores.size(); i++) {
            Score score = scores.get(i);

            if (!score.isExempted()) {
                sb.append(" Số ").append(i + 1).append(", ").append(score.getStudentName()).append(", ");

                ScoreField scoreField = null;
                if (score.getScoreFields() != null && score.getScoreFields().size() > 0)
                    scoreField = score.getScoreFields().get(0);

                String scoreValue = "chưa nhập";
                if (scoreField != null) {
                    String inputValue = inputValues.get(i);

                    boolean labelInsteadValue = scoreField.getFieldType() == 1;

                    if (!scoreField.getFieldValue().isEmpty() && !TextUtils.isEmpty(inputValue)) {
                        scoreValue = labelInsteadValue ? ("d".equalsIgnoreCase(StringUtils.AccentUtils.removeAccent(inputValue)) ? "đạt" : "chưa đạt") : (inputValue);
                    }
                }

                sb.append(scoreValue).append(".");
            }
        }

        return sb.toString();
    }

    /**
     * Returns true at the first non-exempted row that has fields and a non-empty baseline; a row
     * whose check throws, such as one with null fields, is logged and skipped.
     */
    public boolean hasAnyInput() {
        for (int i = 0; i < scores.size(); i++) {
            Score score = scores.get(i);
            if (score.isExempted()) continue;

            try {
                if (!score.getScoreFields().isEmpty() && !TextUtils.isEmpty(inputValues.get(i)))
                    return true;
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "isInputScore", e);
            }
        }

        return false;
    }

    /**
     * Steps from selectedPosition in the given direction until isEditable accepts a row, breaking
     * at either edge; when nothing is found the selection stays as it is. Example: with no
     * selection (-1), row 0 exempted and row 1 editable, a forward move tests row 0, then row 1,
     * selects it, tells the listener and rebinds so that row 1 requests focus.
     */
    public void moveFocus(boolean forward) {
        int target = selectedPosition;
        boolean found = false;

        while (!found) {
            if (forward) {
                if (target >= getItemCount()) break;
                ++target;
            } else {
                if (target < 0) break;
                --target;
            }

            found = isEditable(target);
        }

        if (!found) return;

        selectedPosition = target;
        if (listener != null) listener.onPositionSelected(target);

        notifyDataSetChanged();
    }

    /**
     * Takes the score list through AppUtils.cloneList, then records each row's first field value
     * as its baseline and clears every change flag before rebinding. The watchers ignore rows
     * without a baseline, so edits are only tracked after this call.
     */
    public void setDataList(ScoreListData data) {
        scores = AppUtils.cloneList(data.getScoreList());
        gdtxMode = data.isGdtx();
        inputValues.clear();
        changedFlags.clear();

        for (int i = 0; i < scores.size(); i++) {
            try {
                Score score = scores.get(i);
                String value = TextUtils.isEmpty(score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue()) ? "" : score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue();
                // Keys rise from 0, so append adds each entry at the end; a missing or failing
                // value still gets "" so the row keeps a baseline.
                inputValues.append(i, value);
            } catch (Exception e) {
                inputValues.append(i, "");
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "setDataList", e);
            }

            changedFlags.append(i, false);
        }

        notifyDataSetChanged();
    }

    /**
     * Makes the model's current values the new baseline and clears every change flag. The model
     * holds the text written when fields lost focus, so saved rows stop counting as changed. The
     * keys already exist, so append replaces the stored values.
     */
    public void refreshAfterSave() {
        for (int i = 0; i < scores.size(); i++) {
            try {
                changedFlags.put(i, false);
                Score score = scores.get(i);
                String value = TextUtils.isEmpty(score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue()) ? "" : score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue();
                inputValues.append(i, value);
            } catch (Exception e) {
                inputValues.append(i, "");
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "updateSave", e);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Row holder used when the new-list preference is on and the view type is 0. It edits the
     * first value of the first field and formats it by scoreType when focus leaves.
     */
    class ScoreNewInputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edInputScore)
        EditText edInputScore;

        @BindView(R.id.tvStudentId)
        TextView tvStudentId;

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        private Score score;
        /**
         * Code passed to NumberUtil.formatDecimal and
         * CustomNewScoreInputKeyboard.InputType.fromCode; bind sets it from the field type, the
         * field code and gdtxMode.
         */
        private int scoreType;


        @SuppressLint("ClickableViewAccessibility")
        ScoreNewInputViewHolder(View itemView) {
            super(itemView);
            // The holder is never recycled, so it keeps its score, watcher and focus state for a
            // single row.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClicked);

            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exempted or non-editable rows never mark themselves changed, even when bind
                    // sets "MG" in an exempted row.
                    if (score == null || score.isExempted() || !score.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit())
                        return;

                    // The baseline is null when setDataList has not covered this position or the
                    // holder has no adapter position (-1); the event is then ignored.
                    String oldValue = inputValues.get(getAdapterPosition());
                    if (oldValue == null) return;

                    boolean changed = !oldValue.equalsIgnoreCase(s.toString());
                    changedFlags.append(getAdapterPosition(), changed);

                    if (listener != null) {
                        boolean hasChanges = false;

                        // The flag for every row is checked again on each text change, so
                        // onHasChanges reports false once all edited rows match their baselines
                        // again.
                        for (int i = 0; i < changedFlags.size(); i++) {
                            if (changedFlags.get(i)) {
                                hasChanges = true;
                                break;
                            }
                        }

                        listener.onHasChanges(hasChanges);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // From API 21 the system keyboard stays closed when the field takes focus; on older
            // versions the touch listener requests focus itself and consumes the touch. In both
            // cases input comes from the listener's showKeyboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener((view, motionEvent) -> onTouchFocus(view, motionEvent));
            }
        }

        /**
         * Clears the selection without rebinding and calls showKeyboard with no target view, no
         * skip, no back and InputType.OTHER.
         */
        private void onItemClicked(View view) {
            if (listener != null) {
                selectedPosition = -1;
                listener.showKeyboard(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        private boolean onTouchFocus(View view, MotionEvent event) {
            view.requestFocus();
            return true;
        }

        /**
         * Bold while the row has unsaved changes; otherwise bold only while focused.
         */
        private void updateTypeface(boolean hasFocus) {
            Typeface fontBase = changedFlags.get(getAdapterPosition()) ? ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold) : ResourcesCompat.getFont(itemView.getContext(), hasFocus ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);

            tvStudentId.setTypeface(fontBase);
            tvStudentName.setTypeface(fontBase);
            edInputScore.setTypeface(fontBase);
        }

        public void bind(Score score) {
            // Assigned before setText below, because setText fires the text watcher, which reads
            // this.score.
            this.score = score;
            // Field type 1 gives 3. Type 2 gives 1, except in gdtxMode, where field codes HK, V or
            // TBM (ignoring case) give 2. Any other type gives -1. Example: type 2 with code "tbm"
            // gives 2 when gdtxMode is on and 1 when it is off.
            scoreType = ((score.getScoreFields().get(0).getFieldType() == 1) ? 3 : ((score.getScoreFields().get(0).getFieldType() == 2) ? (gdtxMode ? ((score.getScoreFields().get(0).getFieldCode().equalsIgnoreCase("HK") || score.getScoreFields().get(0).getFieldCode().equalsIgnoreCase("V") || score.getScoreFields().get(0).getFieldCode().equalsIgnoreCase("TBM")) ? 2 : 1) : (1)) : -1));

            // The number shown is the adapter position plus one: position 0 with name A shows "1.
            // A".
            tvStudentName.setText(String.format(Locale.getDefault(), "%d." + " " + "%s", getAdapterPosition() + 1, score.getStudentName()));

            try {
                // Exempted rows show "MG"; if the first field value cannot be reached, the error
                // is logged and the text is left unchanged.
                String value = (score.isExempted()
                        ? "MG"
                        : TextUtils.isEmpty(score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue())
                        ? ""
                        : score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue());

                edInputScore.setText(value);
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "bindView", e);
            }

            boolean enabled = false;
            try {
                enabled = !readOnly
                        && !score.isExempted()
                        && score.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit();
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "bindView", e);
            }

            edInputScore.setEnabled(enabled);
            edInputScore.setFocusable(enabled);
            edInputScore.setFocusableInTouchMode(enabled);
            // Moves the caret to the end of the text just set.
            edInputScore.setSelection(edInputScore.getText().length());

            updateTypeface(false);

            // Requesting focus on the selected row fires onFocusChanged, which opens the keyboard
            // for it; moveFocus depends on this to reach the chosen row after rebinding.
            if (selectedPosition == getAdapterPosition()) edInputScore.requestFocus();
        }

        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText v, boolean hasFocus) {
            updateTypeface(hasFocus);

            try {
                if (!hasFocus) {
                    // Losing focus formats the text by scoreType, stores it in the model and shows
                    // it again; that setText also passes through the watcher, so the change flag
                    // follows the formatted text.
                    String value = NumberUtil.formatDecimal(v.getText().toString(), scoreType);
                    score.getScoreFields().get(0).getFieldValue().get(0).setScoreValue(value);
                    edInputScore.setText(value);
                    edInputScore.setSelection(value.length());
                } else {
                    // Gaining focus selects the whole text, then passes the listener the field,
                    // whether editable rows lie after and before, and the input type for
                    // scoreType.
                    if (v.getText() != null && v.getText().length() > 0)
                        v.setSelection(0, v.getText().length());

                    listener.showKeyboard(v, true, hasEditableFrom(getAdapterPosition() + 1, true), hasEditableFrom(getAdapterPosition() - 1, false), CustomNewScoreInputKeyboard.InputType.fromCode(scoreType), getAdapterPosition());
                    // Recording the position lets later rebinds return focus to this row.
                    selectedPosition = getAdapterPosition();
                }
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "onFocusChanged", e);
            }
        }

    }

    /**
     * Holder for every row when the new-list preference is off; it follows ScoreNewInputViewHolder
     * except for how bind derives scoreType.
     */
    class ScoreInputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edInputScore)
        EditText edInputScore;

        @BindView(R.id.tvStudentId)
        TextView tvStudentId;

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        private Score score;
        private int scoreType;


        @SuppressLint("ClickableViewAccessibility")
        ScoreInputViewHolder(View itemView) {
            super(itemView);
            // Not recycled, so each holder stays tied to the score of one row.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClicked);

            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exempted or locked rows are never marked as changed.
                    if (score == null || score.isExempted() || !score.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit())
                        return;

                    String oldValue = inputValues.get(getAdapterPosition());
                    if (oldValue == null) return;

                    boolean changed = !oldValue.equalsIgnoreCase(s.toString());
                    changedFlags.append(getAdapterPosition(), changed);

                    if (listener != null) {
                        boolean hasChanges = false;

                        for (int i = 0; i < changedFlags.size(); i++) {
                            if (changedFlags.get(i)) {
                                hasChanges = true;
                                break;
                            }
                        }

                        listener.onHasChanges(hasChanges);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // On API 21 and above the field does not open the system keyboard on focus; below that
            // the touch listener takes focus and swallows the touch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener((view, motionEvent) -> onTouchFocus(view, motionEvent));
            }
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                selectedPosition = -1;
                listener.showKeyboard(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        private boolean onTouchFocus(View view, MotionEvent event) {
            view.requestFocus();
            return true;
        }

        /**
         * A changed row stays bold; an unchanged row is bold only while it has focus.
         */
        private void updateTypeface(boolean hasFocus) {
            Typeface fontBase = changedFlags.get(getAdapterPosition()) ? ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold) : ResourcesCompat.getFont(itemView.getContext(), hasFocus ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);

            tvStudentId.setTypeface(fontBase);
            tvStudentName.setTypeface(fontBase);
            edInputScore.setTypeface(fontBase);
        }

        public void bind(Score score) {
            this.score = score;
            // Field type 1 gives 3. Type 2 gives 1 in gdtxMode; outside gdtxMode it gives 0 for
            // field code "M" (ignoring case) and 1 for any other code. Other types give -1.
            // Example: type 2 with code "m" and gdtxMode off gives 0.
            scoreType = ((score.getScoreFields().get(0).getFieldType() == 1) ? 3 : ((score.getScoreFields().get(0).getFieldType() == 2) ? (gdtxMode ? 1 : (!"M".equalsIgnoreCase(score.getScoreFields().get(0).getFieldCode()) ? 1 : 0)) : (-1)));

            tvStudentName.setText(String.format(Locale.getDefault(), "%d." + " " + "%s", getAdapterPosition() + 1, score.getStudentName()));

            try {
                String value = (score.isExempted()
                        ? "MG"
                        : TextUtils.isEmpty(score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue())
                        ? ""
                        : score.getScoreFields().get(0).getFieldValue().get(0).getScoreValue());

                edInputScore.setText(value);
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "bindView", e);
            }

            boolean enabled = false;
            try {
                enabled = !readOnly
                        && !score.isExempted()
                        && score.getScoreFields().get(0).getFieldValue().get(0).isScoreEdit();
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "bindView", e);
            }

            edInputScore.setEnabled(enabled);
            edInputScore.setFocusable(enabled);
            edInputScore.setFocusableInTouchMode(enabled);
            edInputScore.setSelection(edInputScore.getText().length());

            updateTypeface(false);

            // Focus on the selected row triggers onFocusChanged, which opens the keyboard for it.
            if (selectedPosition == getAdapterPosition()) edInputScore.requestFocus();
        }

        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText v, boolean hasFocus) {
            updateTypeface(hasFocus);

            try {
                if (!hasFocus) {
                    // The formatted text replaces both the model value and the shown text, and the
                    // watcher then compares it with the baseline.
                    String value = NumberUtil.formatDecimal(v.getText().toString(), scoreType);
                    score.getScoreFields().get(0).getFieldValue().get(0).setScoreValue(value);
                    edInputScore.setText(value);
                    edInputScore.setSelection(value.length());
                } else {
                    if (v.getText() != null && v.getText().length() > 0)
                        v.setSelection(0, v.getText().length());

                    // Skip and back are allowed only when hasEditableFrom finds an editable row in
                    // that direction.
                    listener.showKeyboard(v, true, hasEditableFrom(getAdapterPosition() + 1, true), hasEditableFrom(getAdapterPosition() - 1, false), CustomNewScoreInputKeyboard.InputType.fromCode(scoreType), getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                }
            } catch (Exception e) {
                AppLogger.logException(ScoreInputAdapter.class.getSimpleName(), "onFocusChanged", e);
            }
        }

    }

    /**
     * Holder for view type 1 when the new-list preference is on. It stores the raw text of the
     * first field value and shows focus through a status icon, a cover view, the text size and a
     * bottom line.
     */
    class ScoreInputNXDGViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nxdg)
        EditText nxdg;

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        @BindView(R.id.lineEnd)
        View lineEnd;

        @BindView(R.id.lineBottom)
        View lineBottom;

        @BindView(R.id.coverView)
        View coverView;

        @BindView(R.id.status)
        AppCompatImageView status;

        private Score score;
        /**
         * Assigned in bind only when the score has a first field with at least one value; while it
         * is null the watcher ignores changes.
         */
        private ScoreFieldDetail scoreDetail;


        @SuppressLint("ClickableViewAccessibility")
        ScoreInputNXDGViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClicked);

            nxdg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only a missing detail skips change tracking; exempted or locked rows are not
                    // checked at this point.
                    if (scoreDetail == null) return;

                    String oldValue = inputValues.get(getAdapterPosition());
                    if (oldValue == null) return;

                    boolean changed = !oldValue.equalsIgnoreCase(s.toString());
                    changedFlags.append(getAdapterPosition(), changed);

                    if (listener != null) {
                        boolean hasChanges = false;

                        for (int i = 0; i < changedFlags.size(); i++) {
                            if (changedFlags.get(i)) {
                                hasChanges = true;
                                break;
                            }
                        }

                        listener.onHasChanges(hasChanges);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nxdg.setShowSoftInputOnFocus(false);
            } else {
                nxdg.setOnTouchListener((view, motionEvent) -> onTouchFocus(view, motionEvent));
            }
        }

        /**
         * Clearing the selection through resetSelection rebinds all rows and reactivates every
         * cover; the listener then gets no target view.
         */
        private void onItemClicked(View view) {
            selectedPosition = -1;
            resetSelection();

            if (listener != null)
                listener.showKeyboard(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
        }

        private boolean onTouchFocus(View view, MotionEvent event) {
            view.requestFocus();
            return true;
        }

        /**
         * Focus scales the status icon by 1.2, raises the text size from 12 to 16 and shows the
         * bottom line.
         */
        private void updateStyle(boolean hasFocus) {
            tvStudentName.setSelected(hasFocus);
            status.setScaleX(hasFocus ? 1.2f : 1);
            status.setScaleY(hasFocus ? 1.2f : 1);
            nxdg.setTextSize(hasFocus ? 16 : 12);
            lineBottom.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            // An unfocused row keeps its current font unless it has unsaved changes
            if (!hasFocus && !changedFlags.get(getAdapterPosition())) return;

            // Focused rows get the regular font; unfocused rows that reach this line have changes
            // and get bold.
            Typeface fontBase = ResourcesCompat.getFont(itemView.getContext(), hasFocus ? R.font.sf_pro_text_regular : R.font.sf_pro_text_bold);

            tvStudentName.setTypeface(fontBase);
        }

        public void bind(Score score) {
            this.score = score;
            // A cover is activated only while no row is selected; the map entry lets focus changes
            // in other rows reach this cover.
            coverView.setActivated(selectedPosition == -1);
            viewsByStudentId.put(score.getStudentId(), coverView);

            if (this.score.getScoreFields() != null && !this.score.getScoreFields().isEmpty()
                    && this.score.getScoreFields().get(0).getFieldValue() != null && this.score.getScoreFields().get(0).getFieldValue().size() > 0)
                scoreDetail = score.getScoreFields().get(0).getFieldValue().get(0);

            tvStudentName.setText(String.format(Locale.getDefault(), "%d." + " " + "%s", getAdapterPosition() + 1, score.getStudentName()));

            boolean enabled = !readOnly
                    && !score.isExempted()
                    && scoreDetail != null && scoreDetail.isScoreEdit();

            // The text is shown without formatting, and status is selected whenever the text is
            // non-empty.
            nxdg.setText(scoreDetail != null ? scoreDetail.getScoreValue() : "");
            nxdg.setEnabled(enabled);
            nxdg.setFocusable(enabled);
            nxdg.setFocusableInTouchMode(enabled);
            nxdg.setSelection(nxdg.getText().length());
            status.setActivated(false);
            status.setSelected(nxdg.getText().length() > 0);
            updateStyle(selectedPosition == getAdapterPosition());

            if (selectedPosition == getAdapterPosition()) nxdg.requestFocus();
            // Only the last row sets the end line visible.
            if (getAdapterPosition() == getItemCount() - 1) lineEnd.setVisibility(View.VISIBLE);
        }

        @OnFocusChange(R.id.nxdg)
        void onFocusChanged(EditText v, boolean hasFocus) {
            updateStyle(hasFocus);

            // status is activated only while focused and becomes selected on focus, even when the
            // text is empty.
            status.setActivated(hasFocus);
            if (hasFocus) status.setSelected(true);

            if (!hasFocus) {
                // Losing focus stores the text as typed, selects status only when it is non-empty
                // and deactivates this student's cover.
                String value = v.getText().toString();
                scoreDetail.setScoreValue(value);
                status.setSelected(!TextUtils.isEmpty(value));
                View coveredView = (viewsByStudentId.get(score.getStudentId()));
                if (coveredView != null) coveredView.setActivated(false);
            } else {
                try {
                    // The caret goes to the end of the text rather than selecting all of it.
                    if (v.getText() != null && v.getText().length() > 0)
                        v.setSelection(v.getText().length());

                    int position = getAdapterPosition();

                    if (listener != null)
                        listener.showKeyboard(v, true, hasEditableFrom(position + 1, true), hasEditableFrom(position - 1, false), CustomNewScoreInputKeyboard.InputType.OTHER, position);

                    selectedPosition = position;

                    // Activates the cover whose student id matches this row and deactivates every
                    // other registered cover.
                    for (int i = 0, count = viewsByStudentId.size(); i < count; i++) {
                        final long key = viewsByStudentId.keyAt(i);
                        View coveredView = (viewsByStudentId.get(key));
                        if (coveredView != null) coveredView.setActivated(key == score.getStudentId());
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            }
        }
    }
}
