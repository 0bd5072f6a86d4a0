package com.jalrolix.smas.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrolix.smas.model.FieldsGeneral;
import com.jalrolix.smas.model.ScoreGeneralList;
import com.jalrolix.smas.ui.adapter.viewholder.EvaluationGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.listener.ScoreAggregateCallback;

/**
 * Aggregate scores, one card per student with a name and value row per field. items holds the
 * full data, while the submitted list may be a name-filtered subset. The rows are read only.
 */
public class ScoreAggregateAdapter extends ListAdapter<ScoreGeneralList, EvaluationGroupViewHolder> {

    private final List<ScoreGeneralList> items = new ArrayList<>();
    private final ScoreAggregateCallback callback;

    public ScoreAggregateAdapter(ScoreAggregateCallback callback) {
        super(new AsyncDifferConfig.Builder<>(new ScoreGeneralListDiffCallback())
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
        this.callback = callback;
    }

    /**
     * Stores a copy of the data and shows it filtered by the given student name.
     */
    public void setItems(List<ScoreGeneralList> data, String filter) {
        items.clear();
        items.addAll(data);
        filterByName(filter);
    }

    /**
     * Case-insensitive substring match on the student name; an empty name shows every student.
     */
    public void filterByName(String name) {
        if (TextUtils.isEmpty(name)) {
            submitList(new ArrayList<>(items));
            return;
        }
        String query = name.toLowerCase();
        List<ScoreGeneralList> filtered = new ArrayList<>();
        for (ScoreGeneralList item : items) {
            if (item.getStudentName() != null && item.getStudentName().toLowerCase().contains(query)) {
                filtered.add(item);
            }
        }
        submitList(filtered);
    }

    @Override
    public EvaluationGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_list_group, parent, false);
        return new EvaluationGroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EvaluationGroupViewHolder holder, int position) {
        ScoreGeneralList item = getItem(position);
        holder.textGroup.setText(String.format(Locale.getDefault(), "%d. %s", position + 1, item.getStudentName()));
        // Holders are recycled, so the field rows of the previous student are removed first.
        holder.container.removeAllViews();
        if (item.getFieldsGenerals() == null) return;
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (FieldsGeneral field : item.getFieldsGenerals()) {
            View row = inflater.inflate(R.layout.item_score_aggregate_child, holder.container, false);
            ((TextView) row.findViewById(R.id.text_field_name)).setText(field.getFieldName());
            ((TextView) row.findViewById(R.id.text_field_value)).setText(field.getFieldValue());
            holder.container.addView(row);
        }
    }

    /**
     * The number shown is the row's position, so rows that only moved in a new list are bound
     * again.
     */
    @Override
    public void onCurrentListChanged(List<ScoreGeneralList> previousList, List<ScoreGeneralList> currentList) {
        notifyItemRangeChanged(0, currentList.size());
    }
}
