/*
 * Drives a RecyclerView list of pupils for entering a weekly comment and a good-kid flag. setKids
 * keeps only the pupils that have week comments and records, per position, the starting comment
 * and flag for the adapter's week. Each row then edits the WeekComment entries of its KidItem.
 * Position-keyed sparse arrays track text edits, flag changes and a combined dirty flag, and after
 * each change the listener receives onSummaryChanged with the dirty state and counts for the
 * activity's week. Focus is moved by setting selectedIndex and rebinding the whole list, and the
 * context must be a GoodKidEvaluationV2Activity because several methods cast it.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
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
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.WeekComment;
import com.jalrolix.smas.ui.activity.GoodKidEvaluationV2Activity;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class KidItemV3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KidItem> kids;
    private EvaluationChangeListener listener;
    private int week;
    /**
     * Position of the row whose text field should take focus on the next bind; -1 means none, and
     * then bind shows every cover view as activated.
     */
    private int selectedIndex = -1;
    /**
     * Cover view of each bound row, keyed by pupil id parsed as a long; focus changes toggle their
     * activated state, and each full refresh empties it before bind fills it again.
     */
    private LongSparseArray<View> viewCache = new LongSparseArray<>();
    /**
     * Per position, whether the comment text differs, ignoring case, from the text recorded in
     * originalComments.
     */
    private SparseBooleanArray editedFlags = new SparseBooleanArray();
    /**
     * Comment for the adapter's week as recorded by setKids, "" when absent; if a position has no
     * entry here, the text watcher ignores edits for it.
     */
    private SparseArray<String> originalComments = new SparseArray<>();
    private SparseBooleanArray originalGoodFlags = new SparseBooleanArray();
    private SparseBooleanArray currentGoodFlags = new SparseBooleanArray();
    /**
     * Per position, whether the good flag now differs from its value in originalGoodFlags.
     */
    private SparseBooleanArray goodFlagChanged = new SparseBooleanArray();
    /**
     * True at a position when editedFlags or goodFlagChanged is true there; any true entry makes
     * the summary report dirty.
     */
    private SparseBooleanArray rowDirty = new SparseBooleanArray();

    public KidItemV3Adapter(EvaluationChangeListener evaluationChangeListener, Context context, int week) {
        this.listener = evaluationChangeListener;
        this.context = context;
        this.week = week;
        this.kids = new ArrayList<>();
    }

    /**
     * Counts entries for the activity's current week that have non-empty text or are marked good;
     * a pupil with two matching entries counts twice. Example: one pupil with text only, one
     * marked good only and one with neither gives 2.
     */
    private int countComments() {
        int result = 0;
        int currentWeek = ((GoodKidEvaluationV2Activity) context).getWeekNumber();
        for (KidItem pupil : kids) {
            for (WeekComment comment : pupil.getWeekCommentList()) {
                if (comment.getValueWeek() == currentWeek && (!TextUtils.isEmpty(comment.getComment()) || comment.getValGoodChildren() == 1)) {
                    result++;
                }
            }
        }

        return result;
    }

    /**
     * Counts entries for the activity's current week whose good flag is 1, per entry rather than
     * per pupil.
     */
    private int countGoodChildren() {
        int result = 0;
        int currentWeek = ((GoodKidEvaluationV2Activity) context).getWeekNumber();
        for (KidItem pupil : kids) {
            for (WeekComment comment : pupil.getWeekCommentList()) {
                if (comment.getValueWeek() == currentWeek && comment.getValGoodChildren() == 1) {
                    result++;
                }
            }
        }

        return result;
    }


    /**
     * Steps selectedIndex forward or back, tells the listener, and rebinds so that the row at the
     * new index requests focus in bind. Going back stops at 0; going forward increments while the
     * index is below the item count, so from -1 the next index is 0.
     */
    public void moveFocus(boolean next) {
        int index = selectedIndex;
        if (next) {
            if (index < getItemCount()) {
                index++;
            }
        } else {
            if (index > 0) {
                index--;
            }
        }

        selectedIndex = index;

        if (listener != null) {
            listener.onPositionChanged(index);
        }

        // Rebinds immediately and once more 200 ms later on the main looper, so the rows are bound
        // twice after each move.
        new Handler(Looper.getMainLooper()).postDelayed(this::clearAndRefresh, 200);
        clearAndRefresh();
    }

    /**
     * The cache is emptied first because bind registers the cover view of every row it binds
     * again.
     */
    private void clearAndRefresh() {
        viewCache.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns false when no pupil has any week comment. Otherwise it seeds each kept position from
     * the entries for the constructor's week, not the activity's, defaulting to "" and false. If
     * several entries match, the last one wins because append on an existing key replaces its
     * value. Every change flag starts false.
     */
    public boolean setKids(List<KidItem> pupils) {
        List<KidItem> kidItems = new ArrayList<>();
        for (KidItem item : pupils) {
            if (!item.getWeekCommentList().isEmpty()) {
                kidItems.add(item);
            }
        }
        this.kids = kidItems;

        if (this.kids.isEmpty()) {
            clearAndRefresh();
            return false;
        }

        for (int i = 0; i < this.kids.size(); i++) {
            try {
                KidItem pupil = this.kids.get(i);
                originalComments.append(i, "");
                originalGoodFlags.append(i, false);
                currentGoodFlags.append(i, false);
                for (WeekComment comment1 : pupil.getWeekCommentList()) {
                    if (comment1.getValueWeek() == week) {
                        originalComments.append(i, TextUtils.isEmpty(comment1.getComment()) ? "" : comment1.getComment());
                        originalGoodFlags.append(i, comment1.getValGoodChildren() == 1);
                        currentGoodFlags.append(i, comment1.getValGoodChildren() == 1);
                    }
                }
            } catch (Exception e) {
                originalComments.append(i, "");
                originalGoodFlags.append(i, false);
                currentGoodFlags.append(i, false);
                AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "setDataList", e);
            }
            editedFlags.append(i, false);
            goodFlagChanged.append(i, false);
            rowDirty.append(i, false);
        }
        clearAndRefresh();
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return kids != null ? kids.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof EvaluationInputNXDGViewHolder) {
            EvaluationInputNXDGViewHolder holder = (EvaluationInputNXDGViewHolder) viewHolder;
            holder.bind(getKids().get(i));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kid_v1, parent, false);
        return new EvaluationInputNXDGViewHolder(v);
    }


    /**
     * With no selection, no row requests focus on rebind and every cover view shows as activated.
     */
    public void resetFocus() {
        selectedIndex = -1;
        clearAndRefresh();
    }

    public List<KidItem> getKids() {
        return kids;
    }

    /**
     * Sets the activity-week good flag on every pupil, adding an entry for that week when a
     * pupil's non-empty list has none, then marks the row changed if the value differs from its
     * original flag. Example: an original flag of true with isChecked false gives goodFlagChanged
     * true and rowDirty true. Pupils with an empty list get no entry, but their change flags are
     * still updated.
     */
    public void setAllGoodChildren(boolean isChecked) {
        for (int pos = 0; pos < kids.size(); pos++) {
            KidItem pupil = kids.get(pos);

            List<WeekComment> weekCommentList = pupil.getWeekCommentList();
            if (!AppUtils.isCollectionEmpty(weekCommentList)) {
                int index = -1;
                int currentWeek = ((GoodKidEvaluationV2Activity) context).getWeekNumber();
                int length = weekCommentList.size();
                for (int j = 0; j < length; j++) {
                    WeekComment weekComment = weekCommentList.get(j);
                    if (currentWeek == weekComment.getValueWeek()) {
                        index = j;
                        break;
                    }
                }

                if (index == -1) {
                    WeekComment weekComment = new WeekComment();
                    weekComment.setValueWeek(currentWeek);
                    weekComment.setPupilID(pupil.getPupilId());
                    weekComment.setValGoodChildren((isChecked) ? 1 : 0);
                    weekCommentList.add(weekComment);
                } else {
                    weekCommentList.get(index).setValGoodChildren((isChecked) ? 1 : 0);
                }
            }

            boolean changed = isChecked != originalGoodFlags.get(pos);
            goodFlagChanged.append(pos, changed);
            rowDirty.append(pos, editedFlags.get(pos) || changed);

            // The summary is sent once per pupil inside the loop, each time with the counts as
            // they stand so far, originalGoodFlags, and showMessage false.
            if (listener != null) {
                // summary update
                int i = 0;
                boolean dirty = false;
                // Here dirty reflects both text edits and good-flag changes.
                while (i < rowDirty.size()) {
                    if (rowDirty.get(i)) {
                        dirty = true;
                        break;
                    }
                    i++;
                }
                listener.onSummaryChanged(dirty, countGoodChildren(), countComments(), originalGoodFlags, false);
            }
        }

        // A single rebind after the loop redraws every row's flag icon from the updated entries.
        notifyDataSetChanged();
    }

    /**
     * Shows one pupil row and keeps the bound pupil and its entry for the activity's week, so text
     * typed into the field can be written back into that entry when focus leaves.
     */
    class EvaluationInputNXDGViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        @BindView(R.id.edtEvaluation)
        EditText evaluationEditText;

        @BindView(R.id.coverView)
        View coverView;

        @BindView(R.id.lineBottom)
        View lineBottom;

        @BindView(R.id.llIsGoodKid)
        ConstraintLayout llIsGoodKid;

        @BindView(R.id.item_kid_iv_evaluate)
        AppCompatImageView ivEvaluation;

        @BindView(R.id.tvIsGoodKid)
        TextView tvIsGoodKid;

        /**
         * Result of the last updateGoodKid call on this holder; onGoodKidClick reads it after
         * toggling.
         */
        private boolean goodKid;

        private KidItem pupil;
        /**
         * Entry that receives the field's text when focus leaves; bind replaces it only when a
         * matching entry is found or when it is still null.
         */
        private WeekComment currentComment;

        @SuppressLint("ClickableViewAccessibility")
        EvaluationInputNXDGViewHolder(View itemView) {
            super(itemView);

            // Marked non-recyclable, so the RecyclerView does not reuse this holder for another
            // pupil.
            setIsRecyclable(false);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClick);

            // Compares the typed text to the original, ignoring case, so "Good" changed to "good"
            // does not count as an edit; with no bound pupil, or no original recorded at this
            // position, the watcher does nothing.
            evaluationEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (pupil == null) {
                        return;
                    }
                    String originalComment = originalComments.get(getAdapterPosition());
                    if (originalComment == null) {
                        return;
                    }
                    boolean changed = !originalComment.equalsIgnoreCase(s.toString());

                    editedFlags.append(getAdapterPosition(), changed);
                    rowDirty.append(getAdapterPosition(), goodFlagChanged.get(getAdapterPosition()) || editedFlags.get(getAdapterPosition()));

                    if (listener != null) {
                        // summary update
                        int i = 0;
                        boolean dirty = false;
                        while (i < rowDirty.size()) {
                            if (rowDirty.get(i)) {
                                dirty = true;
                                break;
                            }
                            i++;
                        }
                        listener.onSummaryChanged(dirty, countGoodChildren(), countComments(), originalGoodFlags, false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Touching the field selects this row and requests focus, then returns true so the
            // field's own touch handling does not run.
            evaluationEditText.setOnTouchListener((view, motionEvent) -> onEditTouch(view, motionEvent));
        }

        /**
         * Toggles the good flag for the tapped row. The toggle in updateGoodKid targets the entry
         * for the activity's week. The loop below then forces every entry for the activity's
         * week to the resulting value.
         */
        private void onGoodKidClick(View view) {
            int pos = getAdapterPosition();
            // This is the same KidItem that updateGoodKid updates, so the loop below reads the
            // list that updateGoodKid stored back on it.
            KidItem pupil = kids.get(pos);

            int currentIndex = ((GoodKidEvaluationV2Activity) context).getWeekNumber();
            updateGoodKid(pos, currentIndex);

            ((GoodKidEvaluationV2Activity) context).updateCheckAllState(kids);

            // The change is measured against the setKids value, so tapping twice returns the row
            // to unchanged.
            boolean isGoodBefore = originalGoodFlags.get(getAdapterPosition());

            int currentWeek = ((GoodKidEvaluationV2Activity) context).getWeekNumber();
            for (WeekComment item : pupil.getWeekCommentList()) {
                if (item.getValueWeek() == currentWeek) {
                    item.setValGoodChildren(goodKid ? 1 : 0);
                    currentGoodFlags.append(getAdapterPosition(), goodKid);
                }
            }

            boolean changed = isGoodBefore != goodKid;

            goodFlagChanged.append(getAdapterPosition(), changed);
            rowDirty.append(getAdapterPosition(), editedFlags.get(getAdapterPosition()) || goodFlagChanged.get(getAdapterPosition()));

            if (listener != null) {
                // summary update
                int i = 0;
                boolean dirty = false;
                while (i < rowDirty.size()) {
                    if (rowDirty.get(i)) {
                        dirty = true;
                        break;
                    }
                    i++;
                }
                // Unlike the other summary calls, this one passes currentGoodFlags and sets
                // showMessage to true.
                listener.onSummaryChanged(dirty, countGoodChildren(), countComments(), currentGoodFlags, true);
            }


            // Restyling lets the name turn bold or regular to match the new dirty state.
            updateNameStyle(selectedIndex == getAdapterPosition());
        }

        /**
         * Clears the selection without rebinding and asks the listener for its keyboard with no
         * target view and neither direction enabled, passing this row's position.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                selectedIndex = -1;
                listener.onShowKeyboard(null, false, false, false, CustomNewScoreInputKeyboard.InputType.OTHER, getAdapterPosition());
            }
        }

        private boolean onEditTouch(View view, MotionEvent motionEvent) {
            selectedIndex = getAdapterPosition();
            view.requestFocus();

            return true;
        }

        /**
         * On gaining focus, moves the cursor to the end and tells the listener whether a next row
         * exists and whether a previous one does. It then activates only the cached cover view
         * whose key, as text, equals this pupil's id. Example: position 0 of 5 rows gives next
         * true and previous false. On losing focus, it deactivates this pupil's cover view and
         * copies the text into currentComment.
         */
        @OnFocusChange(R.id.edtEvaluation)
        void onFocusChanged(EditText next_edittext, boolean hasFocus) {
            updateNameStyle(hasFocus);
            if (hasFocus) {
                try {
                    if (next_edittext.getText() != null && next_edittext.getText().length() > 0) {
                        next_edittext.setSelection(next_edittext.getText().length());
                    }

                    int pos = getAdapterPosition();
                    if (listener != null) {
                        listener.onShowKeyboard(next_edittext, true, isPositionEditable(pos + 1, true), isPositionEditable(pos, false), CustomNewScoreInputKeyboard.InputType.OTHER, pos);
                    }

                    for (int i = 0, n = viewCache.size(); i < n; i++) {
                        long key = viewCache.keyAt(i);
                        View view = viewCache.get(key);
                        if (view != null) {
                            view.setActivated(String.valueOf(key).equals(pupil.getPupilId()));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(EvaluationInputAdapter.class.getSimpleName(), "onFocusChanged", e);
                }
            } else {
                String comment = next_edittext.getText().toString();

                // The pupil id must parse as a long here, as it must in bind; this branch has no
                // catch around it.
                View view = viewCache.get(Long.parseLong(pupil.getPupilId()));
                if (view != null) {
                    view.setActivated(false);
                }

                if (currentComment != null) {
                    currentComment.setComment(comment);
                }
            }
        }


        /**
         * The name is bold while the row is active or dirty, so an edited row stays bold after
         * focus leaves. The text size grows from 12 to 16 and the bottom line shows only while the
         * row is active.
         */
        private void updateNameStyle(boolean activated) {
            tvStudentName.setSelected(activated);
            evaluationEditText.setTextSize(activated ? 16 : 12);
            lineBottom.setVisibility(activated ? View.VISIBLE : View.GONE);
            Typeface typeface;
            if (activated || rowDirty.get(getAdapterPosition())) {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_bold);
            } else {
                typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.sf_pro_text_regular);
            }
            tvStudentName.setTypeface(typeface);

        }

        /**
         * With no currentValue, toggles the flag of the entry for the given week; with a value,
         * sets the flag to that value. It works on a copy of the list, adding an entry when none
         * matches, and stores the copy back on the pupil. Example: a flag of 0 with no value
         * becomes 1, sets goodKid to true and shows tvIsGoodKid. An empty list only turns the icon
         * gray and leaves goodKid unchanged.
         */
        private void updateGoodKid(int pos, int currentIndex, byte... currentValue) {
            int index = -1;
            WeekComment comment;
            List<WeekComment> weekCommentList = new ArrayList<>(kids.get(pos).getWeekCommentList());
            if (!AppUtils.isCollectionEmpty(weekCommentList)) {
                int currentWeek = currentIndex;
                int length = weekCommentList.size();
                for (int j = 0; j < length; j++) {
                    WeekComment weekComment = weekCommentList.get(j);
                    if (currentWeek == weekComment.getValueWeek()) {
                        index = j;
                        break;
                    }
                }

                if (index == -1) {
                    comment = new WeekComment();
                    comment.setPupilID(kids.get(pos).getPupilId());
                    comment.setValueWeek(currentIndex);
                    weekCommentList.add(comment);
                } else {
                    comment = weekCommentList.get(index);
                }

                comment.setValGoodChildren((currentValue.length > 0 ? currentValue[0] : (comment.getValGoodChildren() == 1 ? 0 : 1)));

                int res;
                if (comment.getValGoodChildren() == 1) {
                    // Week number 6 gets purple and any other week gets orange, both read from the
                    // activity rather than the week passed in.
                    res = ((GoodKidEvaluationV2Activity) context).getWeekNumber() == 6 ? R.color.purple : R.color.orange;
                    goodKid = true;
                    tvIsGoodKid.setVisibility(View.VISIBLE);
                } else {
                    res = R.color.gray;
                    goodKid = false;
                    tvIsGoodKid.setVisibility(View.INVISIBLE);
                }

                kids.get(pos).setWeekCommentList(weekCommentList);
                ivEvaluation.setColorFilter(ContextCompat.getColor(itemView.getContext(), res));
            } else {
                ivEvaluation.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.gray));
            }
        }

        /**
         * Fills the row from the pupil's entry for the activity's week and passes the stored flag
         * to updateGoodKid, so binding never toggles it. When no entry is found and currentComment
         * is still null, it creates one with the field's text and flag 0. It then replaces the
         * pupil's list with a one-element list holding that new entry.
         */
        public void bind(KidItem pupil) {
            this.pupil = pupil;
            View view = this.coverView;
            boolean z = true;
            view.setActivated(KidItemV3Adapter.this.selectedIndex == -1);
            KidItemV3Adapter.this.viewCache.put(Long.parseLong(this.pupil.getPupilId()), this.coverView);
            // Row number is the position plus one, so position 0 shows "1. " followed by the name.
            this.tvStudentName.setText(String.format(Locale.getDefault(), "%d. %s", new Object[]{Integer.valueOf(getAdapterPosition() + 1), pupil.getPupilName()}));
            this.evaluationEditText.setTag(getAdapterPosition());
            List<WeekComment> weekCommentList = pupil.getWeekCommentList();
            int week = ((GoodKidEvaluationV2Activity) KidItemV3Adapter.this.context).getWeekNumber();
            int idx = 0;
            if (!AppUtils.isCollectionEmpty(weekCommentList)) {
                int i = 0;
                while (true) {
                    if (i >= weekCommentList.size()) {
                        break;
                    }
                    WeekComment weekComment = weekCommentList.get(i);
                    if (weekComment != null && week == weekComment.getValueWeek()) {
                        this.currentComment = weekComment;
                        this.evaluationEditText.setText(weekComment.getComment());
                        updateGoodKid(getAdapterPosition(), week, (byte) weekComment.getValGoodChildren());
                        idx = 1;
                        break;
                    }
                    i++;
                }
                if (idx == 0) {
                    this.ivEvaluation.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), R.color.gray));
                    this.evaluationEditText.setText("");
                }
            } else {
                this.ivEvaluation.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), R.color.gray));
                this.evaluationEditText.setText("");
            }
            if (this.currentComment == null) {
                WeekComment newComment = new WeekComment();
                this.currentComment = newComment;
                newComment.setComment(this.evaluationEditText.getText().toString());
                this.currentComment.setPupilID(this.pupil.getPupilId());
                this.currentComment.setValueWeek(week);
                this.currentComment.setValGoodChildren(0);
                pupil.setWeekCommentList(Collections.singletonList(this.currentComment));
            }
            this.llIsGoodKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaluationInputNXDGViewHolder.this.onGoodKidClick(v);
                }
            });
            this.evaluationEditText.setSelection(this.evaluationEditText.getText().length());
            if (KidItemV3Adapter.this.selectedIndex != getAdapterPosition()) {
                z = false;
            }
            updateNameStyle(z);
            // A focus request here fires onFocusChanged and the keyboard callback; moveFocus
            // relies on this to move focus.
            if (KidItemV3Adapter.this.selectedIndex == getAdapterPosition()) {
                this.evaluationEditText.requestFocus();
            }
        }
    }

    public interface EvaluationChangeListener {
        void onPositionChanged(int position);

        /**
         * canSave is true when any row is dirty; goodKids comes from countGoodChildren and
         * totalKids from countComments.
         */
        void onSummaryChanged(boolean canSave, int goodKids, int totalKids, SparseBooleanArray originalGoodFlags, boolean showMessage);

        void onShowKeyboard(View view, boolean isTextView, boolean isToBottom, boolean isToTop, CustomNewScoreInputKeyboard.InputType type, int pos);
    }

    /**
     * For next, true when pos is below the pupil count; for previous, true when pos is above 0.
     * onFocusChanged passes pos + 1 for next and pos for previous, so the last row reports no next
     * and row 0 reports no previous.
     */
    private boolean isPositionEditable(int pos, boolean isNext) {
        boolean result = false;
        if (isNext) {
            try {
                if (pos >= kids.size()) {
                    return false;
                }
                return true;
            } catch (Exception ex) {
                AppLogger.logException(ScoreInputDetailAdapter.class.getSimpleName(), "hasEditable", ex);
                return false;
            }
        }
        if (!isNext && pos > 0) {
            result = true;
        }
        return result;
    }
}
