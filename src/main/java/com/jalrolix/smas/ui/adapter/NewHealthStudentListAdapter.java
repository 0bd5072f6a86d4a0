/*
 * Shows a list of pupils with editable height and weight inputs, keeps a name filter over the full
 * list, and tracks which pupils' values differ from the saved ones. setKids loads data and
 * filterKids narrows visibleKids. Each row holder records edits into changedFlags through text
 * watchers and reports the save state to the listener. Focus moves through focusedPosition and
 * focusedField, which the focus callbacks set and moveFocus steps; each step rebinds every row so
 * bind can request focus on the matching input. getChangedKids returns the pupils with any flagged
 * field.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.jalrolix.smas.model.HealthItem;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

import androidx.core.content.res.ResourcesCompat;

public class NewHealthStudentListAdapter extends RecyclerView.Adapter<NewHealthStudentListAdapter.NewHealthStudentListViewHolder> {

    /**
     * Adapter position of the row whose input should hold focus; -1 means no row, and bind
     * compares it with each row's position.
     */
    private int focusedPosition = -1;
    // 0 = none, 1 = height, 2 = weight
    private int focusedField;

    // per pupil id: key 1 = height changed, key 2 = weight changed
    private LongSparseArray<SparseBooleanArray> changedFlags = new LongSparseArray<>();

    private List<HealthKid> visibleKids = new ArrayList<>();
    private List<HealthKid> allKids = new ArrayList<>();
    private NewHealthStudentListAdapter.AdapterListener listener;

    public NewHealthStudentListAdapter(NewHealthStudentListAdapter.AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether pupilId has a flagged field, and an id of zero or below checks every pupil.
     * An id with no entry throws inside the try, which is logged, so the result is false. Keys 1
     * and 2 are read from the same flag array, so flags {1:false, 2:true} give true.
     */
    private boolean isAnyFieldChanged(long pupilId) {
        try {
            if (pupilId <= 0) {
                for (int i = 0; i < changedFlags.size(); i++) {
                    long key = changedFlags.keyAt(i);
                    if (changedFlags.get(key).get(2) || changedFlags.get(key).get(1)) {
                        return true;
                    }
                }
            } else {
                return changedFlags.get(pupilId).get(2) || changedFlags.get(pupilId).get(1);
            }
        } catch (Exception e) {
            AppLogger.logException(NewHealthStudentListAdapter.class.getName(), "bindView", e);
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return visibleKids != null ? visibleKids.size() : 0;
    }

    @Override
    public void onBindViewHolder(NewHealthStudentListAdapter.NewHealthStudentListViewHolder holder, int position) {
        holder.bind(visibleKids.get(position));
    }

    @Override
    public NewHealthStudentListAdapter.NewHealthStudentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_health_student, parent, false);
        return new NewHealthStudentListAdapter.NewHealthStudentListViewHolder(view);
    }

    /**
     * Resets the focus state and rebinds every row; bind requests focus only on the row equal to
     * focusedPosition, so no row regains it.
     */
    public void clearFocus2() {
        try {
            focusedPosition = -1;
            focusedField = 0;
            notifyDataSetChanged();
        } catch (Exception e) {
            AppLogger.logException(NewHealthStudentListAdapter.class.getName(), "clearFocus()", e);
        }
    }

    public void moveFocus(boolean isNext) {
        // Forward from weight on the last row, or backward from height on the first row, does
        // nothing: no listener call and no rebind.
        if (focusedPosition == getItemCount() - 1 && focusedField == 2 && isNext) {
            // has no more fields
        } else if (focusedPosition == 0 && focusedField == 1 && !isNext) {
            // has no more fields
        } else {
            // remember last position
            int oldPosition = focusedPosition;
            // Calculate next position to be got focus
            int nextPosition;
            // Each row is height then weight. Forward from height stays on the row, while forward
            // from weight or from no field goes down a row, and backward mirrors this. Example:
            // row 3 on weight with next gives row 4 height; row 3 on height with previous gives
            // row 2 weight.
            if (isNext) {
                // if previous is not height, must move down
                if (focusedField != 1) {
                    nextPosition = oldPosition + 1;
                } else {
                    // height moves to weight on the same row
                    nextPosition = oldPosition;
                }
            } else {
                // if previous is not weight, must move up
                if (focusedField != 2) {
                    nextPosition = oldPosition - 1;
                } else {
                    // weight moves to height on the same row
                    nextPosition = oldPosition;
                }
            }

            // if next position is different from previous position
            if (oldPosition != nextPosition) {
                // Entering a new row lands on height when moving forward and on weight when moving
                // back.
                focusedPosition = nextPosition;
                focusedField = isNext ? 1 : 2;
            } else {
                // otherwise, switch between height and weight on the same row
                if (focusedField == 1) {
                    focusedField = 2;
                } else {
                    focusedField = 1;
                }
            }

            // notify listener
            if (listener != null) {
                // Reports the row that now holds focus, which is the same row when only the field
                // switched.
                listener.onFocusPositionChanged(focusedPosition);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Get list of changed items
     *
     * @return changed kids
     */
    public List<HealthKid> getChangedKids() {
        List<HealthKid> changedKids = new ArrayList<>();

        List<String> changedIds = new ArrayList<>();
        // Ids of pupils with an edited field are collected as strings so they can be matched
        // against the text ids in allKids.
        for (int i = 0; i < changedFlags.size(); i++) {
            if (isAnyFieldChanged(changedFlags.keyAt(i))) {
                changedIds.add(String.valueOf(changedFlags.keyAt(i)));
            }
        }

        // Scans allKids rather than visibleKids, so edited pupils hidden by the current filter are
        // still returned, in list order.
        for (HealthKid kid : allKids) {
            if (changedIds.contains(kid.getPupilID())) {
                changedKids.add(kid);
            }
        }
        return changedKids;
    }

    public void filterKids(String filter) {
        // With nothing loaded the call returns without touching visibleKids or rebinding.
        if (AppUtils.isCollectionEmpty(allKids)) {
            return;
        }
        visibleKids.clear();
        if (TextUtils.isEmpty(filter)) {
            visibleKids.addAll(allKids);
        } else {
            for (HealthKid kid : allKids) {
                // apply name filter
                if (kid.getPupilName().toLowerCase().contains(filter.toLowerCase())) {
                    visibleKids.add(kid);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setKids(List<HealthKid> items) {
        // A null list is treated as empty.
        items = items == null ? new ArrayList<>() : items;

        allKids.clear();
        visibleKids.clear();
        // Edit flags from the previous data are dropped so they cannot mark the new pupils as
        // changed.
        changedFlags.clear();

        allKids = AppUtils.cloneList(items);
        // visibleKids gets its own list, so clearing it in filterKids leaves allKids intact.
        visibleKids = new ArrayList<>(allKids);
        notifyDataSetChanged();
    }

    public interface AdapterListener {
        /**
         * view is the focused input, or null for a plain row click; hasNext and hasPrevious tell
         * whether focus can move forward or back from it, and item is the row position.
         */
        void showInputFocus(View view, boolean isHeight, boolean hasNext, boolean hasPrevious, int item);

        /**
         * @param isEnable true if data has been changed
         */
        void onSaveStateChanged(boolean isEnable);

        void onFocusPositionChanged(int position);

        void openResult(HealthKid kid);
    }

    /**
     * Inner class, so its watchers and callbacks read and write the adapter's focus state and
     * changedFlags directly.
     */
    class NewHealthStudentListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.studentName) public TextView studentName;
        @BindView(R.id.studentAge) public TextView studentAge;
        @BindView(R.id.edHeight) public EditText edHeight;
        @BindView(R.id.tvHeightResult) public TextView tvHeightResult;
        @BindView(R.id.edWeight) public EditText edWeight;
        @BindView(R.id.tvWeightResult) public TextView tvWeightResult;
        @BindView(R.id.tvResultDetail) public TextView tvResultDetail;
        @BindView(R.id.ivResult) public View ivResult;
        @BindView(R.id.tvResultDesc) public TextView tvResultDesc;
        /**
         * healthItem is the first health record of healthKid; bind sets both, and the watchers and
         * focus callbacks read them.
         */
        private HealthItem healthItem;
        private HealthKid healthKid;

        @SuppressLint("ClickableViewAccessibility")
        NewHealthStudentListViewHolder(View itemView) {
            super(itemView);
            // The holder is never put back in the recycled pool, so its watchers and healthItem
            // stay tied to the one row it was bound for.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onRowClicked);

            edWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change lands here, including the setText done in bind, once
                    // healthItem is set.
                    if (healthItem != null && s != null && healthKid != null && listener != null) {
                        boolean isChanged = true;
                        // Compares against the saved weight, not the pending new weight, and
                        // ignores case; a null saved value counts as empty. Saved "20" with text
                        // "20" gives false, and text "20.5" gives true.
                        String lastData = TextUtils.isEmpty(healthItem.getWeight()) ? "" : healthItem.getWeight();

                        if (s.toString().equalsIgnoreCase(lastData)) {
                            isChanged = false;
                        }

                        // The pupil id must parse as a long; it keys the pupil's flag array, which
                        // is created on the first edit.
                        SparseBooleanArray flags = changedFlags.get(Long.parseLong(healthKid.getPupilID()));
                        if (null == flags) {
                            flags = new SparseBooleanArray();
                        }
                        flags.append(2, isChanged);
                        // append with an existing key replaces that entry, so each pupil keeps one
                        // flag array, with weight under key 2.
                        changedFlags.append(Long.parseLong(healthKid.getPupilID()), flags);
                        // The save state covers all pupils, so undoing one edit keeps saving
                        // enabled while another pupil still differs.
                        listener.onSaveStateChanged(isAnyFieldChanged(-1));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            edHeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (healthItem != null && s != null && listener != null && healthKid != null) {
                        boolean isChanged = true;
                        String lastData = TextUtils.isEmpty(healthItem.getHeight()) ? "" : healthItem.getHeight();
                        if (s.toString().equalsIgnoreCase(lastData)) {
                            isChanged = false;
                        }
                        SparseBooleanArray flags = changedFlags.get(Long.parseLong(healthKid.getPupilID()));
                        if (null == flags) {
                            flags = new SparseBooleanArray();
                        }
                        // Same tracking as for weight, recorded under key 1.
                        flags.append(1, isChanged);
                        changedFlags.append(Long.parseLong(healthKid.getPupilID()), flags);
                        listener.onSaveStateChanged(isAnyFieldChanged(-1));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            ivResult.setOnClickListener(this::onResultIconClicked);
            edHeight.setOnTouchListener(this::onHeightTouched);
            edWeight.setOnTouchListener(this::onWeightTouched);
        }

        private void onRowClicked(View v) {
            if (listener != null) {
                // A row click reports no input view, no field and no neighbours, only the row
                // position.
                listener.showInputFocus(null, false, false, false, getAdapterPosition());
            }
        }

        private void onResultIconClicked(View v) {
            if (healthKid != null && listener != null) {
                listener.openResult(healthKid);
            }
        }

        /**
         * Records this row as the focus target before focusing. Returning true consumes the touch,
         * so the input's own touch handling does not run, and focusedField is set later by the
         * focus callback.
         */
        private boolean onHeightTouched(View v, MotionEvent event) {
            focusedPosition = getAdapterPosition();
            v.requestFocus();
            return true;
        }

        private boolean onWeightTouched(View v, MotionEvent event) {
            focusedPosition = getAdapterPosition();
            v.requestFocus();
            return true;
        }

        /**
         * Update focus style for each edit text
         *
         * @param hasFocus is focused?
         * @param isHeight is height or not
         */
        private void updateFocusStyle(boolean hasFocus, boolean isHeight) {
            // Bold only when the input has text and either has focus or differs from the saved
            // value by more than 0.000001. Saved "120" with text "121.5" differs by 1.5 and is
            // bold; text "120.0" differs by 0 and is regular unless focused.
            if (healthItem != null) {
                EditText edEvaluation = isHeight ? edHeight : edWeight;
                String requireEvaluation = isHeight ? healthItem.getHeight() : healthItem.getWeight();
                Editable requireEvaluationEditable = edEvaluation.getText();

                try {
                    double requirePoint = TextUtils.isEmpty(requireEvaluation) ? 0 : Double.parseDouble(requireEvaluation);
                    double realPoint = !TextUtils.isEmpty(requireEvaluationEditable) ? Double.parseDouble(requireEvaluationEditable.toString()) : 0;
                    // bold when focused or when the entered value differs from the saved one
                    edEvaluation.setTypeface(ResourcesCompat.getFont
                            (itemView.getContext(), (!TextUtils.isEmpty(requireEvaluationEditable) && (hasFocus || ((Math.abs(requirePoint - realPoint) > 0.000001)))) ? R.font.sf_pro_text_bold
                                    : R.font.sf_pro_text_regular));
                } catch (Exception e) {
                    // Text that does not parse as a number falls back to the regular font.
                    edEvaluation.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular));
                    AppLogger.logException(NewHealthStudentListAdapter.class.getSimpleName(), "updateFocus", e);
                }
            }
        }

        public void bind(HealthKid item) {
            healthKid = item;
            // The row number is the position plus one, so position 0 shows "1. " before the name.
            studentName.setText(String.format(Locale.getDefault(), "%d. %s", (getAdapterPosition() + 1), item.getPupilName()));
            int monthOlds = item.getMonthOlds();
            // Pupils over 60 months get one description, and exactly 60 months uses the under-60
            // text.
            tvResultDesc.setText(monthOlds > 60 ? itemView.getContext().getString(R.string.child_60_month_desc) :
                    itemView.getContext().getString(R.string.child_under_60_month_desc));
            studentAge.setText(String.format(Locale.getDefault(), "%d th\u00e1ng", monthOlds));
            try {
                // Only the first health record is shown. A missing or empty list makes get(0)
                // throw, and a new empty record is then stored on the pupil so later edits have a
                // target.
                healthItem = item.getListHealthItem().get(0);
            } catch (Exception e) {
                healthItem = new HealthItem();
                item.setListHealthItem(Collections.singletonList(healthItem));
                AppLogger.logException(NewHealthStudentListAdapter.class.getName(), "bindView", e);
            }
            Context context = itemView.getContext();
            String emptyResult = context.getString(R.string.chua_nhap_du_lieu);
            // healthItem is assigned before these setText calls, so the watchers compare against
            // this pupil's saved values. A pending new value, even an empty one, is shown in place
            // of the saved one.
            edHeight.setText(healthItem.getNewHeight() == null ? healthItem.getHeight() : healthItem.getNewHeight());
            edWeight.setText(healthItem.getNewWeight() == null ? healthItem.getWeight() : healthItem.getNewWeight());
            // A status of "0", a blank status or a blank message all show the not-yet-entered
            // text.
            tvHeightResult.setText("0".equalsIgnoreCase(healthItem.getPhysicalHeightStatus()) || TextUtils.isEmpty(healthItem.getPhysicalHeightStatus()) ||
                    TextUtils.isEmpty(healthItem.getMessageStatusHeight()) ? emptyResult : healthItem.getMessageStatusHeight());
            tvWeightResult.setText("0".equalsIgnoreCase(healthItem.getPhysicalWeightStatus()) || TextUtils.isEmpty(healthItem.getPhysicalWeightStatus()) ||
                    TextUtils.isEmpty(healthItem.getMessageStatusWeight()) ? emptyResult : healthItem.getMessageStatusWeight());
            tvResultDetail.setText("0".equalsIgnoreCase(healthItem.getStatus()) || TextUtils.isEmpty(healthItem.getStatus()) ||
                    TextUtils.isEmpty(healthItem.getMessageStatus()) ? emptyResult : healthItem.getMessageStatus());

            // Enabled whenever a status exists other than "0"; activated only for status "2" on
            // height and weight, or "3" overall.
            tvHeightResult.setEnabled(healthItem.getPhysicalHeightStatus() != null && !"0".equals(healthItem.getPhysicalHeightStatus()));
            tvWeightResult.setEnabled(healthItem.getPhysicalWeightStatus() != null && !"0".equals(healthItem.getPhysicalWeightStatus()));
            tvResultDetail.setEnabled(healthItem.getStatus() != null && !"0".equals(healthItem.getStatus()));
            tvHeightResult.setActivated("2".equalsIgnoreCase(healthItem.getPhysicalHeightStatus()));
            tvWeightResult.setActivated("2".equalsIgnoreCase(healthItem.getPhysicalWeightStatus()));
            tvResultDetail.setActivated("3".equalsIgnoreCase(healthItem.getStatus()));

            // Both inputs start with the unfocused style, and the focus callback restyles
            // whichever input gains focus.
            updateFocusStyle(false, false);
            updateFocusStyle(false, true);

            // Restores focus after a rebind: the matching row focuses height unless the stored
            // field is weight, so field 0 also lands on height.
            if (getAdapterPosition() == focusedPosition) {
                if (focusedField != 2) {
                    edHeight.requestFocus();
                } else {
                    edWeight.requestFocus();
                }
            }
        }

        /**
         * Gaining focus marks height as the current field and selects all its text so typing
         * replaces it. It reports that a next field always exists and a previous one exists past
         * the first row. Losing focus stores the text as the new height, which bind then shows
         * over the saved one.
         */
        @OnFocusChange(R.id.edHeight) void onFocusChangedHeight(EditText editText, boolean hasFocus) {
            updateFocusStyle(hasFocus, true);

            if (hasFocus) {
                focusedField = 1;
                try {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(0, editText.getText().length());
                    }
                    listener.showInputFocus(editText, true, true, getAdapterPosition() > 0, getAdapterPosition());
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                if (healthItem != null) {
                    String newHeight = (editText.getText().toString());
                    healthItem.setNewHeight(newHeight);
                }
            }
        }

        /**
         * Mirrors the height callback: a next field exists only before the last row, a previous
         * one always exists, and losing focus stores the new weight.
         */
        @OnFocusChange(R.id.edWeight) void onFocusChangedWeight(EditText editText, boolean hasFocus) {
            updateFocusStyle(hasFocus, false);

            if (hasFocus) {
                focusedField = 2;
                try {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(0, editText.getText().length());
                    }
                    listener.showInputFocus(editText, false, getAdapterPosition() < getItemCount() - 1, true, getAdapterPosition());
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                if (healthItem != null) {
                    String newWeight = (editText.getText().toString());
                    healthItem.setNewWeight(newWeight);
                }
            }
        }
    }
}
