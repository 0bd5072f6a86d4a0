/*
 * Shows a list of GrowEvaluationStudentListItem rows, each a pupil name with two checkboxes for
 * achieved ("+") and not achieved ("-"). onBindViewHolder derives both checkbox states from the
 * item's status and evaluation value, and greys out rows whose status is not 1. A checkbox click
 * on an active row goes through toggleEvaluation, which rewrites the item's value and rebinds
 * every row. applyIndexToAll sets all active items at once, setItems, copyItems and clearItems
 * replace or empty the backing list, and a tap on the row itself is forwarded to the
 * ItemClickListener.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AchievementKeys;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GrowEvaluationStudentListItem;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class EvolutionChildCustomAdapter extends RecyclerView.Adapter<EvolutionChildCustomAdapter.MyViewHolder> {

    public interface ItemClickListener {
        void onItemClick(GrowEvaluationStudentListItem item);
    }

    /**
     * After setItems this is the caller's own list, so clearItems also empties the caller's list;
     * after copyItems it is a private copy holding the same item objects.
     */
    private List<GrowEvaluationStudentListItem> items = new ArrayList<>();
    private ItemClickListener listener;

    public EvolutionChildCustomAdapter(ItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * The default text colours and checkbox backgrounds are captured once, at creation, so a
     * recycled row that was greyed out for an inactive item can be restored when it is bound to an
     * active one.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtname)
        TextView textViewName;
        @BindView(R.id.cb_achieve)
        CheckBox cbAchieve;
        @BindView(R.id.cb_un_achieve)
        CheckBox cbUnAchieve;
        ColorStateList defaultNameColors;
        Drawable defaultAchieveBackground;
        Drawable defaultUnAchieveBackground;

        MyViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            defaultNameColors = textViewName.getTextColors();
            defaultAchieveBackground = cbAchieve.getBackground();
            defaultUnAchieveBackground = cbUnAchieve.getBackground();
            // Writes into the adapter's listener field; onCreateViewHolder passes that same field,
            // so the value does not change.
            listener = itemClickListener;
        }
    }

    @Override
    public EvolutionChildCustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.evolution_item, parent, false);
        return new EvolutionChildCustomAdapter.MyViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    private void onItemViewClick(GrowEvaluationStudentListItem item, View view) {
        listener.onItemClick(item);
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GrowEvaluationStudentListItem item = items.get(position);
        boolean isAchieved = false;
        boolean isNotAchieved = false;
        // Holders are recycled, so visibility is reset on every bind rather than relying on the
        // previous row's state.
        holder.cbAchieve.setVisibility(View.VISIBLE);
        holder.cbUnAchieve.setVisibility(View.VISIBLE);


        if (item.getPupilName() != null)
            holder.textViewName.setText(item.getPupilName());
        else
            holder.textViewName.setText("");

        holder.cbAchieve.setTag(holder.getAdapterPosition());
        holder.cbUnAchieve.setTag(holder.getAdapterPosition());

        // Only an active item (status 1) shows a state: an item with status 0 and value "+" shows
        // both boxes unchecked, and any value other than "+" or "-" also leaves both unchecked.
        if (item.getStatus() == 1) {

            if ("+".equals(item.getEvaluationIndexVal())) {
                isAchieved = true;
                isNotAchieved = false;
            } else if ("-".equals(item.getEvaluationIndexVal())) {
                isAchieved = false;
                isNotAchieved = true;
            }

        }

        if (isAchieved) {
            holder.cbAchieve.setChecked(true);
            holder.cbUnAchieve.setChecked(false);
        } else {
            holder.cbAchieve.setChecked(false);
            if (isNotAchieved) {
                holder.cbUnAchieve.setChecked(true);
            } else {
                holder.cbUnAchieve.setChecked(false);
            }
        }

        // Inactive rows get the grey text colour and the disabled checkbox drawable; the else
        // branch puts back the defaults captured in MyViewHolder.
        if (item.getStatus() != 1) {
            holder.textViewName.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_gray));
            holder.cbAchieve.setBackground(SMASApp.getInstance().getResources().getDrawable(R.drawable.disable_custom_checkbox));
            holder.cbUnAchieve.setBackground(SMASApp.getInstance().getResources().getDrawable(R.drawable.disable_custom_checkbox));
        } else {
            holder.textViewName.setTextColor(holder.defaultNameColors);
            holder.cbAchieve.setBackground(holder.defaultAchieveBackground);
            holder.cbUnAchieve.setBackground(holder.defaultUnAchieveBackground);
        }


        // Listeners are replaced on each bind and capture this bind's item, so a recycled holder
        // acts on the item it currently shows.
        holder.itemView.setOnClickListener(view -> onItemViewClick(item, view));

        holder.cbAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On an inactive item the click has already flipped the box, so it is unchecked
                // again and the item's value is left alone.
                if (item.getStatus() == 1) {
                    toggleEvaluation(1, item);
                } else {
                    holder.cbAchieve.setChecked(false);
                }

            }
        });

        holder.cbUnAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus() == 1) {
                    toggleEvaluation(2, item);
                } else {
                    holder.cbUnAchieve.setChecked(false);
                }
            }
        });

    }

    /**
     * data is compared with the two AchievementKeys values: achieveAllKey sets "+",
     * unAchieveAllKey sets "-", and any other object clears the value to null. Only items with
     * status 1 change. data must not be null, since equals is called on it.
     */
    public void applyIndexToAll(Object data) {
        for (GrowEvaluationStudentListItem item : items) {
            if (item.getStatus() == 1) {
                item.setEvaluationIndexVal(
                        data.equals(AchievementKeys.achieveAllKey) ? "+"
                                : data.equals(AchievementKeys.unAchieveAllKey) ? "-"
                                : null);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<GrowEvaluationStudentListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The new list stops later additions or removals in the caller's list from showing here, but
     * the items themselves are shared, so toggles still change the caller's objects.
     */
    public void copyItems(List<GrowEvaluationStudentListItem> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // typeChange 1 toggles "+" (achieved), 2 toggles "-" (not achieved)
    public void toggleEvaluation(int typeChange, GrowEvaluationStudentListItem item) {
        boolean isAchieved = false;
        boolean isNotAchieved = false;
        if (item.getEvaluationIndexVal() != null) {
            if ("+".equals(item.getEvaluationIndexVal())) {
                isAchieved = true;
                isNotAchieved = false;
            } else if ("-".equals(item.getEvaluationIndexVal())) {
                isAchieved = false;
                isNotAchieved = true;
            }
        }

        if (typeChange == 1) {
            if (isAchieved && !isNotAchieved) {
                item.setEvaluationIndexVal(null);
            } else {
                item.setEvaluationIndexVal("+");
            }
        } else if (typeChange == 2) {
            if (!isAchieved && isNotAchieved) {
                item.setEvaluationIndexVal(null);
            } else {
                item.setEvaluationIndexVal("-");
            }
        } else {
            return;
        }
        // A full refresh is used because one click can change both checkboxes of the row: choosing
        // "+" on a "-" item must also uncheck the other box.
        notifyDataSetChanged();
    }
}
