/*
 * Shows one row per pupil for entering conduct ratings and comments, and tracks which pupils
 * differ from the list as first set. setPupils stores the live list and a copied snapshot. Each
 * edit (tapping the rating button, typing a comment, a bulk apply) changes the live Pupil objects,
 * hasChanges then compares them index by index with the snapshot, and the result goes to
 * ConductListener.onChangedState. A pupil whose evaluation is -1 is exempt and is skipped by bulk
 * applies, navigation, change tracking and submission. selectedPosition and coverViews carry focus
 * state shared between the adapter and its holders.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.model.Conduct22Type;
import com.jalrolix.smas.model.ConductCapacity;
import com.jalrolix.smas.model.ConductType;
import com.jalrolix.smas.model.ConductViolate;
import com.jalrolix.smas.model.Pupil;
import com.jalrolix.smas.model.SubmitConductPupil;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class ConductAdapter extends RecyclerView.Adapter<ConductAdapter.ConductViewHolder> {

    private Context context;
    /**
     * Index of the pupil whose comment is focused; -1 means none, and in that case bind shows
     * every cover as activated.
     */
    private int selectedPosition = -1;
    /**
     * originalPupils holds the copies made by setPupils and must keep the same length and order as
     * pupils, because changes are found by comparing equal indexes.
     */
    private ArrayList<Pupil> pupils, originalPupils;
    private ConductListener listener;
    /**
     * editable gates the rating button, the comment input and the bulk applies; readOnly
     * additionally blanks and disables comments and stops typed text from being stored.
     */
    private boolean editable;
    private boolean readOnly;
    /**
     * Shows the learning power label instead of the score label.
     */
    private boolean learningPowerMode;
    /**
     * Uses the Conduct22Type scale and honours locked pupils.
     */
    private boolean conduct22Mode;
    /**
     * Cover views keyed by pupil id, used to highlight the focused pupil.
     */
    private LongSparseArray<View> coverViews = new LongSparseArray<>();

    /**
     * The list stays unset until setPupils; until then getItemCount reports 0, and the bulk
     * applies and collectSubmitPupils must not be called.
     */
    public ConductAdapter(Context context, boolean conduct22Mode, ConductListener listener) {
        this.context = context;
        this.listener = listener;
        this.conduct22Mode = conduct22Mode;
    }

    /**
     * Sets every rated pupil to one rating: conductCode22Type's id in conduct22 mode, where locked
     * pupils are left as they are, and conductType's id otherwise. Exempt pupils are never
     * touched. Only the argument for the current mode is read.
     */
    public void applyConductToAll(ConductType conductType, Conduct22Type conductCode22Type) {
        if (conduct22Mode) {
            for (int i = 0; i < pupils.size(); i++) {
                if (pupils.get(i).getEvaluation() != -1) {
                    if (!pupils.get(i).isLock()) {
                        pupils.get(i).setEvaluation(conductCode22Type.getId());
                    }
                }
            }
        } else {
            for (int i = 0; i < pupils.size(); i++) {
                if (pupils.get(i).getEvaluation() != -1) {
                    pupils.get(i).setEvaluation(conductType.getId());
                }
            }
        }

        refreshAll();
        listener.onChangedState(hasChanges());
    }

    /**
     * Clears coverViews before rebinding because bind puts each shown row's cover back in; entries
     * from earlier binds would otherwise remain.
     */
    private void refreshAll() {
        coverViews.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the next or previous pupil that has an evaluation, or -1 if there is none.
     */
    private int findEvaluatedIndex(boolean isNext) {
        // Scans strictly after selectedPosition; when selectedPosition is -1 the scan starts at
        // index 0.
        if (isNext) {
            int index = selectedPosition;
            while (++index < getItemCount()) {
                if (pupils.get(index).getEvaluation() != -1) {
                    return index;
                }
            }
        } else {
            // Scans strictly before selectedPosition; at 0 or -1 the loop does not run and -1 is
            // returned.
            for (int index = selectedPosition - 1; index >= 0; index--) {
                if (pupils.get(index).getEvaluation() != -1) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * A pupil counts as changed when it is rated and not equal to its snapshot copy at the same
     * index, so an exempt pupil never counts even if its comment changed. Both lists must be set.
     */
    private boolean hasChanges() {
        boolean check = false;
        for (int i = 0; i < pupils.size(); i++) {
            if (pupils.get(i).getEvaluation() != -1 && (!pupils.get(i).equals(originalPupils.get(i)))) {
                check = true;
            }
        }

        return check;
    }

    @Override
    public void onBindViewHolder(ConductViewHolder holder, int position) {
        holder.bind(position, pupils.get(position));
        // The name is drawn heavier for a pupil that passes the same changed test hasChanges uses.
        holder.updateNameTypeface((pupils.get(position).getEvaluation() != -1 && (!pupils.get(position).equals(originalPupils.get(position)))));
    }

    @Override
    public ConductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ConductViewHolder(inflater.inflate(R.layout.layout_item_conduct, parent, false));
    }

    @Override
    public int getItemCount() {
        return pupils != null ? pupils.size() : 0;
    }

    /**
     * Steps one row forward or back. If that lands outside the list or on an exempt pupil,
     * findEvaluatedIndex searches on from the old selection. Example: with pupils rated, exempt,
     * rated and selectedPosition 0, moving next lands on 1, which is exempt, so the scan returns
     * 2. If nothing qualifies, the selection and the rows stay unchanged.
     */
    public void moveSelection(boolean isNext) {
        int newPosition = selectedPosition;
        if (isNext) {
            // At the last index this still increments to getItemCount(), which the range check
            // below rejects; with 3 pupils and selection 2, that gives 3, then a search that
            // returns -1.
            if (newPosition < getItemCount()) {
                newPosition++;
            }
        } else {
            if (newPosition > 0) {
                newPosition--;
            }
        }
        if (newPosition < 0 || newPosition >= getItemCount() || pupils.get(newPosition).getEvaluation() == -1) {
            newPosition = findEvaluatedIndex(isNext);
        }
        if (newPosition != -1) {
            selectedPosition = newPosition;
            if (listener != null) {
                listener.onPositionChanged(selectedPosition);
            }
            // Rebinds now and again 200 ms later on the main thread; the listener hears the new
            // position before either rebind.
            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshAll(), 200);
            refreshAll();
        }
    }

    public void setReadOnly(boolean readOnly) {

        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself as the live list, so edits land in its Pupil objects, and
     * snapshots each pupil through Pupil's copy constructor as the baseline. Calling it again
     * resets the baseline, so earlier edits count only if they differ from the new copies.
     */
    public void setPupils(ArrayList<Pupil> pupils) {
        this.pupils = pupils;
        this.originalPupils = new ArrayList<>();

        for (int i = 0; i < pupils.size(); i++) {
            originalPupils.add(new Pupil(pupils.get(i)));
        }
        refreshAll();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refreshAll();
    }

    public void setLearningPowerMode(boolean learningPowerMode) {
        this.learningPowerMode = learningPowerMode;
        refreshAll();
    }

    /**
     * Unlike the other setters this does not rebind, so rows already shown keep the previous mode
     * until the next refresh.
     */
    public void setConduct22Mode(boolean conduct22Mode) {
        this.conduct22Mode = conduct22Mode;
    }

    /**
     * Returns to no selection, so every cover is activated on the next bind.
     */
    public void resetSelection() {
        selectedPosition = -1;
        refreshAll();
    }

    /**
     * When editable, each rated pupil takes the conduct value of the first capacity whose key
     * equals its capacities key, and a pupil with no match keeps its rating. When not editable
     * nothing changes, yet the listener still gets the current state and the rows rebind.
     */
    public void applyCapacities(List<ConductCapacity> conductCapacity) {
        for (int i = 0; i < pupils.size(); i++) {
            Pupil pupil = pupils.get(i);
            for (int j = 0; j < conductCapacity.size(); j++) {
                ConductCapacity current = conductCapacity.get(j);
                if (current.getCapacitiesKey().equals(pupil.getCapacitiesKey())) {
                    if (pupil.getEvaluation() != -1) {
                        if (editable) {
                            pupil.setEvaluation(current.getConductValue());
                            break;
                        }
                    }
                }
            }
        }

        listener.onChangedState(hasChanges());
        refreshAll();
    }

    /**
     * Like applyCapacities but matched by range: the pupil's capacity-or-violate text is parsed as
     * a float, and the first violate whose inclusive from..to range holds it wins. Example: text
     * "2" with a range from 1 to 3 takes that range's value. The text is parsed before the rating
     * check, so it must be numeric for exempt pupils too.
     */
    public void applyViolates(List<ConductViolate> conductViolate) {
        for (int i = 0; i < pupils.size(); i++) {
            Pupil pupil = pupils.get(i);
            for (int j = 0; j < conductViolate.size(); j++) {
                ConductViolate current = conductViolate.get(j);
                if (Float.parseFloat(pupil.getCapacityOrViolate()) >= current.getFrom()) {
                    if (Float.parseFloat(pupil.getCapacityOrViolate()) <= current.getTo()) {
                        if (pupil.getEvaluation() != -1) {
                            if (editable) {
                                pupil.setEvaluation(current.getConductValue());
                                break;
                            }
                        }
                    }
                }
            }
        }

        listener.onChangedState(hasChanges());
        refreshAll();
    }

    /**
     * Returns null before any list is set; otherwise position must be a valid index.
     */
    public Pupil getPupil(int position) {
        if (pupils == null) {
            return null;
        }
        return pupils.get(position);
    }

    /**
     * One row, with views attached by the generated ViewBinding; pupil holds the pupil from the
     * latest bind and is what the focus handling uses.
     */
    class ConductViewHolder extends RecyclerView.ViewHolder {
        private Pupil pupil;
        @BindView(R.id.coverView)
        View coverView;
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.tvScore)
        TextView tvScore;
        @BindView(R.id.tvAbsent)
        TextView tvAbsent;
        @BindView(R.id.btnConduct)
        View btnConduct;
        @BindView(R.id.imgConduct)
        AppCompatImageView imgConduct;
        @BindView(R.id.tvConduct)
        TextView tvConduct;
        @BindView(R.id.edtComment)
        EditText edtComment;

        ConductViewHolder(View itemView) {
            super(itemView);
            // Marks the holder as not recyclable, so RecyclerView does not return it to the pool
            // for reuse by other rows.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            edtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Also fires on the setText calls in bind, which write the shown text back into
                // the pupil and report state again, except while read-only.
                @Override
                public void afterTextChanged(Editable s) {
                    if (readOnly) {
                        return;
                    }
                    pupils.get(getAdapterPosition()).setComment(s.toString());
                    listener.onChangedState(hasChanges());
                }
            });
            LinearLayout layoutTop = itemView.findViewById(R.id.layoutTop);
            // Tapping the top section only notifies the listener and leaves the selection
            // unchanged.
            layoutTop.setOnClickListener(this::onLayoutTopClick);
        }

        /**
         * Cover activation depends only on whether anything is selected. The cover is registered
         * under the pupil id so onFocusChanged can highlight it later.
         */
        private void bind(int position, Pupil pupil) {
            this.pupil = pupil;
            this.coverView.setActivated(selectedPosition == -1);
            coverViews.put(this.pupil.getPupilId(), coverView);
            // The position is shown 1-based; the format string receives that number and the name.
            tvStudentName.setText(String.format(Locale.getDefault(),
                    context.getString(R.string.conduct_name), position + 1, pupil.getName()));

            // The score line shows the learning result in conduct22 mode and the
            // capacity-or-violate text otherwise, with a different label in learning-power mode; a
            // null value shows as empty.
            if (conduct22Mode) {
                String type = pupil.getLearningResult() != null ? pupil.getLearningResult() : "";
                if (!learningPowerMode) {
                    tvScore.setText(context.getString(R.string.conduct_score, type));
                } else {
                    tvScore.setText(context.getString(R.string.conduct_learning_power22, type));
                }
            } else {
                String type = pupil.getCapacityOrViolate() != null ? pupil.getCapacityOrViolate() : "";
                if (!learningPowerMode) {
                    tvScore.setText(context.getString(R.string.conduct_score, type));
                } else {
                    tvScore.setText(context.getString(R.string.conduct_learning_power, type));
                }
            }

            tvAbsent.setText(context.getString(R.string.conduct_absent, pupil.getAbsences()));

            // Exempt pupils get no hint and no comment; for rated pupils an empty comment is drawn
            // in light italic and a filled one in regular.
            if (pupil.getEvaluation() != -1) {
                edtComment.setHint(context.getString(R.string.comment_hint));
                edtComment.setText(pupil.getComment());
                Typeface type = edtComment.getText().toString().isEmpty() ? ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_light_italic) : ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular);
                edtComment.setTypeface(type);
            } else {
                edtComment.setHint("");
                edtComment.setText("");
            }

            // Rated pupils show the name and colour of their rating from the scale of the current
            // mode; exempt pupils show the exemption text tinted with the not-rated colour.
            if (pupil.getEvaluation() != -1) {
                if (conduct22Mode) {
                    tvConduct.setText(Conduct22Type.getConductTypeFromId(pupil.getEvaluation()).getName());
                    imgConduct.setColorFilter(Conduct22Type.getConductTypeFromId(pupil.getEvaluation()).getColor(), PorterDuff.Mode.SRC_IN);
                } else {
                    tvConduct.setText(ConductType.getConductTypeFromId(pupil.getEvaluation()).getName());
                    imgConduct.setColorFilter(ConductType.getConductTypeFromId(pupil.getEvaluation()).getColor(), PorterDuff.Mode.SRC_IN);
                }
            } else {
                tvConduct.setText(context.getString(R.string.conduct_exemptions));
                imgConduct.setColorFilter(ContextCompat.getColor(context, R.color.conduct_not_rated), PorterDuff.Mode.SRC_IN);
            }

            // The rating button cycles only for editable, rated and, in conduct22 mode, unlocked
            // pupils, and this holds even when read-only. The comment box is enabled only for
            // those same pupils when not read-only. Every other case clears the button listener
            // and greys out the comment.
            if (editable) {
                if (conduct22Mode) {
                    if (pupil.isLock()) {
                        btnConduct.setOnClickListener(null);
                        edtComment.setEnabled(false);
                        edtComment.setBackgroundResource(R.drawable.background_gray);
                        if (readOnly) {
                            edtComment.setText("");
                            edtComment.setHint("");
                        }
                    } else {
                        if (pupil.getEvaluation() == -1) {
                            btnConduct.setOnClickListener(null);
                            edtComment.setEnabled(false);
                            edtComment.setBackgroundResource(R.drawable.background_gray);
                        } else {
                            btnConduct.setOnClickListener(view -> onConductClickConduct22(pupil, view));
                            if (readOnly) {
                                edtComment.setText("");
                                edtComment.setHint("");
                                edtComment.setEnabled(false);
                                edtComment.setBackgroundResource(R.drawable.background_gray);
                            } else {
                                edtComment.setEnabled(true);
                                edtComment.setBackgroundResource(0);
                            }
                        }
                    }
                } else {
                    if (pupil.getEvaluation() == -1) {
                        btnConduct.setOnClickListener(null);
                        edtComment.setEnabled(false);
                        edtComment.setBackgroundResource(R.drawable.background_gray);
                    } else {
                        btnConduct.setOnClickListener(view -> onConductClick(pupil, view));
                        if (readOnly) {
                            edtComment.setText("");
                            edtComment.setHint("");
                            edtComment.setEnabled(false);
                            edtComment.setBackgroundResource(R.drawable.background_gray);
                        } else {
                            edtComment.setEnabled(true);
                            edtComment.setBackgroundResource(0);
                        }
                    }
                }
            } else {
                btnConduct.setOnClickListener(null);
                edtComment.setEnabled(false);
                edtComment.setBackgroundResource(R.drawable.background_gray);
                if (readOnly) {
                    edtComment.setText("");
                    edtComment.setHint("");
                }
            }
            // Puts focus back on the selected row after a rebind, so focus follows
            // selectedPosition.
            if (position == selectedPosition) {
                edtComment.requestFocus();
            }
        }

        /**
         * Cycles the rating 0, 1, 2, 3, 4 and back to 0: values below 4 go up by one and anything
         * else wraps to 0. Example: 2 becomes 3 and 4 becomes 0.
         */
        private void onConductClickConduct22(Pupil pupil, View view) {
            int newConduct = pupil.getEvaluation();
            if (newConduct < 4) {
                newConduct++;
            } else {
                newConduct = 0;
            }

            pupil.setEvaluation(newConduct);
            // The listener is told first; then every row rebinds so the new rating and the
            // changed-name font show.
            listener.onChangedState(hasChanges());
            refreshAll();
        }

        /**
         * Same cycle as onConductClickConduct22, used for the standard scale.
         */
        private void onConductClick(Pupil pupil, View view) {
            int newConduct = pupil.getEvaluation();
            if (newConduct < 4) {
                newConduct++;
            } else {
                newConduct = 0;
            }

            pupil.setEvaluation(newConduct);
            listener.onChangedState(hasChanges());
            refreshAll();
        }

        /**
         * On gaining focus, the row becomes the selection, the caret moves to the end of the
         * comment, the listener is asked for the keyboard with next and previous availability, and
         * only this pupil's cover stays activated. On losing focus, the cover is deactivated and
         * the box shrinks to the lines its text uses.
         */
        @OnFocusChange(R.id.edtComment)
        void onFocusChanged(EditText editText, boolean hasFocus) {
            setNameSelected(hasFocus);

            if (hasFocus) {
                edtComment.setMaxLines(5);
                try {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        editText.setSelection(editText.getText().length());
                    }
                    final int currentPosition = getAdapterPosition();
                    selectedPosition = currentPosition;
                    if (listener != null) {
                        CustomNewScoreInputKeyboard.InputType type = CustomNewScoreInputKeyboard.InputType.OTHER;
                        // Next is available when a row exists after this one and previous when
                        // this is not the first row; exempt rows are not considered here.
                        boolean isNext = isEditablePosition(currentPosition + 1, true);
                        boolean isPrevious = isEditablePosition(currentPosition, false);

                        listener.onKeyboardRequested(
                                editText,
                                true,
                                isNext,
                                isPrevious,
                                type,
                                currentPosition
                        );
                    }
                    // Highlight only the cover of the focused pupil
                    int size = coverViews.size();
                    for (int i = 0; i < size; i++) {
                        long key = coverViews.keyAt(i);
                        View targetView = coverViews.get(key);
                        // A row's cover is activated only when its pupil id equals the focused
                        // pupil's id.
                        boolean activated = (key == pupil.getPupilId());
                        if (targetView != null) {
                            targetView.setActivated(activated);
                        }
                    }
                } catch (Exception e) {
                    // A failure in the focus steps is logged, and the font update below still
                    // runs.
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                View targetView = coverViews.get(pupil.getPupilId());
                if (targetView != null) {
                    targetView.setActivated(false);
                }
                edtComment.setMaxLines(edtComment.getLineCount());
            }
            // Regular font while focused or non-empty; light italic only for an empty unfocused
            // box, which shows the hint.
            Typeface type = hasFocus || !edtComment.getText().toString().isEmpty() ? ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular) : ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_light_italic);
            edtComment.setTypeface(type);
        }

        private void onLayoutTopClick(View v) {
            listener.onItemClick();

        }

        /**
         * Only ever applies the semibold font; deselecting leaves the font as it is until
         * updateNameTypeface sets it on the next bind.
         */
        private void setNameSelected(boolean selected) {
            tvStudentName.setSelected(selected);
            if (selected) {
                Typeface type = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_semibold);
                tvStudentName.setTypeface(type);
            }
        }

        private void updateNameTypeface(boolean mark) {
            Typeface type = mark ? ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_semibold) : ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_medium);
            tvStudentName.setTypeface(type);
        }
    }

    /**
     * Checks bounds only. For next, position must be below the list size; for previous, it must be
     * above 0. Example with 5 pupils and current row 4: next checks 5 < 5, false, and previous
     * checks 4 > 0, true. Exceptions, such as no list being set, are logged and reported as false.
     */
    private boolean isEditablePosition(int position, boolean isNext) {
        try {
            if (isNext) {
                return position < pupils.size();
            }
            return position > 0;
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", e);
            return false;
        }
    }

    /**
     * Builds one submit entry (id, rating, comment) for each pupil that hasChanges would count, in
     * list order. Unchanged and exempt pupils are left out, so an empty result means nothing to
     * send.
     */
    public ArrayList<SubmitConductPupil> collectSubmitPupils() {
        ArrayList<SubmitConductPupil> submitPupils = new ArrayList<>();

        for (int i = 0; i < pupils.size(); i++) {
            if (pupils.get(i).getEvaluation() != -1 && (!pupils.get(i).equals(originalPupils.get(i)))) {
                submitPupils.add(new SubmitConductPupil(pupils.get(i).getPupilId(), pupils.get(i).getEvaluation(), pupils.get(i).getComment()));
            }
        }

        return submitPupils;
    }

    /**
     * Takes the first rated pupil as the reference (in conduct22 mode, the first rated unlocked
     * one), then checks each rated pupil against it, skipping locked ones in conduct22 mode. With
     * no such pupil the reference stays 0, nothing is compared, and true is returned. Before a
     * list is set the result is false.
     */
    public boolean isAllSameEvaluation() {
        if (pupils == null) {
            return false;
        }

        int evaluation = 0;

        for (int j = 0; j < pupils.size(); j++) {
            if (pupils.get(j).getEvaluation() != -1) {
                if (conduct22Mode) {
                    if (!pupils.get(j).isLock()) {
                        evaluation = pupils.get(j).getEvaluation();
                        break;
                    }
                } else {
                    evaluation = pupils.get(j).getEvaluation();
                    break;
                }
            }
        }

        for (int j = 0; j < pupils.size(); j++) {
            if (conduct22Mode) {
                if (pupils.get(j).isLock()) {
                    continue;
                }
            }
            if (pupils.get(j).getEvaluation() != -1) {
                if (pupils.get(j).getEvaluation() != evaluation) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Callbacks to the hosting screen: onChangedState carries the hasChanges result after edits,
     * and onKeyboardRequested asks for the input keyboard for the focused comment box.
     */
    public interface ConductListener {

        void onPositionChanged(int position);

        void onChangedState(boolean hasChanges);

        void onKeyboardRequested(View view, boolean visible, boolean hasNext, boolean hasPrevious, CustomNewScoreInputKeyboard.InputType inputType, int selectedPosition);

        void onItemClick();
    }

    /**
     * True once a non-empty pupil list is set.
     */
    public boolean hasPupils() {
        return pupils != null && !pupils.isEmpty();
    }
}
