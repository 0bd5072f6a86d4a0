/*
 * Lists ActivityPlanItem rows, each with the pupil's name and an editable teacher comment that is
 * written back into the item as the text changes. Rows whose status is not "1" are shown gray with
 * a non-focusable comment field. Other rows get the colors and background the holder captured from
 * the layout when it was created. The adapter keeps its own list, filled by the constructor and
 * rebuilt by filter, and getItems exposes that list so the edited comments can be read back.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ActivityPlanItem;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class KidItemActiveAdapter extends RecyclerView.Adapter<KidItemActiveAdapter.KidViewHolder> {
    private List<ActivityPlanItem> items;
    private Context context;

    /**
     * Copies the references into a new list, so filter can clear it without touching the caller's
     * list; the ActivityPlanItem objects themselves are shared, so comment edits reach them.
     */
    public KidItemActiveAdapter(Context context, List<ActivityPlanItem> kids) {
        items = new ArrayList<>();
        items.addAll(kids);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Rebuilds the shown list from items, keeping entries whose full name contains query ignoring
     * case; an empty query keeps every entry. Example: query "an" keeps "Lan" and "ANH". Pass the
     * full source list, because this.items is cleared first and passing getItems() itself would
     * leave it empty.
     */
    public void filter(String query, List<ActivityPlanItem> items) {
        this.items.clear();
        for (ActivityPlanItem item : items) {
            if (item.getFullname().toLowerCase().contains(query.toLowerCase())) {
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public List<ActivityPlanItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(KidViewHolder holder, int position) {
        ActivityPlanItem item = items.get(position);
        holder.tvName.setText(item.getFullname());
        // The row position is stored on the field so the watcher looks up the item by the tag that
        // is current when the text is edited.
        holder.editComment.setTag(position);
        holder.editComment.setText(item.getTeacherComment());
        // Status "1" marks an editable row; any other value, including null, takes the disabled
        // branch.
        if(!"1".equals(item.getStatus())){
            holder.editComment.setFocusable(false);
            holder.tvName.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_gray));
            holder.editComment.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_gray));
            holder.editComment.setBackgroundColor(SMASApp.getInstance().getResources().getColor(R.color.disable_field));
        } else {
            // Both focus flags and the saved colors and background are restored because this
            // recycled view may have shown a disabled row before.
            holder.editComment.setFocusable(true);
            holder.editComment.setFocusableInTouchMode(true);
            holder.tvName.setTextColor(holder.defaultNameColors);
            holder.editComment.setTextColor(holder.defaultCommentColors);
            holder.editComment.setBackground(holder.defaultCommentBackground);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed before storing, so the stored comment
                // can differ from what is shown.
                String enteredContent = holder.editComment.getText().toString().trim();
                int position = (int) holder.editComment.getTag();
                // Skips the write when the list is empty, as after a filter with no matches.
                if (!AppUtils.isCollectionEmpty(items)) {
                    ActivityPlanItem item = items.get(position);
                    item.setTeacherComment(enteredContent);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        // Added after setText above, so loading the stored comment does not trigger this new
        // watcher.
        holder.editComment.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public KidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kid_2, parent, false);
        return new KidViewHolder(view);
    }

    class KidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_kid_tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.item_kid_edit_comment)
        AppCompatEditText editComment;

        TextWatcher textWatcher = null;
        ColorStateList defaultNameColors;
        ColorStateList defaultCommentColors;
        Drawable defaultCommentBackground;

        public KidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once from the inflated layout so onBindViewHolder can restore the enabled
            // look after a disabled row has grayed this view.
            defaultNameColors = tvName.getTextColors();
            defaultCommentColors = editComment.getTextColors();
            defaultCommentBackground = editComment.getBackground();
        }
    }

    /**
     * Redraws every row from the current list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
