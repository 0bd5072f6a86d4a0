/*
 * Shows one student's score fields as a RecyclerView list where each row is either a numeric score
 * box or a comment box, and both are typed through a keyboard supplied by the host rather than the
 * system soft keyboard. setData records each row's starting value in originalScores and marks
 * every row unedited; the holder's text watchers compare typed text with those values, keep
 * editedFlags current and tell the listener whether anything is edited. When a field gains focus,
 * selectedPosition is updated and the listener is asked to show the keyboard, together with flags
 * saying whether an editable row lies after or before it. moveSelection jumps to the next or
 * previous editable row and rebinds so that row takes focus. setData has to run before edits are
 * tracked, because the watchers ignore a position that has no stored original value.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.model.StudentScoreField;
import com.jalrolix.smas.model.StudentScoreFieldDetail;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard.InputType;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.NumberUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class ScoreInputDetailAdapter extends RecyclerView.Adapter<ScoreInputDetailAdapter.ScoreInputDetailViewHolder> {
    /**
     * Host callbacks: showKeyboard when a field gains focus or a row is clicked,
     * onPositionSelected after moveSelection, and onEditStateChanged after each tracked text
     * change.
     */
    public interface ScoreKeyboardListener {
        /**
         * A click on the row itself sends a null view, all flags false, InputType.OTHER and
         * NO_POSITION.
         */
        void showKeyboard(View inputView, boolean isFirst, boolean isNext, boolean isPrevious, InputType inputType, int pos);

        void onPositionSelected(int pos);
        void onEditStateChanged(boolean isEditing);
    }

    private List<StudentScoreFieldDetail> details;
    private ScoreKeyboardListener listener;
    /**
     * The row whose field last took focus, or NO_POSITION. It is set on focus gain and by
     * moveSelection, cleared by clearSelection and row clicks, and read by bind to decide which
     * row requests focus.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Copied from the field in setData; when true, rows of field type 2 always get columnType 1,
     * whatever their code.
     */
    private boolean gdtx;
    /**
     * Only stored and returned through its accessors; nothing in this adapter reads it.
     */
    private boolean editEnabled = false;
    /**
     * Keyed by adapter position; true when the row's current text differs from its original value,
     * ignoring case.
     */
    private SparseBooleanArray editedFlags = new SparseBooleanArray();
    /**
     * Keyed by adapter position; the score value at load time, or an empty string when the value
     * was empty or could not be read.
     */
    private SparseArray<String> originalScores = new SparseArray<>();
    /**
     * Set by the first setData, after which later calls only refresh the list.
     */
    private boolean dataLoaded;
    /**
     * The EditText that last gained focus; together with selectedPosition it stops showKeyboard
     * being sent again for the same field.
     */
    private View focusedView;
    /**
     * A one-shot request consumed in bind by the first editable row that takes focus through the
     * auto-focus branch.
     */
    private boolean autoFocusFirst;

    public ScoreInputDetailAdapter(ScoreKeyboardListener listener) {
        this.listener = listener;
        details = new ArrayList<>();
    }

    /**
     * Walks one row at a time in the given direction until it finds a row that is not exempted and
     * allows score editing, or runs past either end. For example, with rows [locked, locked,
     * editable] and pos 0 going forward, it checks 0, then 1, then 2 and returns true. A null row
     * ends the search with false.
     */
    private boolean hasEditableFrom(int pos, boolean next) {
        try {
            if (pos < details.size() && pos >= 0) {
                StudentScoreFieldDetail d = details.get(pos);
                if(d == null) {
                    return false;
                }
                if (!d.isExempted() && d.isScoreEdit()) {
                    return !d.isExempted() && d.isScoreEdit();
                } else {
                    return hasEditableFrom(next ? pos + 1 : pos - 1, next);
                }
            }
            return false;
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", e);
            return false;
        }
    }

    /**
     * Checks a single row with the same editable rule; an index outside the list returns false,
     * which lets moveSelection step past either end safely.
     */
    private boolean isEditable(int pos) {
        try {
            if (pos < details.size() && pos >= 0) {
                StudentScoreFieldDetail d = details.get(pos);
                if (d != null && !d.isExempted() && d.isScoreEdit()) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "isEditable", e);
            return false;
        }
    }

    /**
     * Treats the current values as the new baseline: every row becomes unedited, and whatever text
     * it now holds counts as unchanged. append replaces an existing entry for the same position.
     */
    public void resetScores() {
        for (int i = 0; i < details.size(); i++) {
            try {
                editedFlags.put(i, false);
                StudentScoreFieldDetail detail = details.get(i);
                String oldValue = TextUtils.isEmpty(detail.getScoreValue()) ? "" : detail.getScoreValue();
                originalScores.append(i, oldValue);
            } catch (Exception e) {
                AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "updateSaveScore", e);
                originalScores.append(i, "");
            }
        }
        // Rebinding redraws the rows in their unedited style through updateFonts. The listener
        // gets no onEditStateChanged call from here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    public void clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Returns the details whose edited flag is true, in position order; the list is empty when
     * nothing was edited or setData never ran.
     */
    public List<StudentScoreFieldDetail> getEditedDetails() {
        List<StudentScoreFieldDetail> edited = new ArrayList<>();
        for (int i = 0; i < editedFlags.size(); i++) {
            int pos = editedFlags.keyAt(i);
            if (editedFlags.get(pos)) edited.add(details.get(i));
        }
        return edited;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreInputDetailViewHolder holder, int pos) {
        holder.bind(details.get(pos));
    }

    @NonNull
    @Override
    public ScoreInputDetailAdapter.ScoreInputDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v;
        // The preference picks one of two layouts, and both must contain all seven ids, because
        // the generated binding requires each of them.
        if (AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_input_detail_of_student_new, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_input_detail_of_student, parent, false);
        }
        return new ScoreInputDetailViewHolder(v);
    }

    /**
     * Steps from selectedPosition until it reaches an editable row. For example, with 2 selected,
     * row 3 locked and row 4 editable, next becomes 4. Starting from NO_POSITION (-1), a forward
     * move checks row 0 first, while a backward move does not run at all. If no editable row is
     * found, the selection stays as it was.
     */
    public void moveSelection(boolean forward) {
        int next = selectedPosition;
        boolean isEditable = false;
        if (forward) {
            while (!isEditable && next < getItemCount()) {
                next++;
                isEditable = isEditable(next);
            }
        } else {
            while (!isEditable && next >= 0) {
                next--;
                isEditable = isEditable(next);
            }
        }
        if (!isEditable) {
            return;
        }


        selectedPosition = next;
        if (listener != null) listener.onPositionSelected(selectedPosition);
        // The full rebind lets bind request focus on the new row, which goes through
        // onFocusChanged and shows the keyboard there.
        notifyDataSetChanged();
    }

    public void setAutoFocusFirst(boolean value) {
        autoFocusFirst = value;
    }

    class ScoreInputDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vDefine)
        View vDefine;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvColumnName)
        TextView tvColumnName;
        @BindView(R.id.tvColumnDesc)
        TextView tvColumnDesc;
        @BindView(R.id.ivColumnStatus)
        ImageView ivColumnStatus;
        @BindView(R.id.edInputScore)
        EditText edInputScore;
        @BindView(R.id.edtComment)
        EditText edtComment;

        /**
         * Null until the first bind, and the watchers ignore text changes while it is null.
         */
        private StudentScoreFieldDetail currentDetail;
        /**
         * Set in bind from the field type and code, then passed to NumberUtil.formatDecimal and
         * InputType.fromCode.
         */
        private int columnType;

        @SuppressLint("ClickableViewAccessibility")
        ScoreInputDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
            // For an editable row, compares the typed text with the row's original value, stores
            // the result as the edited flag and reports to the listener whether any flag is set.
            // For example, with original "7", typing "7.5" sets the flag, and typing "7" again
            // clears it.
            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (currentDetail == null) return;
                    if(!currentDetail.isExempted() && currentDetail.isScoreEdit()) {
                        String oldValue = originalScores.get(getAdapterPosition());
                        // A position with no recorded original (setData has not run) is not
                        // tracked.
                        if (oldValue == null)
                            return;
                        boolean noChange = oldValue.equalsIgnoreCase(s.toString());
                        // append replaces any existing flag for this position.
                        editedFlags.append(getAdapterPosition(), !noChange);

                        if (listener != null) {
                            boolean editing = false;
                            for (int i = 0; i < editedFlags.size(); i++) {
                                if (editedFlags.get(i)) { editing = true; break; }
                            }
                            listener.onEditStateChanged(editing);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Same tracking as the score box, checked against the same originalScores entry, since
            // only one of the two boxes is visible in a row.
            edtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (currentDetail == null) return;
                    if(!currentDetail.isExempted() && currentDetail.isScoreEdit()) {
                        String oldValue = originalScores.get(getAdapterPosition());
                        if (oldValue == null)
                            return;
                        boolean noChange = oldValue.equalsIgnoreCase(s.toString());
                        editedFlags.append(getAdapterPosition(), !noChange);

                        if (listener != null) {
                            boolean editing = false;
                            for (int i = 0; i < editedFlags.size(); i++) {
                                if (editedFlags.get(i)) { editing = true; break; }
                            }
                            listener.onEditStateChanged(editing);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // From API 21 on, focus no longer opens the soft keyboard. Earlier versions use touch
            // handlers that only request focus and return true, which consumes the touch so the
            // EditText's own touch handling, which normally shows the soft keyboard, does not run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
                edtComment.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener(this::onTouchFocus);
                edtComment.setOnTouchListener(this::onCommentTouchFocus);
            }
        }

        /**
         * A tap on the row outside its fields clears the selection without rebinding and passes
         * NO_POSITION to the listener.
         */
        private void onItemClick(View v) {
            if (listener != null) {
                selectedPosition = RecyclerView.NO_POSITION;
                listener.showKeyboard(null, false, false, false
                        , InputType.OTHER, RecyclerView.NO_POSITION);
            }
        }

        private boolean onTouchFocus(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }
        private boolean onCommentTouchFocus(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }

        /**
         * On focus loss, the field's text is written back to the row's detail. On focus gain, the
         * field's text is selected, the row becomes selected and the keyboard is requested.
         */
        @OnFocusChange({R.id.edInputScore, R.id.edtComment})
        void onFocusChanged(EditText v, boolean hasFocus) {
            updateFonts(hasFocus);
            if (!hasFocus) {
                // A visible score box means a numeric row: the text is formatted for columnType,
                // stored in the detail and put back into the box. Setting the text fires the
                // watcher again, so the edited flag is then based on the formatted value.
                if (edInputScore.getVisibility() == View.VISIBLE) {
                    try {
                        String valueFormated = NumberUtil.formatDecimal(v.getText().toString(), columnType);
                        currentDetail.setScoreValue(valueFormated);
                        edInputScore.setText(valueFormated);
                        edInputScore.setSelection(valueFormated.length());
                    } catch (Exception e) {
                        AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "onFocusChanged", e);
                    }
                } else {
                    String valueFormated = v.getText().toString();
                    currentDetail.setScoreValue(valueFormated);
                    edtComment.setText(valueFormated);
                    edtComment.setSelection(valueFormated.length());
                }
                return;
            }
            // Returns early when this same field at the selected row regains focus, for example
            // after a rebind, so showKeyboard is not repeated.
            if (selectedPosition == getAdapterPosition() && focusedView == v) return;
            focusedView = v;
            try {
                if (v.getText() != null && v.getText().length() > 0) {
                    // Selects all existing text in the field.
                    v.setSelection(0, v.getText().length());
                }
                selectedPosition = getAdapterPosition();

                InputType type = InputType.fromCode(columnType);

                // Tells the keyboard whether any editable row exists after or before this one,
                // using the same walk as hasEditableFrom.
                boolean nextEditable = hasEditableFrom(getAdapterPosition() + 1, true);
                boolean prevEditable = hasEditableFrom(getAdapterPosition() - 1, false);

                listener.showKeyboard(v, true, nextEditable, prevEditable, type, getAdapterPosition());
            } catch (Exception e) {
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
            }
        }

        /**
         * Edited rows stay bold with the marker fully opaque whether focused or not. Unedited rows
         * are bold and opaque only while focused, and otherwise regular at half opacity. The
         * column description always uses the regular font.
         */
        private void updateFonts(boolean hasFocus) {
            Typeface font;
            // A position with no flag reads as false.
            boolean edited = editedFlags.get(getAdapterPosition());
            if (edited) {
                vDefine.setAlpha(1f);
                font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                vDefine.setAlpha(hasFocus ? 1f : 0.5f);
                font = ResourcesCompat.getFont(this.itemView.getContext(), hasFocus ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }
            tvColumnName.setTypeface(font);
            tvColumnDesc.setTypeface(ResourcesCompat.getFont(this.itemView.getContext(), R.font.sf_pro_text_regular));
            edInputScore.setTypeface(font);
            tvComment.setTypeface(font);
            edtComment.setTypeface(font);
        }

        public void bind(StudentScoreFieldDetail d) {
            // An exempted row's comment box is disabled, has no hint and gets a gray background;
            // any other row gets the hint and no background.
            if (!d.isExempted()) {
                edtComment.setEnabled(true);
                edtComment.setHint("Nhập nhận xét");
                edtComment.setBackgroundResource(0);
            } else {
                edtComment.setEnabled(false);
                edtComment.setHint("");
                edtComment.setBackgroundResource(R.drawable.background_gray);
            }

            currentDetail = d;
            // Field type 1 gives 3. Field type 2 gives 1, except in the old layout without gdtx,
            // where code "M" (any case) gives 0. Any other type gives -1. For example, type 2 with
            // code "m", the old layout and gdtx false gives 0.
            if (d.getFieldType() == 1) columnType = 3;
            else if (d.getFieldType() == 2) {
                if(AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)
                        || gdtx) {
                    columnType = 1;
                }else {
                    columnType = "M".equalsIgnoreCase(d.getFieldCode()) ? 0 : 1;
                }
            }
            else columnType = -1;
            // Types 1 and 2 are numeric rows that show the score box; every other type is a
            // comment row.
            if (d.getFieldType() == 1 || d.getFieldType() == 2) {
                if (AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)) {
                    // In the new layout the labels depend on the field code; any unmatched code
                    // picks one of two labels depending on whether the field name equals "TBM_HK".
                    switch (d.getFieldCode()) {
                        case "TX":
                            tvColumnName.setText(d.getScoreName());
                            tvColumnDesc.setText(d.getFieldName());
                            break;
                        case "GK":
                            tvColumnName.setText(d.getFieldName());
                            tvColumnDesc.setText(itemView.getContext().getString(R.string.score_list_gk_col_text));
                            break;
                        case "CK":
                            tvColumnName.setText(d.getFieldName());
                            tvColumnDesc.setText(itemView.getContext().getString(R.string.score_list_ck_col_text));
                            break;
                        default:
                            tvColumnName.setText(d.getFieldName().equals("TBM_HK") ? itemView.getContext().getString(R.string.score_list_tbm_hk_col_text) : itemView.getContext().getString(R.string.score_list_tbm_cn_col_text));
                            tvColumnDesc.setText(itemView.getContext().getString(R.string.score_list_tbm_col_text));
                    }
                } else {
                    tvColumnName.setText(d.getScoreName());
                    tvColumnDesc.setText(d.getFieldName());
                }
                tvColumnName.setVisibility(View.VISIBLE);
                tvColumnDesc.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.GONE);
                try {
                    // An exempted row shows "MG" instead of its score; an empty score becomes an
                    // empty string.
                    String scoreValue = d.isExempted() ? "MG" : (TextUtils.isEmpty(d.getScoreValue()) ? "" : d.getScoreValue());
                    edInputScore.setText(scoreValue);
                } catch (Exception e) {
                    AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "bindView", e);
                }
                edInputScore.setVisibility(View.VISIBLE);
                edtComment.setVisibility(View.GONE);
            } else {
                // The label depends on whether the score name is "NX_CN".
                tvComment.setText(d.getScoreName().equals("NX_CN") ? itemView.getContext().getString(R.string.score_list_nx_cn_col_text) : itemView.getContext().getString(R.string.score_list_nx_hk_col_text));
                tvComment.setVisibility(View.VISIBLE);
                tvColumnName.setVisibility(View.GONE);
                tvColumnDesc.setVisibility(View.GONE);
                try {
                    String scoreValue = d.isExempted() ? "MG" : (TextUtils.isEmpty(d.getScoreValue()) ? "" : d.getScoreValue());
                    // An exempted comment row, whose box was disabled above, gets no text set
                    // here.
                    if(edtComment.isEnabled()) {
                        edtComment.setText(scoreValue);
                    }
                } catch (Exception e) {
                    AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "bindView", e);
                }
                // INVISIBLE keeps the score box's space in the layout, and onFocusChanged checks
                // for VISIBLE to choose the comment path.
                edInputScore.setVisibility(View.INVISIBLE);
                edtComment.setVisibility(View.VISIBLE);
            }

            // Puts the cursor at the end of the score text.
            edInputScore.setSelection(edInputScore.getText().length());


            try {
                // The marker background follows the trimmed field code, with a separate set of
                // codes for each layout. In the new layout an unmatched code gets the comment
                // drawable; in the old layout it keeps whatever background the view already had.
                if (AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)) {
                    if ("TX".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_mieng);
                    } else if ("GK".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_15phut);
                    } else if ("CK".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_1tiet);
                    } else if ("TBM_HK".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_hocky);
                    } else if ("TBM_CN".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_tbm);
                    } else {
                        vDefine.setBackgroundResource(R.drawable.ic_score_list_comment);
                    }
                } else {
                    if ("M".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_mieng);
                    } else if ("P".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_15phut);
                    } else if ("V".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_1tiet);
                    } else if ("HK".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_hocky);
                    } else if ("TBM".equals(d.getFieldCode().trim())) {
                        vDefine.setBackgroundResource(R.drawable.bg_score_tbm);
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "bindView", e);
            }
            // updateFonts below sets the final opacity, raising it to 1 for edited rows.
            vDefine.setAlpha(0.5f);

            boolean editable = false;
            try {
                editable = d.isScoreEdit() && !d.isExempted();
            } catch (Exception e) {
                AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "bindView", e);
            }
            // The status icon appears only on rows that cannot be edited.
            ivColumnStatus.setVisibility(editable ? View.GONE : View.VISIBLE);

            // Locked rows can neither take focus nor be typed into, which matches how
            // moveSelection and hasEditableFrom skip them.
            edInputScore.setEnabled(editable);
            edInputScore.setFocusable(editable);
            edInputScore.setFocusableInTouchMode(editable);

            edtComment.setEnabled(editable);
            edtComment.setFocusable(editable);
            edtComment.setFocusableInTouchMode(editable);

            // Draws the unfocused state; a focus request below updates it through onFocusChanged.
            updateFonts(false);

            boolean isSelected = selectedPosition == getAdapterPosition();
            // Row 0 is forced to take focus once when auto-focus was requested.
            boolean forceFirst = autoFocusFirst && getAdapterPosition() == 0;
            if ((isSelected || forceFirst) && editable) {
                // The flag is cleared by whichever row first takes focus through this branch, even
                // a selected row other than 0. If row 0 is not editable, the flag stays set.
                if (autoFocusFirst) {
                    autoFocusFirst = false;
                }
                // Focus goes to whichever box this row shows, which then leads to showKeyboard
                // through onFocusChanged.
                EditText target = edInputScore.getVisibility() == View.VISIBLE
                        ? edInputScore : edtComment;
                target.requestFocus();
            }
        }
    }

    /**
     * Only the first call loads data. It keeps the list returned by getStudentScoreFieldDetails,
     * records each row's original value and marks every row unedited. Later calls ignore their
     * argument and just refresh.
     */
    public void setData(StudentScoreField field) {
        if (dataLoaded) {
            notifyDataSetChanged();
            return;
        }

        dataLoaded = true;
        this.details = field.getStudentScoreFieldDetails();
        this.gdtx = field.isGdtx();
        for (int i = 0; i < details.size(); i++) {
            try {
                StudentScoreFieldDetail detail = details.get(i);
                String oldValue = TextUtils.isEmpty(detail.getScoreValue()) ? "" : detail.getScoreValue();
                originalScores.append(i, oldValue);
            } catch (Exception e) {
                originalScores.append(i, "");
                AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "setDataList", e);
            }
            editedFlags.append(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the current list and then switches to the new field's list. originalScores,
     * editedFlags and gdtx keep what setData recorded, and no change notification is sent.
     */
    public void replaceData(StudentScoreField field) {
        this.details.clear();
        this.details = field.getStudentScoreFieldDetails();
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }
}
