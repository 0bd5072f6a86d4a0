/*
 * Shows one card per student that lists all of their evaluation fields. It uses a ListAdapter that
 * compares lists with ScoreEvaluationDiffCallback on its own single background thread. items keeps
 * the full, unfiltered data, and filterByStudentName submits a filtered list built from it. Header
 * taps pass the full list, plus the tapped student's index in it, to the EvaluationListCallback.
 * Nothing appears until setData is called.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.adapter.viewholder.EvaluationGroupViewHolder;
import com.jalrolix.smas.ui.custom.EvaluationDetailChildItem;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.listener.EvaluationListCallback;

public class ScoreGroupAdapter extends ListAdapter<ScoreListEvaluationDataVNEN, EvaluationGroupViewHolder> {

    /**
     * The full data set. The rows on screen show whatever list was last submitted, so positions
     * here and in getItem can differ while a filter is active.
     */
    private List<ScoreListEvaluationDataVNEN> items = new ArrayList<>();
    private EvaluationListCallback headerClickListener;
    
    private void onHeaderClicked(ScoreListEvaluationDataVNEN group, View view) {
        if (headerClickListener != null) { 
            // Finds the student by id in the full list, or uses 0 if there is no match. For
            // example, with items [A, B, C] and a filter showing only C, a tap on C reports index
            // 2.
            int position = 0;
            for (int i = 0; i < items.size(); ++i) {
                if (group.getStudentid() == items.get(i).getStudentid()) {
                    position = i;
                    break;
                }
            }
            headerClickListener.onEvaluationListLoaded(items, position);
        }
    }

    public ScoreGroupAdapter() {
        super(new AsyncDifferConfig.Builder<>(new ScoreEvaluationDiffCallback())
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
    }

    /**
     * Submitting null first clears the current list. The next list then always replaces it, even
     * when it is the same instance that ListAdapter would otherwise skip.
     */
    private void submitFilteredList(List<ScoreListEvaluationDataVNEN> list) {
        submitList(null);
        submitList(list);
    }
    
    /**
     * Keeps students whose name contains the query, ignoring case with the default locale. An
     * empty or null query resubmits the full list.
     */
    public void filterByStudentName(String name) {
        if (items == null) {
            items = new ArrayList<>();
        }
        
        if (TextUtils.isEmpty(name)) {
            submitFilteredList(items);
        } else {
            List<ScoreListEvaluationDataVNEN> filtered = new ArrayList<>();
            name = name.toLowerCase();
            for (ScoreListEvaluationDataVNEN group: items) {
                if (group.getStudentname().toLowerCase().contains(name)) {
                    filtered.add(group.cloneObject());
                }
            }
            submitFilteredList(filtered);
        }
    }

    @Override
    public void onBindViewHolder(EvaluationGroupViewHolder holder, int position) {
        ScoreListEvaluationDataVNEN item = getItem(position);
        // Numbering follows the shown list, so the third visible row reads "3. " before the name,
        // whatever that student's place in the full data.
        holder.textGroup.setText(String.format(Locale.getDefault(), "%d. %s", position + 1, item.getStudentname()));
        // Recycled holders still contain the previous student's field views, so those are removed
        // before the new ones are added.
        holder.container.removeAllViews();
        for (ListFieldsScoreListEvaluationDataVNEN field : item.getListFieldsScoreListEvalutionDataVNENs()) {
            EvaluationDetailChildItem childItem = new EvaluationDetailChildItem(holder.itemView.getContext());
            childItem.setEvaluationContentText(field);
            holder.container.addView(childItem);
        }
        holder.lnHeader.setOnClickListener(v -> onHeaderClicked(item, v));
    }

    @Override
    public EvaluationGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_score_list_group, parent, false);
        return new EvaluationGroupViewHolder(v);
    }

    public void setData(List<ScoreListEvaluationDataVNEN> data, String filter) {
        items.clear();
        items.addAll(data);
        // The filter is applied right after this unfiltered submit, so with a non-empty filter the
        // list left on screen is the filtered one.
        submitFilteredList(data);
        filterByStudentName(filter);
    }

    public void setHeaderClickListener(EvaluationListCallback listener) {
        this.headerClickListener = listener;
    }
}
