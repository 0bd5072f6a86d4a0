/*
 * Lists KidItem pupils for the week chosen in GoodKidEvaluationActivity; each row shows the name,
 * a good-child icon tinted orange or gray, and a comment field. Row state is found in the item's
 * WeekComment list by matching getValueWeek to the selected week, and a WeekComment is added when
 * none matches. An icon tap toggles that week's value and asks the activity to update its
 * check-all state. Typing stores the trimmed comment, and markAllGood sets the value on all rows.
 * The adapter holds cloneItem copies, so getItems returns those copies.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.WeekComment;
import com.jalrolix.smas.ui.activity.GoodKidEvaluationActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class KidItemAdapter extends RecyclerView.Adapter<KidItemAdapter.KidViewHolder> {
    /**
     * Holds the cloneItem copies made by the constructor, setItems and filterItems; edits land on
     * these copies.
     */
    private List<KidItem> items;
    private Context context;

    /**
     * context must be a GoodKidEvaluationActivity, because binding, typing and taps cast it to
     * read the selected week and update the header.
     */
    public KidItemAdapter(Context context, List<KidItem> kids) {
        this.items = new ArrayList<>();
        this.copyItems(kids, this.items);
        this.context = context;
    }

    private void copyItems(List<KidItem> src, List<KidItem> des) {
        // A null or empty source leaves des untouched.
        if (!AppUtils.isCollectionEmpty(src) && des != null) {
            des.clear();
            for (KidItem item : src) {
                des.add(item.cloneItem());
            }
        }
    }

    /**
     * The icon's tag holds the row position set in onBindViewHolder; the toggle uses the week
     * stored on the item at its last bind.
     */
    private void onEvaluateClick(KidViewHolder holder, View view) {
        int p = (int) view.getTag();
        KidItem item = items.get(p);
        updateEvaluation(p, item.getCurrentCommentWeekId(), holder);
        // update header state
        ((GoodKidEvaluationActivity) context).updateCheckAllState(items);
    }

    /**
     * With no value, flips the week's ValGoodChildren (1 becomes 0, any other value becomes 1);
     * with a value, sets it. It then tints the icon orange for 1 and gray otherwise. Example: a
     * stored 0 with no value gives 1 and orange, and a second tap gives 0 and gray. When the item
     * has no week comments at all, nothing is stored and the icon is only set gray.
     */
    private void updateEvaluation(int pos, int currentWeek, KidViewHolder holder, byte ...value) {
        // tìm KidItem ở position = pos tìm WeekComment ứng với tuần đã chọn
        KidItem item = items.get(pos);
        List<WeekComment> weekComments = item.getWeekCommentList();
        int idx = -1;
        if (!AppUtils.isCollectionEmpty(weekComments)) {
            for (int i = 0; i < weekComments.size(); i++) {
                if (currentWeek == weekComments.get(i).getValueWeek()) {
                    idx = i;
                    break;
                }
            }
            WeekComment weekComment;
            if (idx == -1) { // không tìm thấy, thêm mới
                weekComment = new WeekComment();
                weekComment.setPupilID(item.getPupilId());
                weekComment.setValueWeek(currentWeek);
                // The new entry goes into the item's own list, so the next lookup for this week
                // finds it.
                weekComments.add(weekComment);
            } else {
                weekComment = weekComments.get(idx);
            }
            if (value.length > 0) {
                weekComment.setValGoodChildren(value[0]);
            } else {
                weekComment.setValGoodChildren(weekComment.getValGoodChildren() == 1 ? 0 : 1);
            }
            holder.ivEvaluate.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), weekComment.getValGoodChildren() == 1 ? R.color.orange : R.color.gray));
        } else {
            holder.ivEvaluate.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Rebuilds the rows from clones of the entries in items whose pupil name contains query
     * ignoring case; "" keeps all. Pass the full source list, because this.items is cleared first.
     */
    public void filterItems(String query, List<KidItem> items) {
        this.items.clear();
        for (KidItem item : items) {
            if (item.getPupilName().toLowerCase().contains(query.toLowerCase())) {
                this.items.add(item.cloneItem());
            }
        }
        notifyDataSetChanged();
    }

    public List<KidItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(KidViewHolder holder, int position) {
        KidItem item = items.get(position);
        // The selected week is written onto the item so that a later icon tap toggles the same
        // week this row displays.
        int currentWeekValue = ((GoodKidEvaluationActivity) context).getSelectedWeekValue();
        item.setCurrentCommentWeekId(currentWeekValue);
        // Removing the previous watcher before setText stops a loaded comment from being written
        // back as an edit, and stops a recycled field from collecting one watcher per bind.
        if (holder.textWatcher != null) {
            holder.editComment.removeTextChangedListener(holder.textWatcher);
        }
        holder.tvName.setText(item.getPupilName());
        holder.ivEvaluate.setTag(position);
        // Both views carry the position as a tag because the click handler and the watcher read it
        // when the event happens rather than capturing it.
        holder.editComment.setTag(position);
        List<WeekComment> weekComments = item.getWeekCommentList();
        if (!AppUtils.isCollectionEmpty(weekComments)) {
            boolean find = false;
            for (int i = 0, size = weekComments.size(); i < size; i++) {
                WeekComment wc = weekComments.get(i);
                if (currentWeekValue == wc.getValueWeek()) {
                    holder.editComment.setText(wc.getComment());
                    // Passing the stored value sets the value instead of toggling it, so binding
                    // only tints the icon.
                    updateEvaluation(position, currentWeekValue, holder, (byte) wc.getValGoodChildren());
                    find = true;
                    break;
                }
            }
            // No comment for this week: the row is reset to gray with empty text, so it does not
            // keep a recycled view's previous content.
            if (!find) {
                holder.ivEvaluate.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), R.color.gray));
                holder.editComment.setText("");
            }
        } else {
            holder.ivEvaluate.setColorFilter(ContextCompat.getColor(SMASApp.getInstance(), R.color.gray));
            holder.editComment.setText("");
        }
        // Set on every bind; the lambda captures holder and reads the position from the view tag
        // when tapped.
        holder.ivEvaluate.setOnClickListener(v -> onEvaluateClick(holder, v));
        holder.textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String enteredContent = holder.editComment.getText().toString().trim();
                int position = (int) holder.editComment.getTag();
                List<WeekComment> weekComments = items.get(position).getWeekCommentList();
                // When the item has no week comments at all, typed text is not stored anywhere.
                if (!AppUtils.isCollectionEmpty(weekComments)) {
                    // The week is read from the activity at edit time, not taken from the value
                    // saved on the item at bind.
                    int weekValue = ((GoodKidEvaluationActivity) context).getSelectedWeekValue();
                    int commentIdx = -1;
                    for (int i = 0; i < weekComments.size(); i++) {
                        if (weekValue == weekComments.get(i).getValueWeek()) {
                            commentIdx = i;
                            break;
                        }
                    }
                    if (commentIdx == -1) { // khong tim thay, tao moi
                        WeekComment newComment = new WeekComment();
                        newComment.setComment(enteredContent);
                        newComment.setPupilID(items.get(position).getPupilId());
                        newComment.setValueWeek(weekValue);
                        weekComments.add(newComment);
                    } else {
                        WeekComment c = weekComments.get(commentIdx);
                        c.setComment(enteredContent);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        holder.editComment.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public KidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kid, parent, false);
        return new KidViewHolder(view);
    }

    /**
     * Sets ValGoodChildren to 1 or 0 for the selected week on each item in this.items, adding a
     * WeekComment where that week has none, then redraws. Items whose week comment list is null or
     * empty are skipped. Only this.items is changed, so rows hidden by a filter keep their values.
     */
    public void markAllGood(boolean goodBoy) {
        for (KidItem item : items) {
            List<WeekComment> weekComments = item.getWeekCommentList();
            if (!AppUtils.isCollectionEmpty(weekComments)) {
                int weekValue = ((GoodKidEvaluationActivity) context).getSelectedWeekValue();
                int idx = -1;
                for (int i = 0, size = weekComments.size(); i < size; i++) {
                    if (weekValue == weekComments.get(i).getValueWeek()) {
                        idx = i;
                        break;
                    }
                }
                if (idx == -1) {// not found
                    WeekComment weekComment = new WeekComment();
                    weekComment.setValueWeek(weekValue);
                    weekComment.setPupilID(item.getPupilId());
                    weekComment.setValGoodChildren(goodBoy ? 1 : 0);
                    weekComments.add(weekComment);
                } else {
                    WeekComment weekComment = weekComments.get(idx);
                    weekComment.setValGoodChildren( goodBoy ? 1 : 0 );
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with clones of items; a null or empty list keeps the current rows, though
     * the view is still redrawn.
     */
    public void setItems(List<KidItem> items) {
        copyItems(items, this.items);
        notifyDataSetChanged();
    }

    class KidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_kid_tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.item_kid_iv_evaluate)
        AppCompatImageView ivEvaluate;
        @BindView(R.id.item_kid_edit_comment)
        AppCompatEditText editComment;

        /**
         * Kept so the next bind of this holder can remove the watcher added by the previous bind.
         */
        TextWatcher textWatcher = null;

        public KidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Redraws every row from the current list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
