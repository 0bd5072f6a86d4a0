/*
 * Shows one editable evaluation field per row, using the NXDG row layout for field type 3 and the
 * score row layout for every other type, and drives a custom on-screen keyboard through
 * OnScoreActionListener. setDataList loads the list once and snapshots each field's value as a
 * baseline. Text watchers compare typed text with that baseline to keep a changed flag per
 * position; these flags restyle rows and feed onEditStateChanged. Focus is tracked by position:
 * holders report focus to the listener together with whether editable rows exist before and after,
 * moveFocus steps to the next editable row and rebinds, and bind requests focus again on the
 * tracked row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import app.util.AppLogger;
import app.util.NumberUtil;

import com.jalrolix.smas.model.EvaluationType;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class EvaluationInputItemDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the focus, navigation and edit-state events raised by both holder types.
     */
    private OnScoreActionListener listener;
    private List<ListFieldsScoreListEvaluationDataVNEN> dataList;
    /**
     * Adapter position of the field that should hold focus, or -1 when none does; bind requests
     * focus on the row whose position matches.
     */
    private int focusedPosition = -1;
    /**
     * Last EditText that gained focus, used together with focusedPosition to ignore a repeated
     * focus gain on the same field.
     */
    private View focusedView;
    /**
     * Set on the first non-empty setDataList call; after that, later calls no longer copy data.
     */
    private boolean dataLoaded;
    /**
     * Changed flag per position, keyed 0 to size-1 by setDataList; true when the field's text
     * differs from its baseline, ignoring case.
     */
    private SparseBooleanArray changedFlags = new SparseBooleanArray();
    /**
     * Baseline text per position, with an empty string for a null or empty value; edits are
     * compared against it.
     */
    private SparseArray<String> originalValues = new SparseArray<>();
    /**
     * Chooses the keyboard for field type 1: a value of 1 selects EVALUATION_PRIMARY, and anything
     * else selects EVALUATION_PRIMARY_NLPC.
     */
    private int inputMode;
    /**
     * One-shot request to focus the row at position 0 on bind; it is cleared as soon as that row
     * takes focus.
     */
    private boolean requestFocusOnFirst;

    public EvaluationInputItemDetailAdapter(OnScoreActionListener listener, int inputMode) {
        this.listener = listener;
        dataList = new ArrayList<>();
        this.inputMode = inputMode;
    }

    // Hàm trợ giúp kiểm tra hợp lệ
    private boolean hasEditableFrom(int startPosition, boolean isNext) {
        // Scans from startPosition one step at a time, forward when isNext is true and backward
        // otherwise, and returns true at the first editable, non-exempted item. A null item,
        // running off either end, or any logged exception yields false. For example, scanning
        // backward from position 4 with items 3 and 2 locked and item 1 editable returns true.
        try {
            while (startPosition < dataList.size() && startPosition >= 0) {
                ListFieldsScoreListEvaluationDataVNEN item = dataList.get(startPosition);
                if (item == null) {
                    return false;
                }
                boolean fieldEdit = item.isFieldEdit();
                if (fieldEdit && !item.isExempted()) {
                    return !item.isExempted() && item.isFieldEdit();
                }

                startPosition = isNext ? startPosition + 1 : startPosition - 1;
            }
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputItemDetailAdapter.class.getSimpleName(), "hasEditable", e);
        }
        return false;
    }

    private boolean isEditable(int position) {
        try {
            // Out-of-range positions count as not editable, which lets moveFocus step one past
            // either end and stop there.
            if (position < dataList.size() && position >= 0) {
                ListFieldsScoreListEvaluationDataVNEN item = dataList.get(position);
                return item != null && item.isFieldEdit() && !item.isExempted();
            }

            return false;
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputItemDetailAdapter.class.getSimpleName(), "isEditable", e);
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // The field type doubles as the view type, so onCreateViewHolder receives the same number.
        return dataList.get(position).getFieldType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, since each kind binds the same item into different views.
        if (holder instanceof EvaluationInputViewHolder) {
            ((EvaluationInputViewHolder) holder).bind(getDataList().get(position));
        } else if (holder instanceof EvaluationInputNXDGViewHolder) {
            ((EvaluationInputNXDGViewHolder) holder).bind(getDataList().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Type 3 gets the NXDG row; all other types share the score row layout.
        if (viewType == 3) {
            view = inflater.inflate(R.layout.item_evaluation_input_nxdg_of_student, parent, false);
            return new EvaluationInputNXDGViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_evaluation_input_of_student, parent, false);
            return new EvaluationInputViewHolder(view);
        }

    }

    public void resetFocus() {
        // Clears the tracked focus and rebinds every row, so no row requests focus in bind.
        focusedPosition = -1;
        notifyDataSetChanged();
    }


    public List<ListFieldsScoreListEvaluationDataVNEN> getDataList() {
        return dataList;
    }

    public List<ListFieldsScoreListEvaluationDataVNEN> getChangedItems() {
        List<ListFieldsScoreListEvaluationDataVNEN> changedItems = new ArrayList<>();
        // Collects the items whose flag is set. Because setDataList fills keys 0 to size-1 in
        // order, index i and its key name the same position.
        for (int i = 0; i < changedFlags.size(); i++) {
            int key = changedFlags.keyAt(i);
            if (changedFlags.get(key)) {
                changedItems.add(dataList.get(i));
            }
        }
        return changedItems;
    }


    /**
     * Chuyển focus đến ô nhập hợp lệ tiếp theo hoặc phía trước
     */
    public void moveFocus(boolean next) {
        // Starting from focusedPosition, steps one row at a time until an editable row is found or
        // the position passes either end. It then records that row, tells the listener and
        // rebinds, so the row's bind requests focus. For example, with focus at 2, row 3 locked
        // and row 4 editable, moving next lands on 4; with no editable row ahead, nothing changes.
        // With focusedPosition at -1, moving next starts checking at row 0.
        int position = focusedPosition;
        boolean found = false;

        if (next) {
            while (!found && position < getItemCount()) {
                position += 1;
                found = isEditable(position);
            }
        } else {
            while (!found && position >= 0) {
                position -= 1;
                found = isEditable(position);
            }
        }
        if (!found) {
            return;
        }
        focusedPosition = position;
        if (listener != null) {
            listener.onPositionChanged(focusedPosition);
        }
        notifyDataSetChanged();
    }


    public void setRequestFocusOnFirst(boolean requestFocusOnFirst) {
        this.requestFocusOnFirst = requestFocusOnFirst;
    }

    public boolean setDataList(List<ListFieldsScoreListEvaluationDataVNEN> dataList) {
        // An empty list is rejected with false and leaves the adapter as it is. Once data has been
        // loaded, the passed list is not read and the call only rebinds.
        if (dataList.isEmpty()) return false;
        if (dataLoaded) {
            notifyDataSetChanged();
            return true;
        }

        dataLoaded = true;
        this.dataList.addAll(dataList);
        // Snapshots each item's current value as its baseline and clears its changed flag; if
        // reading an item throws, the baseline becomes an empty string.
        for (int i = 0; i < this.dataList.size(); i++) {
            try {
                ListFieldsScoreListEvaluationDataVNEN ed = this.dataList.get(i);
                String value = TextUtils.isEmpty(ed.getFieldValue()) ? "" : ed.getFieldValue();
                originalValues.append(i, value);
            } catch (Exception e) {
                originalValues.append(i, "");
                AppLogger.logException(EvaluationInputItemDetailAdapter.class.getSimpleName(), "setDataList", e);
            }
            changedFlags.append(i, false);
        }
        notifyDataSetChanged();
        return true;
    }

    public void refreshOriginalValues() {
        // Makes the current field values the new baseline and clears every changed flag, so rows
        // lose their changed styling on the rebind.
        for (int i = 0; i < dataList.size(); i++) {
            try {
                changedFlags.put(i, false);
                ListFieldsScoreListEvaluationDataVNEN ed = dataList.get(i);
                String value = TextUtils.isEmpty(ed.getFieldValue()) ? "" : ed.getFieldValue();
                originalValues.append(i, value);
            } catch (Exception e) {
                AppLogger.logException(EvaluationInputItemDetailAdapter.class.getSimpleName(), "updateSaveScore", e);
                originalValues.append(i, "");
            }

        }
        notifyDataSetChanged();
    }

    /**
     * onInputFocused receives the focused field, whether editable rows exist after and before it,
     * the keyboard type and the position. A call with null, false flags and -1 means no field is
     * focused.
     */
    public interface OnScoreActionListener {
        void onPositionChanged(int position);

        void onEditStateChanged(boolean hasChanged);

        void onInputFocused(View v, boolean hasFocus, boolean hasNext, boolean hasPrevious, CustomNewScoreInputKeyboard.InputType inputMode, int position);
    }

    class EvaluationInputViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        @BindView(R.id.edInputScore)
        EditText edInputScore;

        @BindView(R.id.vDefine)
        View vDefine;

        @BindView(R.id.ivColumnStatus)
        View ivColumnStatus;


        private ListFieldsScoreListEvaluationDataVNEN currentItem;
        private CustomNewScoreInputKeyboard.InputType keyboardType;


        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputViewHolder(@NonNull View itemView) {
            super(itemView);
            // Opting out of recycling keeps this holder, with its text watcher and currentItem,
            // from being handed to another row.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            vDefine.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(this::onItemClick);
            edInputScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Only fields marked editable are tracked. The text set in bind also passes
                    // through here, but it matches the baseline unless the item's value has
                    // already moved away from it.
                    if (currentItem == null || !currentItem.isFieldEdit()) return;
                    final String originalValue = originalValues.get(getAdapterPosition());
                    if (originalValue == null) return;
                    // The comparison ignores case, so a baseline of a and a typed A count as
                    // unchanged.
                    boolean isChanged = !originalValue.equalsIgnoreCase(cs.toString());
                    changedFlags.append(getAdapterPosition(), isChanged);
                    if (listener != null) {
                        boolean hasEditChanged = false;
                        // After updating this row's flag, scans all flags so the listener learns
                        // whether any row, not just this one, still differs.
                        for (int i = 0; i < changedFlags.size(); i++) {
                            if (changedFlags.get(i)) {
                                hasEditChanged = true;
                                break;
                            }
                        }
                        listener.onEditStateChanged(hasEditChanged);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The custom keyboard replaces the system one. From Lollipop on, the soft keyboard is
            // kept from opening on focus; on older versions, touches are consumed and only request
            // focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edInputScore.setShowSoftInputOnFocus(false);
            } else {
                edInputScore.setOnTouchListener(this::requestFocusOnTouch);
            }
        }


        /**
         * A tap on the row outside the field drops the tracked focus and tells the listener that
         * no field is focused.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                focusedPosition = -1;
                listener.onInputFocused(null, false, false, false, null, -1);
            }
        }


        private boolean requestFocusOnTouch(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }

        private void updateStyle(boolean focused) {
            Typeface typeface;
            // A changed row stays bold whether or not it has focus; otherwise, bold marks only the
            // focused row.
            if (changedFlags.get(getAdapterPosition())) {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                typeface = ResourcesCompat.getFont(itemView.getContext(), focused ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }
            tvStudentName.setTypeface(typeface);
            edInputScore.setTypeface(typeface);

        }

        public void bind(ListFieldsScoreListEvaluationDataVNEN data) {
            EvaluationType type = EvaluationType.from(data.getFieldCode());
            if (type != EvaluationType.NONE) {
                vDefine.setBackgroundResource(type.getColor());
            }
            currentItem = data;
            // Field type 1 uses one of the two evaluation keyboards, picked by inputMode; any
            // other type gets the integer keyboard. The keyboard's code later drives formatting
            // when focus is lost.
            keyboardType = data.getFieldType() == 1 ? (inputMode != 1 ? CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY_NLPC : CustomNewScoreInputKeyboard.InputType.EVALUATION_PRIMARY) : CustomNewScoreInputKeyboard.InputType.INTEGER;
            tvStudentName.setText(data.getFieldName());
            edInputScore.setText(data.getFieldValue());

            // Locked or exempted fields are disabled and cannot take focus, while the status icon
            // shows only for fields not marked editable.
            boolean isEditable = data.isFieldEdit() && !data.isExempted();
            edInputScore.setEnabled(isEditable);
            edInputScore.setFocusable(isEditable);
            edInputScore.setFocusableInTouchMode(isEditable);
            edInputScore.setSelection(edInputScore.getText().length());

            ivColumnStatus.setVisibility(data.isFieldEdit() ? View.GONE : View.VISIBLE);
            // Styles the row as unfocused here; onFocusChanged restyles it when focus arrives.
            updateStyle(false);

            // Focus is requested again on the tracked row after each rebind, or once on row 0 when
            // requestFocusOnFirst is set; an uneditable row never takes it.
            if ((focusedPosition == getAdapterPosition() || (requestFocusOnFirst && getAdapterPosition() == 0)) && isEditable) {
                requestFocusOnFirst = false;
                edInputScore.requestFocus();
            }
        }


        @OnFocusChange(R.id.edInputScore)
        void onFocusChanged(EditText medtScore, boolean hasFocus) {
            updateStyle(hasFocus);
            try {
                if (hasFocus) {
                    // A focus gain on the field already tracked is ignored, which stops the
                    // refocus in bind from reporting to the listener again.
                    if (focusedPosition == getAdapterPosition() && focusedView == medtScore)
                        return;
                    focusedView = medtScore;
                    if (medtScore.getText() != null && medtScore.getText().length() > 0) {
                        // Selects the whole value so the next key press replaces it.
                        medtScore.setSelection(0, medtScore.getText().length());
                    }
                    focusedPosition = getAdapterPosition();
                    // Tells the listener which keyboard to show and whether next and previous
                    // editable rows exist, as computed by hasEditableFrom from the neighbouring
                    // positions.
                    listener.onInputFocused(medtScore, true, hasEditableFrom(getAdapterPosition() + 1, true), hasEditableFrom(getAdapterPosition() - 1, false), keyboardType
                            , getAdapterPosition());

                } else {

                    // On focus loss, the text is normalised with the keyboard's code and written
                    // both to the item and back to the field, so the stored and shown values
                    // agree.
                    String s = NumberUtil.formatDecimal(medtScore.getText().toString(), keyboardType.getCode());
                    currentItem.setFieldValue(s);
                    edInputScore.setText(s);
                    edInputScore.setSelection(s.length());
                }
            } catch (Exception ex) {

                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", ex);
            }
        }
    }

    class EvaluationInputNXDGViewHolder extends RecyclerView.ViewHolder {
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


        private ListFieldsScoreListEvaluationDataVNEN currentItem;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputNXDGViewHolder(@NonNull View itemView) {
            super(itemView);
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            // This row shows only the name, the color bar and the text field; the status and cover
            // views stay hidden.
            vDefine.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            tvStudentName.setTextSize(17f);
            itemView.setOnClickListener(this::onItemClick);
            nxdg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Same change tracking as the score row: a case-insensitive comparison with
                    // the baseline, then a scan of all rows for the listener.
                    if (currentItem == null || !currentItem.isFieldEdit()) return;
                    final String originalValue = originalValues.get(getAdapterPosition());
                    if (originalValue == null) return;
                    boolean isChanged = !originalValue.equalsIgnoreCase(cs.toString());

                    changedFlags.append(getAdapterPosition(), isChanged);
                    if (listener != null) {
                        boolean hasEditChanged = false;
                        for (int i = 0; i < changedFlags.size(); i++) {
                            if (changedFlags.get(i)) {
                                hasEditChanged = true;
                                break;
                            }
                        }
                        listener.onEditStateChanged(hasEditChanged);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nxdg.setShowSoftInputOnFocus(false);
            } else {
                nxdg.setOnTouchListener(this::requestFocusOnTouch);
            }
        }


        private void onItemClick(View view) {
            if (listener != null) {
                focusedPosition = -1;
                listener.onInputFocused(null, false, false, false, null, -1);
            }
        }


        private boolean requestFocusOnTouch(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }

        private void updateStyle(boolean focused) {
            // Focus shows the underline and enlarges the text from 12 to 16; the name's weight
            // follows the same changed-or-focused rule as the score row.
            lineBottom.setVisibility(focused ? View.VISIBLE : View.GONE);
            nxdg.setTextSize(focused ? 16 : 12);
            Typeface typeface;
            if (changedFlags.get(getAdapterPosition())) {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                typeface = ResourcesCompat.getFont(itemView.getContext(), focused ? R.font.sf_pro_text_bold : R.font.sf_pro_text_regular);
            }
            tvStudentName.setTypeface(typeface);
        }

        public void bind(ListFieldsScoreListEvaluationDataVNEN data) {
            currentItem = data;
            tvStudentName.setText(data.getFieldName());


            boolean isEditable = data.isFieldEdit() && !data.isExempted();

            nxdg.setText(data.getFieldValue());
            nxdg.setEnabled(isEditable);
            nxdg.setFocusable(isEditable);
            nxdg.setFocusableInTouchMode(isEditable);
            nxdg.setSelection(nxdg.getText().length());

            ivColumnStatus.setVisibility(data.isFieldEdit() ? View.GONE : View.VISIBLE);
            // Unlike the score row, styling here reflects the tracked focus at bind time.
            updateStyle(focusedPosition == getAdapterPosition());

            if ((focusedPosition == getAdapterPosition() || (requestFocusOnFirst && getAdapterPosition() == 0)) && isEditable) {
                requestFocusOnFirst = false;
                nxdg.requestFocus();
            }
        }


        @OnFocusChange(R.id.nxdg)
        void onFocusChanged(EditText nxdg, boolean hasFocus) {
            updateStyle(hasFocus);
            try {
                if (hasFocus) {
                    if (focusedPosition == getAdapterPosition() && focusedView == nxdg) return;
                    focusedView = nxdg;
                    // Places the cursor at the end rather than selecting the text, so typing
                    // appends to the existing value.
                    if (nxdg.getText() != null && nxdg.getText().length() > 0) {
                        nxdg.setSelection(nxdg.getText().length());
                    }
                    int position = getAdapterPosition();
                    if (listener != null) {
                        // Reports the OTHER keyboard type for these fields; unlike the score row,
                        // focusedPosition is updated only after the listener returns.
                        listener.onInputFocused(nxdg, true, hasEditableFrom(position + 1, true), hasEditableFrom(position - 1, false), CustomNewScoreInputKeyboard.InputType.OTHER
                                , position);
                    }
                    focusedPosition = position;
                } else {
                    // The typed text is stored as it is, without numeric formatting.
                    String scoreStr = nxdg.getText().toString();
                    currentItem.setFieldValue(scoreStr);
                    this.nxdg.setText(scoreStr);
                    this.nxdg.setSelection(scoreStr.length());
                }
            } catch (Exception e) {
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
            }
        }
    }
}
