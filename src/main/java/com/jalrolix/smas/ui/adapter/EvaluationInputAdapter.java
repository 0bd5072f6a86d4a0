/*
 * Shows one row per student in a RecyclerView, each row holding the value of the single evaluation
 * field picked by fieldCode, entered through a custom keyboard. The constructor sets keyboardType,
 * and keyboardType decides the row layout and holder type: OTHER gives the NXDG row, any other
 * value gives the plain score row. setDataList filters the list and records a baseline value for
 * each position in savedValues. Text watchers compare what is typed against that baseline, set
 * editedFlags and report the overall result through onEditedChanged. focusedPosition is shared by
 * all rows and drives refocusing after every notifyDataSetChanged. moveFocus, resetFocus and
 * saveAllValues change this shared state and then rebind the whole list.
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

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import androidx.core.content.res.ResourcesCompat;
import app.util.AppLogger;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

public class EvaluationInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnScoreInputListener listener;
    private List<ScoreListEvaluationDataVNEN> dataList;
    /**
     * Compared with each student's field codes ignoring case; the constructor calls equals on it,
     * so it must not be null.
     */
    private String fieldCode;
    private boolean readOnly;
    /**
     * Stays null when periodType is not 1 to 6 and fieldCode is not "NX".
     */
    private CustomNewScoreInputKeyboard.InputType keyboardType;

    /**
     * -1 means no row is focused. Each bind requests focus on the row whose getAdapterPosition() equals this value,
     * so focus survives a full refresh.
     */
    private int focusedPosition = -1;
    /**
     * Maps student id to that NXDG row's cover view, so a focused row can activate only its own
     * cover; it is emptied before each full refresh and refilled as rows bind.
     */
    private LongSparseArray<View> coverViews = new LongSparseArray<>();
    /**
     * Keyed by adapter position; true while the row's text differs from its savedValues baseline,
     * ignoring case.
     */
    private SparseBooleanArray editedFlags = new SparseBooleanArray();
    /**
     * Baseline value per position, set in setDataList and saveAllValues; a null entry makes the
     * text watchers ignore that row.
     */
    private SparseArray<String> savedValues = new SparseArray<>();//ban dau

    public interface OnScoreInputListener {

        void onInputFocused(View view, boolean hasFocus, boolean hasForwardFocus, boolean hasBackwardFocus,
                            CustomNewScoreInputKeyboard.InputType keyboardType, int position);

        void onEditedChanged(boolean hasEdited);

        void onPositionChanged(int position);
    }

    /**
     * For example, periodType 4 with fieldCode "TD" gives EVALUATION_PRIMARY_NLPC, while fieldCode
     * "NX" always gives OTHER, whatever the periodType.
     */
    public EvaluationInputAdapter(OnScoreInputListener listener, boolean readonly, int periodType, String fieldCode) {
        this.listener = listener;
        this.readOnly = readonly;
        this.fieldCode = fieldCode;
        switch (periodType) {
            case 1:
                keyboardType = CustomNewScoreInputKeyboard.InputType.INTEGER;
                break;
            case 2:
                keyboardType = CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                keyboardType = CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY_NLPC;
                break;
            default:
                break;
        }
        if (fieldCode.equals("NX")) {
            keyboardType = CustomNewScoreInputKeyboard.InputType.OTHER;
        }
        this.dataList = new ArrayList<>();
    }

    class EvaluationInputViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.edInputScore)
        EditText edInputScore;
        @BindView(R.id.lineEnd)
        View lineEnd;
        private ListFieldsScoreListEvaluationDataVNEN fieldData = null;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputViewHolder(View itemView) {
            super(itemView);
            // The holder is marked non-recyclable, so RecyclerView does not place it in the shared
            // pool for reuse by other rows.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only editable fields are tracked, and each change is measured against the
                    // baseline saved for this position.
                    if (fieldData != null && fieldData.isFieldEdit()) {//field are editable
                        String oldValue = savedValues.get(getAdapterPosition());
                        // No baseline exists when the student had no matching field in
                        // setDataList, so edits on that row are not counted.
                        if (oldValue == null) {
                            return;
                        }
                        // For example, baseline "7" with typed "8" gives true, and typing "7" back
                        // gives false again. The setText call made in bind fires this same check.
                        boolean isModify = !oldValue.equalsIgnoreCase(s.toString());
                        // When the key already exists, append overwrites it just as put would.
                        editedFlags.append(getAdapterPosition(), isModify);
                        if (listener != null) {
                            boolean hasEdited = false;
                            // The loop reads editedFlags by key i. This matches the index because
                            // setDataList fills keys 0 to size-1.
                            for (int i = 0; i < editedFlags.size(); i++) {
                                if (editedFlags.get(i)) {
                                    hasEdited = true;
                                    break;
                                }
                            }
                            listener.onEditedChanged(hasEdited);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // On API 21 and later the system keyboard is kept from opening on focus. Earlier
            // versions consume the touch and only request focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener(this::onTouchRequestFocus);
            }
        }

        /**
         * A click on the row itself clears the remembered focus and reports an unfocused state
         * with a null view and the OTHER type.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                focusedPosition = -1;
                listener.onInputFocused(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        /**
         * Edited rows are always bold. Unedited rows are bold only while focused and regular
         * otherwise.
         */
        private void updateStyle(boolean isFocused) {
            Typeface tf;

            boolean isEdited = editedFlags.get(getAdapterPosition());
            if (isEdited) {
                tf = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                tf = ResourcesCompat.getFont(itemView.getContext(),
                        isFocused ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }

            tvStudentName.setTypeface(tf);
            edInputScore.setTypeface(tf);
        }

        private boolean onTouchRequestFocus(View view, MotionEvent motionEvent) {
            view.requestFocus();
            return true;
        }

        public void bind(ScoreListEvaluationDataVNEN scoreData) {
            tvStudentName.setText(String.format(Locale.getDefault(), "%d. %s",
                    getAdapterPosition() + 1,
                    scoreData.getStudentname()));
            // Takes the first entry whose code equals fieldCode ignoring case. If no entry
            // matches, fieldData keeps its earlier value, which is null on a new holder.
            for (ListFieldsScoreListEvaluationDataVNEN fieldData : scoreData.getListFieldsScoreListEvalutionDataVNENs()) {
                if (fieldCode.toLowerCase().equals(fieldData.getFieldCode().toLowerCase())) {
                    this.fieldData = fieldData;
                    break;
                }
            }
            edInputScore.setText(fieldData != null ? fieldData.getFieldValue() : "");
            // The row is editable only when the adapter is not read-only and the field exists, is
            // editable and is not exempted. Disabled rows cannot take focus.
            boolean isEditable = !readOnly && fieldData != null && fieldData.isFieldEdit() && !fieldData.isExempted();
            edInputScore.setEnabled(isEditable);
            edInputScore.setFocusable(isEditable);
            edInputScore.setFocusableInTouchMode(isEditable);

            edInputScore.setSelection(edInputScore.getText().length());
            updateStyle(false);

            // Restores focus on the remembered row after a full refresh has rebound every holder.
            if (focusedPosition == getAdapterPosition()) {
                edInputScore.requestFocus();
            }
            // Only the last row shows lineEnd.
            if (getAdapterPosition() == getItemCount() - 1) {
                lineEnd.setVisibility(View.VISIBLE);
            }
        }

        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText editText, boolean hasFocus) {
            updateStyle(hasFocus);
            try {

                // On gaining focus all text is selected so the next key replaces it. The listener
                // learns whether an editable row exists after and before this one.
                if (hasFocus) {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(0, editText.getText().length());
                    }
                    // For example, at position 3 with row 4 exempted and row 5 editable, the
                    // forward flag is true because hasEditableFrom skips row 4.
                    listener.onInputFocused(editText, true,
                            hasEditableFrom(getAdapterPosition() + 1, true),
                            hasEditableFrom(getAdapterPosition() - 1, false),
                            keyboardType, getAdapterPosition());
                    focusedPosition = getAdapterPosition();
                } else {
                    // On losing focus the text is formatted by NumberUtil using the keyboard
                    // type's code and written to both the model and the input. The setText call
                    // fires the watcher, so the formatted text is what gets compared with the
                    // baseline.
                    String newString = NumberUtil.formatDecimal(editText.getText().toString(), keyboardType.getCode());

                    if (fieldData != null) {
                        fieldData.setFieldValue(newString);
                    }
                    edInputScore.setText(newString);
                    edInputScore.setSelection(newString.length());
                }
            } catch (Exception ex) {
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", ex);
            }
        }
    }

    /**
     * This row is for free-text input and shows a status indicator and a cover view, both of which
     * react to focus.
     */
    class EvaluationInputNXDGViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.coverView)
        View coverView;
        @BindView(R.id.nxdg)
        EditText nxdg;
        @BindView(R.id.lineEnd)
        View lineEnd;
        @BindView(R.id.lineBottom)
        View lineBottom;
        private ScoreListEvaluationDataVNEN scoreData;
        private ListFieldsScoreListEvaluationDataVNEN fieldData;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputNXDGViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
            nxdg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (fieldData != null && fieldData.isFieldEdit()) {//field are editable

                        String oldValue = savedValues.get(getAdapterPosition());
                        if (oldValue == null) {
                            return;
                        }

                        boolean isModify = !oldValue.equalsIgnoreCase(s.toString());
                        editedFlags.append(getAdapterPosition(), isModify);

                        if (listener != null) {
                            boolean hasEdited = false;
                            for (int i = 0; i < editedFlags.size(); i++) {
                                if (editedFlags.get(i)) {
                                    hasEdited = true;
                                    break;
                                }
                            }
                            listener.onEditedChanged(hasEdited);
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
                nxdg.setOnTouchListener(this::onTouchRequestFocus);
            }
        }

        /**
         * resetFocus refreshes the whole list, so every row rebinds with its cover activated,
         * since focusedPosition is -1.
         */
        private void onItemClick(View view) {
            focusedPosition = -1;
            resetFocus();
            if (listener != null) {
                listener.onInputFocused(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        /**
         * A focused row gets a 1.2x status, text size 16 instead of 12, a visible bottom line and
         * the regular font. An unfocused edited row gets bold. Any other row returns early and
         * keeps its current typeface.
         */
        private void updateStyle(boolean isFocused) {
            tvStudentName.setSelected(isFocused);
            status.setScaleX(isFocused ? 1.2f : 1f);
            status.setScaleY(isFocused ? 1.2f : 1f);

            nxdg.setTextSize(isFocused ? 16 : 12);
            lineBottom.setVisibility(isFocused ? View.VISIBLE : View.GONE);
            Typeface tf;
            if (isFocused) {
                tf = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular);
            } else if (editedFlags.get(getAdapterPosition())) {
                tf = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                return;
            }
            tvStudentName.setTypeface(tf);
        }

        @OnFocusChange(R.id.nxdg)
        void onFocusChanged(EditText editText, boolean hasFocus) {
            updateStyle(hasFocus);
            status.setActivated(hasFocus);
            // Gaining focus puts the cursor at the end and informs the listener. It then stores
            // the position and activates only the cover whose key equals this student's id.
            if (hasFocus) {
                status.setSelected(true);
                try {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(editText.getText().length());
                    }
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onInputFocused(editText, true,
                                hasEditableFrom(position + 1, true),
                                hasEditableFrom(position - 1, false),
                                keyboardType, position);
                    }
                    focusedPosition = position;

                    int length = coverViews.size();
                    for (int i = 0; i < length; i++) {
                        long key = coverViews.keyAt(i);
                        View view = coverViews.get(key);
                        if (view != null) {
                            view.setActivated(key == scoreData.getStudentid());
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", ex);
                }
            } else {
                // Losing focus stores the raw text with no number formatting. The status is marked
                // selected when the text is not empty, and this student's cover is deactivated.
                String newString = editText.getText().toString();
                fieldData.setFieldValue(newString);
                status.setSelected(!TextUtils.isEmpty(newString));
                View view = coverViews.get(scoreData.getStudentid());
                if (view != null) {
                    view.setActivated(false);
                }
            }
        }

        private boolean onTouchRequestFocus(View view, MotionEvent motionEvent) {
            view.requestFocus();
            return true;
        }

        public void bind(ScoreListEvaluationDataVNEN scoreData) {
            this.scoreData = scoreData;
            // While no row is focused every cover is activated. Once a row is focused, the covers
            // of the other rows are inactive after a rebind.
            coverView.setActivated(focusedPosition == -1);
            // A later bind for the same student id replaces the earlier entry, so the map keeps
            // one cover per student.
            coverViews.put(scoreData.getStudentid(), coverView);
            for (ListFieldsScoreListEvaluationDataVNEN fieldData : scoreData.getListFieldsScoreListEvalutionDataVNENs()) {
                if (fieldCode.toLowerCase().equals(fieldData.getFieldCode().toLowerCase())) {
                    this.fieldData = fieldData;
                    break;
                }
            }

            tvStudentName.setText(String.format(Locale.getDefault(), "%d. %s",
                    getAdapterPosition() + 1,
                    scoreData.getStudentname()));
            boolean isEditable = !readOnly && fieldData != null && fieldData.isFieldEdit() && !fieldData.isExempted();
            nxdg.setText(fieldData != null ? fieldData.getFieldValue() : "");
            nxdg.setEnabled(isEditable);
            nxdg.setFocusable(isEditable);
            nxdg.setFocusableInTouchMode(isEditable);

            nxdg.setSelection(nxdg.getText().length());
            status.setActivated(false);
            status.setSelected(nxdg.getText().length() > 0);
            // The remembered row is styled as focused before requestFocus, and the focus callback
            // applies the same style.
            updateStyle(focusedPosition == getAdapterPosition());

            if (focusedPosition == getAdapterPosition()) {
                nxdg.requestFocus();
            }
            if (getAdapterPosition() == getItemCount() - 1) {
                lineEnd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left unbound.
        if (holder instanceof EvaluationInputViewHolder) {
            ((EvaluationInputViewHolder) holder).bind(getDataList().get(position));
        } else if (holder instanceof EvaluationInputNXDGViewHolder) {
            ((EvaluationInputNXDGViewHolder) holder).bind(getDataList().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout and the holder must agree, so both are picked by the same keyboardType test.
        View view = inflater.inflate(keyboardType == CustomNewScoreInputKeyboard.InputType.OTHER ? R.layout.item_evaluation_input_nxdg_of_student : R.layout.item_evaluation_input_of_student, parent, false);
        return keyboardType == CustomNewScoreInputKeyboard.InputType.OTHER ? new EvaluationInputNXDGViewHolder(view) : new EvaluationInputViewHolder(view);
    }

    /**
     * check xem o tai vi tri position co nhap duoc khong
     */
    private boolean isEditable(int position) {
        try {
            // A position outside the list returns false, and any exception while reading the row
            // is logged and also gives false.
            if (position < dataList.size() && position >= 0) {
                ScoreListEvaluationDataVNEN markData = dataList.get(position);
                ListFieldsScoreListEvaluationDataVNEN fieldData = null;
                if (markData == null) {
                    return false;
                }
                for (ListFieldsScoreListEvaluationDataVNEN element : markData.getListFieldsScoreListEvalutionDataVNENs()) {
                    if (fieldCode.toLowerCase().equalsIgnoreCase(element.getFieldCode().toLowerCase())) {
                        fieldData = element;
                        break;
                    }
                }

                return fieldData != null && fieldData.isFieldEdit() && !(fieldData).isExempted();
            }
        } catch (Exception ex) {
            AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "isEditable", ex);
        }
        return false;
    }

    /**
     * check xem tu vi tri position (di theo chieu isNext) con o nao nhap duoc khong
     */
    private boolean hasEditableFrom(int position, boolean isNext) {
        try {
            // Walks one step at a time in the given direction, skipping non-editable or exempted
            // rows, until it finds an editable row or leaves the list. For example, going back
            // from 5 with rows 5 and 4 exempted and row 3 editable returns true. A row without a
            // matching field stops the walk with false.
            if (position < dataList.size() && position >= 0) {
                ScoreListEvaluationDataVNEN markData = dataList.get(position);
                ListFieldsScoreListEvaluationDataVNEN fieldData = null;
                if (markData == null) {
                    return false;
                }
                for (ListFieldsScoreListEvaluationDataVNEN element : markData.getListFieldsScoreListEvalutionDataVNENs()) {
                    if (fieldCode.toLowerCase().equalsIgnoreCase(element.getFieldCode().toLowerCase())) {
                        fieldData = element;
                        break;
                    }
                }
                if (fieldData == null) {
                    return false;
                }
                if (!fieldData.isFieldEdit() || fieldData.isExempted()) {
                    // bo qua truong khong dc nhap
                    return hasEditableFrom(position + (isNext ? 1 : -1), isNext);
                }
                return !fieldData.isExempted() && (fieldData).isFieldEdit();
            }

        } catch (Exception ex) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", ex);
        }
        return false;
    }

    /**
     * Old cover views are dropped before notifyDataSetChanged so that the rebinding rows register
     * their current covers.
     */
    private void clearCoversAndRefresh() {
        coverViews.clear();
        notifyDataSetChanged();
    }

    /**
     * set het du lieu moi vao vao list
     */
    public boolean setDataList(List<ScoreListEvaluationDataVNEN> dataList) {
        //add lai vao list tranh truong hop k co field
        List<ScoreListEvaluationDataVNEN> listHS = new ArrayList<>();
        // Students with an empty field list are left out, so positions used everywhere else index
        // this filtered list. A null field list would throw here.
        for (ScoreListEvaluationDataVNEN item : dataList
        ) {
            List<ListFieldsScoreListEvaluationDataVNEN> listFiel = item.getListFieldsScoreListEvalutionDataVNENs();
            if (listFiel.isEmpty()) {
                continue;
            }
            listHS.add(item);
        }
        this.dataList = listHS;
        // The flags and baselines are rebuilt for the new list, so edits made before this call no
        // longer count.
        editedFlags.clear();
        savedValues.clear();

        // An empty result returns false without notifying the RecyclerView.
        if(this.dataList.isEmpty()) {
            return false;
        }
        for (int index = 0; index < this.dataList.size(); index++) {
            try {
                ListFieldsScoreListEvaluationDataVNEN fieldDat = null;
                for (ListFieldsScoreListEvaluationDataVNEN element : this.dataList.get(index).getListFieldsScoreListEvalutionDataVNENs()) {
                    if (fieldCode.toLowerCase().equals(element.getFieldCode().toLowerCase())) {
                        fieldDat = element;
                        break;
                    }
                }
                // The baseline is "" for a matching field with an empty or null value, the stored
                // value otherwise, and null when no field matches.
                String value = null;
                if (fieldDat != null && TextUtils.isEmpty(fieldDat.getFieldValue())) {
                    value = "";
                } else {
                    value = fieldDat != null ? fieldDat.getFieldValue() : value;
                }
                savedValues.append(index, value);
            } catch (Exception ex) {
                // If reading a row fails, its baseline is set to "" so the row is still tracked.
                savedValues.append(index, "");
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "setDataList", ex);
            }
            editedFlags.append(index, false);
        }
        // focusedPosition is not reset here, so a previously focused index regains focus after the
        // refresh.
        clearCoversAndRefresh();
        return true;
    }

    public void resetFocus() {
        focusedPosition = -1;
        clearCoversAndRefresh();
    }

    /**
     * Starts at focusedPosition and steps until isEditable is true. For example, with focus on 2
     * and isNext set, a non-editable 3 and an editable 4 give focusedPosition 4.
     * onPositionChanged(4) then fires, and the rebind focuses row 4. From -1, the forward search
     * starts at 0. When nothing is found the method returns with no change. The loop always ends
     * because isEditable is false outside the list.
     */
    public void moveFocus(boolean isNext) {
        boolean hasFocused = false;
        int index = focusedPosition;

        if (isNext) {
            while (!hasFocused && index < getItemCount()) {
                index++;
                hasFocused = isEditable(index);
            }
        } else {
            while (!hasFocused && index >= 0) {
                index--;
                hasFocused = isEditable(index);
            }
        }

        if (!hasFocused) {
            return;
        }
        this.focusedPosition = index;

        if (listener != null) {
            listener.onPositionChanged(index);
        }
        clearCoversAndRefresh();
    }

    /**
     * Returns the adapter's own list, so changes made through it affect the rows directly.
     */
    public List<ScoreListEvaluationDataVNEN> getDataList() {
        return dataList;
    }

    public List<ScoreListEvaluationDataVNEN> getEditedItems() {
        List<ScoreListEvaluationDataVNEN> editedList = new ArrayList<>();

        // The data is read by index i after the flag is read by key. Both agree because the keys
        // are the positions 0 to size-1.
        for (int i = 0; i < editedFlags.size(); i++) {
            int key = editedFlags.keyAt(i);

            if (editedFlags.get(key))
                editedList.add(dataList.get(i));
        }

        return editedList;
    }

    /**
     * Builds one sentence per non-exempted student in the form " Số N, name, value.". For example,
     * row 0 named An with baseline "8" and INTEGER input gives " Số 1, An, 8.". The value is taken
     * from the current model only when the baseline is not empty. Otherwise, and when the student
     * has no matching field, it is "chưa nhập".
     */
    public String buildSummary() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN = dataList.get(i);
            String value;
            ListFieldsScoreListEvaluationDataVNEN fieldData = null;
            for (ListFieldsScoreListEvaluationDataVNEN elementS : scoreListEvaluationDataVNEN.getListFieldsScoreListEvalutionDataVNENs()) {
                if (fieldCode.toLowerCase().equals(elementS.getFieldCode().toLowerCase())) {
                    fieldData = elementS;
                    break;
                }
            }

            if (fieldData != null) {
                if (fieldData.isExempted()) {
                    continue;
                }

                sb.append(" Số ").append(i + 1)
                        .append(", ")
                        .append(TextUtils.isEmpty(scoreListEvaluationDataVNEN.getStudentname()) ? "" : scoreListEvaluationDataVNEN.getStudentname())
                        .append(", ");
                if (TextUtils.isEmpty(savedValues.get(i))) {
                    value = "chưa nhập";
                } else {
                    switch (keyboardType) {
                        case OTHER:
                        case INTEGER:
                        case DOUBLE:
                            value = fieldData.getFieldValue();
                            break;
                        case EVALUATION_PRIMARY:
                        case EVALUATION_SECONDARY:
                        case EVALUATION_PRIMARY_NLPC:
                            // Evaluation types show the description of the key whose text matches
                            // the stored value, and "chưa nhập" when no key matches.
                            CustomNewScoreInputKeyboard.KeyAction action = CustomNewScoreInputKeyboard.KeyAction.fromText(fieldData.getFieldValue(), this.keyboardType);
                            value = action != null ? action.getDescription() : "chưa nhập";
                            break;
                        default:
                            value = "";
                            break;
                    }
                }
            } else {
                value = "chưa nhập";
            }
            sb.append(value).append(".");
        }
        return sb.toString();
    }

    /**
     * Returns true as soon as a non-exempted matching field has a non-empty baseline. Exempted
     * entries are skipped before the code is compared, so an exempted matching field counts as
     * absent.
     */
    public boolean hasAnyValue() {
        for (int i = 0; i < dataList.size(); i++) {
            ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN = dataList.get(i);
            ListFieldsScoreListEvaluationDataVNEN fieldData = null;
            for (ListFieldsScoreListEvaluationDataVNEN elementS : scoreListEvaluationDataVNEN.getListFieldsScoreListEvalutionDataVNENs()) {
                if (elementS.isExempted()) {
                    continue;
                }

                if (fieldCode.toLowerCase().equals(elementS.getFieldCode().toLowerCase())) {
                    fieldData = elementS;
                    break;
                }
            }

            if (fieldData != null) {
                if (!TextUtils.isEmpty(savedValues.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes the current model values the new baselines and clears every edited flag, then rebinds.
     * onEditedChanged is not called here.
     */
    public void saveAllValues() {
        for (int index = 0; index < dataList.size(); index++) {
            try {
                editedFlags.put(index, false);
                ListFieldsScoreListEvaluationDataVNEN fieldDat = null;
                for (ListFieldsScoreListEvaluationDataVNEN element : this.dataList.get(index).getListFieldsScoreListEvalutionDataVNENs()) {
                    if (fieldCode.toLowerCase().equals(element.getFieldCode().toLowerCase())) {
                        fieldDat = element;
                        break;
                    }
                }
                // The same rule as in setDataList, except that a missing field gives "" here
                // instead of null, so such rows are tracked from now on.
                String value = (fieldDat != null && TextUtils.isEmpty(fieldDat.getFieldValue())) || fieldDat == null ? ""
                        : fieldDat.getFieldValue();

                savedValues.append(index, value);
            } catch (Exception ex) {
                savedValues.append(index, "");
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "updateSave", ex);
            }
        }
        clearCoversAndRefresh();
    }

}
