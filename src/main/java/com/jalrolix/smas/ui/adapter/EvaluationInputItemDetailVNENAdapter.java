/*
 * Feeds a RecyclerView of evaluation entries. The three keys NHAN_XET_MON_HOC, BIEU_HIEN_NOI_BAT
 * and NOI_DUNG_CHUA_HOAN_THANH get a text row that is stored unformatted, and every other key gets
 * a score row that is formatted on focus loss. setDataList records each entry's starting value in
 * originalScores; each row's text watcher compares the live text against it, stores the result in
 * changedFlags and tells the OnScoreActionListener whether any row differs. Selection is shared
 * state: moveSelection or a focus event sets selectedPosition, a redraw makes the matching
 * editable row request focus, and that focus event asks the listener for its custom keyboard.
 * refreshScores makes the current values the new baseline.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.model.EvaluationVNENType;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class EvaluationInputItemDetailVNENAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries in display order; selectedPosition and the keys of changedFlags and originalScores
     * are indexes into this list.
     */
    private List<EvaluationPupilVNENListPupilsEvaluation> items;

    private boolean secondaryMode;
    /**
     * showKeyboard is called with show false, a null view and position -1 when a row background is
     * clicked. It is called with show true, plus whether an editable row exists after and before,
     * when a field gains focus. onSelectionChanged is called only from moveSelection.
     */
    public interface OnScoreActionListener {
        void showKeyboard(View editText, boolean show, boolean hasNext, boolean hasPrev, CustomNewScoreInputKeyboard.InputType inputType, int position);

        void onSelectionChanged(int position);

        void onDirtyChanged(boolean dirty);
    }
    /**
     * Shared by both holder types: the EditText that last gained focus. Together with
     * selectedPosition it marks a repeat focus event for the row that is already selected.
     */
    private View lastFocusedView;

    private boolean focusOnBind;

    private OnScoreActionListener listener;
    /**
     * Read in the score row's bind to choose its keyboard type.
     */
    private int inputMode;
    /**
     * Disables every row in bind, on top of each entry's own lock and exemption.
     */
    private boolean readOnly;
    /**
     * Set by the first non-empty setDataList. While it is true, later calls keep the current items
     * and only redraw; setLoaded(false) allows a new list to be loaded.
     */
    private boolean loaded;
    /**
     * With selectedPosition at -1 no row matches it in bind, so no row requests focus from the
     * selection on the redraw.
     */
    public void resetSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }
    /**
     * Adapter position of the selected row, or -1 for none.
     */
    private int selectedPosition = -1;
    /**
     * Per-position flag that is true while a row's text differs from its original value. Keys run
     * from 0 to size-1, so the watchers can scan them by index.
     */
    private SparseBooleanArray changedFlags = new SparseBooleanArray();
    /**
     * Returns the adapter's own list, the same one onBindViewHolder reads, not a copy.
     */
    public List<EvaluationPupilVNENListPupilsEvaluation> getItems() {
        return items;
    }
    /**
     * Value each row had when last loaded or refreshed. Null values become an empty string, and
     * exempt entries get 'MG' except under the three comment keys, which get an empty string.
     */
    private SparseArray<String> originalScores = new SparseArray<>();

    /**
     * Moves the selection to the nearest editable row in the given direction; if there is none,
     * the selection, listener and views are left unchanged. Example: selectedPosition 2, rows 3
     * and 4 locked, row 5 editable, next true: pos steps through 3, 4 and 5, and the selection
     * becomes 5. With selectedPosition -1, row 0 is tried first.
     */
    public void moveSelection(boolean next) {
        int pos = selectedPosition;

        boolean found = false;

        if (next) {
            // The check runs after each increment, so the last try is getItemCount(), which is out
            // of range and gives false.
            while (!found && pos < getItemCount()) {
                pos++;
                found = isEditable(pos);
            }
        } else {
            // Stepping back from row 0 tries -1, which is rejected and ends the loop.
            while (!found && pos >= 0) {
                pos--;
                found = isEditable(pos);
            }
        }

        if (!found) {
            return;
        }

        selectedPosition = pos;

        if (listener != null) {
            listener.onSelectionChanged(pos);
        }

        // The full redraw lets the new row request focus in bind; its view differs from
        // lastFocusedView, so onFocusChanged goes on to call showKeyboard.
        notifyDataSetChanged();
    }

    /**
     * Checks only lock and exemption, while readOnly is applied separately in bind. An index
     * outside the list, a null entry or an exception from the entry all give false.
     */
    private boolean isEditable(int position) {
        try {
            if (position < items.size() && position >= 0) {
                EvaluationPupilVNENListPupilsEvaluation pupil = items.get(position);
                if (pupil == null) return false;
                return !pupil.isLock() && !pupil.isExemption();
            } else {
                return false;
            }
        } catch (Exception e){
            AppLogger.logException(EvaluationInputItemDetailVNENAdapter.class.getSimpleName(), "isEditable", e);
            return false;
        }
    }

    // Walks from position in the given direction, skipping locked and exempt items, until an editable one is found
    private boolean findEditable(int position, boolean next) {
        // Returns true as soon as an editable entry is reached, and false on leaving the list or
        // meeting a null entry. Example: position 4 locked, 5 exempt, 6 editable, next true: the
        // calls visit 4, 5 and 6 and return true. Recursion depth grows with each row skipped.
        try {
            if (position < items.size() && position >= 0){
                EvaluationPupilVNENListPupilsEvaluation pupilEvaluation = items.get(position);
                if (pupilEvaluation == null) {
                    return false;
                }

                if (pupilEvaluation.isLock() || pupilEvaluation.isExemption()) {
                    return findEditable(!next ? position - 1 : position + 1, next);
                }

                return !pupilEvaluation.isExemption() && !pupilEvaluation.isLock();
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputItemDetailVNENAdapter.class.getSimpleName(), "hasEditable", e);
            return false;
        }
    }

    /**
     * One-shot flag. It is cleared only when an editable row matching focusOnBind && getAdapterPosition() == 0
     * actually requests focus in bind.
     */
    public void setFocusOnBind(boolean focusOnBind) {
        this.focusOnBind = focusOnBind;
    }

    /**
     * Starts with an empty list, so no rows show until setDataList supplies entries.
     */
    public EvaluationInputItemDetailVNENAdapter(OnScoreActionListener listener, int inputMode, boolean secondaryMode) {
        this.listener = listener;
        items = new ArrayList<>();
        this.inputMode = inputMode;
        this.secondaryMode = secondaryMode;
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    /**
     * Returns false and changes nothing, not even readOnly, for an empty list. Otherwise it stores
     * readOnly; on the first load it also copies the list, records each original value and clears
     * each changed flag.
     */
    public boolean setDataList(List<EvaluationPupilVNENListPupilsEvaluation> list, boolean readOnly) {
        if (list.isEmpty()) {
            return false;
        }

        this.readOnly = readOnly;

        // Already loaded: only redraw the data already in memory
        if (loaded) {
            notifyDataSetChanged();
            return true;
        } else {
            loaded = true;
            items.clear();
            items.addAll(list);
        }

        // Originals follow what bind displays. An exempt score row shows 'MG' and is recorded as
        // 'MG', so the watcher that fires during bind does not mark it dirty.
        for (int i = 0; i < items.size(); i++) {
            try {
                EvaluationPupilVNENListPupilsEvaluation pupil = items.get(i);
                String value = TextUtils.isEmpty(pupil.getValue()) ? "" : pupil.getValue();

                if (pupil.isExemption()) {
                    String nxdgOrBien = (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name()) || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name())) || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name()))) ? "" :
                            "MG";
                    value = nxdgOrBien;
                }

                originalScores.append(i, value);
            } catch (Exception e) {
                // An entry that throws, such as an exempt one with a null key, still gets an empty
                // original, so its watcher has a value to compare against.
                originalScores.append(i, "");
                AppLogger.logException(EvaluationInputItemDetailVNENAdapter.class.getSimpleName(), "setDataList", e);
            }

            // Every position gets a clean flag, so the watchers' scan from 0 finds a key for each
            // row.
            changedFlags.append(i, false);
        }

        notifyDataSetChanged();

        return true;
    }

    @Override
    public int getItemViewType(int position) {
        EvaluationPupilVNENListPupilsEvaluation pupil = items.get(position);
        // Type 1 is used for the three comment keys and type 2 for any other key; the comparison
        // ignores case.
        if (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name()) || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name())) || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name()))) {
            return 1;
        }
        return 2;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder) {
            EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder viewHolder= (EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder) holder;
            viewHolder.bind(getItems().get(position));
        } else if(holder instanceof EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder) {
            EvaluationInputNXDGVNENViewHolder viewHolder= (EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder) holder;
            viewHolder.bind(getItems().get(position));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // Type 1 inflates the comment layout with its holder, and any other type gets the score
        // layout.
        if(viewType == 1) {
           view=inflater.inflate(R.layout.item_evaluation_vnen_input_nxdg_of_student, parent, false);
            return new EvaluationInputNXDGVNENViewHolder(view);
        } else {
            view=inflater.inflate(R.layout.item_evaluation_vnen_input_of_student, parent, false);
            return new EvaluationInputVNENViewHolder(view);
        }
    }
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
    /**
     * Score row: edits go through the keyboard type chosen in bind, and the text is reformatted
     * with NumberUtil when the field loses focus.
     */
    class EvaluationInputVNENViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.edInputScore)
        EditText edInputScore;
        @BindView(R.id.vDefine)
        View vDefine;

        @BindView(R.id.ivColumnStatus)
        View ivColumnStatus;
        /**
         * Chosen in bind; its code also selects the format used on focus loss.
         */
        private CustomNewScoreInputKeyboard.InputType keyboardType;
        /**
         * Entry currently bound. The text watcher checks its lock state, and focus loss writes the
         * final text into it.
         */
        private EvaluationPupilVNENListPupilsEvaluation pupil;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputVNENViewHolder(View view) {
            super(view);

            // Tells RecyclerView not to place this holder in its pool for reuse.
            setIsRecyclable(false);
            ButterKnife.bind(this, view);

            vDefine.setVisibility(View.VISIBLE);

            // A click on the row outside the field clears the selection and asks the listener to
            // hide the keyboard.
            view.setOnClickListener(this::onItemClicked);

            // Registered once per holder. It reads pupil and getAdapterPosition at each change, so
            // it always works on the row currently bound.
            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (pupil != null && !pupil.isLock()) {
                        // Null when no original exists for the position, for example before
                        // setDataList or when the holder has no adapter position (-1); no flag is
                        // updated then.
                        String originalScore = originalScores.get(getAdapterPosition());

                        if (originalScore == null) {
                            return;
                        }

                        // The comparison ignores case, so 'mg' typed over an original 'MG' is not
                        // dirty.
                        boolean dirty = !originalScore.equalsIgnoreCase(s.toString());
                        changedFlags.append(getAdapterPosition(), dirty);
                        if (listener != null) {
                            boolean allInputsChanged = false;

                            // The listener receives true when any row is flagged, not only this
                            // one.
                            for (int i = 0; i < changedFlags.size(); i++) {
                                if (changedFlags.get(i)) {
                                    allInputsChanged = true;
                                    break;
                                }
                            }

                            listener.onDirtyChanged(allInputsChanged);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Keeps the system soft keyboard from opening on focus, since the listener shows the
            // custom keyboard instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                // Before API 21 the touch handler requests focus and consumes the touch.
                edInputScore.setOnTouchListener(this::onTouch);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private boolean onTouch(View v, MotionEvent event) {
            // Returning true means the EditText never handles the touch itself.
            v.requestFocus();
            return true;
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                selectedPosition = -1;
                listener.showKeyboard(null, false, false, false, null, -1);
            }
        }

        /**
         * On gaining focus, selects all text so the next input replaces it, makes this row the
         * selection and asks the listener for the keyboard. On losing focus, formats the text and
         * stores it in the entry.
         */
        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText view, boolean hasFocus) {
            updateTypeface(hasFocus);

            if (hasFocus) {
                // A repeat focus event for the row that is already selected and focused stops
                // after the typeface update.
                if (selectedPosition == getAdapterPosition() && lastFocusedView == view) {
                    return;
                }

                lastFocusedView = view;

                try {
                    if (view.getText() != null && view.getText().length() > 0) {
                        view.setSelection(0, view.getText().length());
                    }

                    selectedPosition = getAdapterPosition();

                    // hasNext and hasPrev come from findEditable, starting one row after and one
                    // row before this one.
                    listener.showKeyboard(view, true, findEditable(getAdapterPosition() + 1, true), findEditable(getAdapterPosition() - 1, false), keyboardType, getAdapterPosition());
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputVNENAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                try {
                    // setText below fires the text watcher, so the dirty flag is recomputed
                    // against the formatted text. If formatting throws, the entry keeps its
                    // previous value.
                    String value = NumberUtil.formatDecimal(view.getText().toString(), keyboardType.getCode());
                    pupil.setValue(value);
                    edInputScore.setText(value);
                    edInputScore.setSelection(value.length());
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputVNENAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            }
        }

        /**
         * Bold whenever the row is dirty; otherwise bold only while focused. Applied to both the
         * name and the input.
         */
        private void updateTypeface(boolean bold) {
            Typeface typeface;

            if (changedFlags.get(getAdapterPosition())) {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                typeface = ResourcesCompat.getFont(itemView.getContext(), bold ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }

            tvStudentName.setTypeface(typeface);
            edInputScore.setTypeface(typeface);
        }

        public void bind(EvaluationPupilVNENListPupilsEvaluation pupil) {
            // When the key maps to NONE, the background is left as it was.
            EvaluationVNENType evaluationPupil = EvaluationVNENType.from(pupil.getKey());
            if (evaluationPupil != EvaluationVNENType.NONE) {
                vDefine.setBackgroundResource(evaluationPupil.getResId());
            }
            // Set before setText, so the watcher fired by setText sees this row's entry.
            this.pupil = pupil;
            // inputMode 1 with secondaryMode gives EVALUATION_SECONDARY, and inputMode 1 without
            // it gives DOUBLE; any other inputMode gives EVALUATION_PRIMARY_NLPC.
            keyboardType = inputMode == 1 ? secondaryMode ? CustomNewScoreInputKeyboard.InputType.EVALUATION_SECONDARY : CustomNewScoreInputKeyboard.InputType.DOUBLE
                    : CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY_NLPC;

            tvStudentName.setText(pupil.getType());

            // Exempt rows display 'MG', which matches the original recorded for them.
            edInputScore.setText(pupil.isExemption() ? "MG" : pupil.getValue());

            // Only editable fields can take focus, so focus requests pass over locked, exempt and
            // read-only rows.
            boolean editable = !readOnly && !pupil.isLock() && !pupil.isExemption();

            edInputScore.setEnabled(editable);
            edInputScore.setFocusable(editable);
            edInputScore.setFocusableInTouchMode(editable);
            edInputScore.setSelection(edInputScore.getText().length());

            // The status icon shows only for locked rows.
            ivColumnStatus.setVisibility(!pupil.isLock() ? View.GONE : View.VISIBLE);

            updateTypeface(false);

            // Focus goes to the selected row, or to row 0 once while focusOnBind is set.
            // requestFocus then triggers onFocusChanged and the keyboard.
            if ((selectedPosition == getAdapterPosition() || (focusOnBind && getAdapterPosition() == 0)) && editable) {
                focusOnBind = false;

                edInputScore.requestFocus();
            }
        }
    }

    /**
     * Comment row: shows the entry's text as typed, asks for the OTHER keyboard type and stores
     * the raw text on focus loss.
     */
    class EvaluationInputNXDGVNENViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.status)
        View status;

        @BindView(R.id.coverView)
        View coverView;

        @BindView(R.id.vDefine)
        View vDefine;
        @BindView(R.id.nxdg)
        EditText nxdg;
        @BindView(R.id.lineBottom)
        View lineBottom;
        @BindView(R.id.ivColumnStatus)
        View ivColumnStatus;

        private EvaluationPupilVNENListPupilsEvaluation pupil;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputNXDGVNENViewHolder(View view) {
            super(view);

            setIsRecyclable(false);
            ButterKnife.bind(this, view);

            vDefine.setVisibility(View.VISIBLE);

            // The status and cover views of this layout are hidden on every row.
            status.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);

            tvStudentName.setTextSize(17);

            view.setOnClickListener(this::onItemClicked);

            // Same dirty tracking as the score row's watcher, keyed by this row's adapter
            // position.
            nxdg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (pupil != null && !pupil.isLock()) {
                        String originalScore = originalScores.get(getAdapterPosition());

                        if (originalScore == null) {
                            return;
                        }

                        boolean dirty = !originalScore.equalsIgnoreCase(s.toString());
                        changedFlags.append(getAdapterPosition(), dirty);
                        if (listener != null) {
                            boolean allInputsChanged = false;

                            for (int i = 0; i < changedFlags.size(); i++) {
                                if (changedFlags.get(i)) {
                                    allInputsChanged = true;
                                    break;
                                }
                            }

                            listener.onDirtyChanged(allInputsChanged);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nxdg.setShowSoftInputOnFocus(false);
            } else {
                nxdg.setOnTouchListener(this::onTouch);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private boolean onTouch(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                selectedPosition = -1;
                listener.showKeyboard(null, false, false, false, null, -1);
            }
        }

        /**
         * Unlike the score row, gaining focus puts the cursor at the end instead of selecting all.
         * selectedPosition is set only after the listener call, and losing focus stores the text
         * without formatting.
         */
        @OnFocusChange(R.id.nxdg)
        void onFocusChanged(EditText view, boolean hasFocus) {
            updateTypeface(hasFocus);

            if (hasFocus) {
                if (selectedPosition == getAdapterPosition() && lastFocusedView == view) {
                    return;
                }

                lastFocusedView = view;

                try {
                    if (view.getText() != null && view.getText().length() > 0) {
                        view.setSelection(view.getText().length());
                    }

                    int position = getAdapterPosition();

                    if (listener != null) {
                        listener.showKeyboard(view, true, findEditable(position + 1, true), findEditable(position - 1, false), CustomNewScoreInputKeyboard.InputType.OTHER, position);
                    }

                    selectedPosition = position;
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                try {
                    String value = view.getText().toString();
                    pupil.setValue(value);
                    nxdg.setText(value);
                    nxdg.setSelection(value.length());
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            }
        }

        /**
         * The field also grows from 12 to 16 scaled pixels while focused, while only the name's
         * typeface changes.
         */
        private void updateTypeface(boolean bold) {
            nxdg.setTextSize(bold ? 16 : 12);
            Typeface typeface;

            if (changedFlags.get(getAdapterPosition())) {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                typeface = ResourcesCompat.getFont(itemView.getContext(), bold ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }

            tvStudentName.setTypeface(typeface);
        }

        public void bind(EvaluationPupilVNENListPupilsEvaluation pupil) {
            EvaluationVNENType evaluationPupil = EvaluationVNENType.from(pupil.getKey());
            if (evaluationPupil != EvaluationVNENType.NONE) {
                vDefine.setBackgroundResource(evaluationPupil.getResId());
            }
            this.pupil = pupil;

            tvStudentName.setText(pupil.getType());
            boolean editable = !readOnly && !pupil.isLock() && !pupil.isExemption();
            nxdg.setText(pupil.getValue());
            nxdg.setEnabled(editable);
            nxdg.setFocusable(editable);
            nxdg.setFocusableInTouchMode(editable);
            nxdg.setSelection(nxdg.getText().length());

            ivColumnStatus.setVisibility(!pupil.isLock() ? View.GONE : View.VISIBLE);

            // The selected row stays enlarged and bold after a redraw.
            updateTypeface(selectedPosition == getAdapterPosition());

            if ((selectedPosition == getAdapterPosition() || (focusOnBind && getAdapterPosition() == 0)) && editable) {
                focusOnBind = false;

                nxdg.requestFocus();
            }
        }
    }
    /**
     * Makes the current values the new originals. Every changed flag is reset, originals are
     * rebuilt with the same empty and 'MG' rules as setDataList, and all rows are redrawn, so a
     * row counts as dirty again only when it is edited after this call.
     */
    public void refreshScores() {
        for (int i = 0; i < items.size(); i++) {
            try {
                changedFlags.put(i, false);

                EvaluationPupilVNENListPupilsEvaluation pupil = items.get(i);
                String value = TextUtils.isEmpty(pupil.getValue()) ? "" : pupil.getValue();

                if (pupil.isExemption()) {
                    String bien = (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name())
                            || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name()))
                            || (pupil.getKey().equalsIgnoreCase(EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name()))) ? "" : "MG";
                    value = bien;
                }

                originalScores.append(i, value);
            } catch (Exception e) {
                AppLogger.logException(EvaluationInputItemDetailVNENAdapter.class.getSimpleName(), "updateSaveScore", e);
                originalScores.append(i, "");
            }
        }

        notifyDataSetChanged();
    }
}
