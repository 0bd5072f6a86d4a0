/*
 * Shows pupils as numbered groups, each listing its evaluation entries as child views, and filters
 * them by name. The full list lives in pupils, while the displayed list is whatever was last
 * submitted to the ListAdapter, with diffs computed on a dedicated single-thread executor. setData
 * stores the full list and then applies a filter. A header tap reports the full list, plus the
 * tapped pupil's index in it, to the listener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.ui.adapter.viewholder.EvaluationGroupViewHolder;
import com.jalrolix.smas.ui.custom.EvaluationVNENDetailChildItem;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.listener.PupilListCallback;

public class EvaluationGroupAdapter extends ListAdapter<EvaluationPupilVNENListPupils, EvaluationGroupViewHolder> {

    private PupilListCallback listener;

    /**
     * Full unfiltered list. Filtering submits copies or clones, so a filter result never replaces
     * this list.
     */
    private List<EvaluationPupilVNENListPupils> pupils = new ArrayList<>();

    public EvaluationGroupAdapter() {
        super(new AsyncDifferConfig.Builder<>(new PupilDiffCallback())
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
    }

    /**
     * The index is looked up in the full list rather than taken from the adapter position, because
     * adapter positions refer to the filtered list. If no pupilId matches, index 0 is reported.
     */
    private void onGroupClick(EvaluationPupilVNENListPupils evaluationPupilVNENListPupils, View view) {

        if (listener != null) {

            int selected = 0;
            for (int i = 0; i < pupils.size(); i++) {
                if (evaluationPupilVNENListPupils.getPupilId() == pupils.get(i).getPupilId()) {
                    selected = i;
                    break;
                }
            }

            listener.onPupilListLoaded(pupils, selected);
        }
    }

    @Override
    public EvaluationGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_list_vnen_group, parent, false);
        return new EvaluationGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluationGroupViewHolder holder, int position) {

        EvaluationPupilVNENListPupils evaluationPupilVNENListPupils = getItem(position);
        // Numbering follows the displayed position, so with a filter active the first match is
        // labelled "1." whatever its place in the full list.
        holder.textGroup.setText(String.format(Locale.getDefault(), "%d. %s", (position + 1), evaluationPupilVNENListPupils.getName()));

        // A recycled holder still holds the previous pupil's child views, so they are cleared
        // before the evaluations are added again; only the last child gets the last-item flag.
        holder.container.removeAllViews();

        int listSize = evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().size();
        for (int i = 0; i < evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().size(); i++) {
            EvaluationPupilVNENListPupilsEvaluation pupilsEvaluation = evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().get(i);
            EvaluationVNENDetailChildItem childItem = new EvaluationVNENDetailChildItem(holder.itemView.getContext());
            childItem.setEvaluation(pupilsEvaluation, i == listSize - 1);
            holder.container.addView(childItem);
        }

        holder.lnHeader.setOnClickListener(v -> onGroupClick(evaluationPupilVNENListPupils, v));
    }

    public void setData(List<EvaluationPupilVNENListPupils> list, String filterText) {
        this.pupils.clear();
        this.pupils.addAll(list);
        // The filter call below submits again right away, so the displayed list ends up as the
        // filter result.
        submitList(list);
        filter(filterText);
    }

    private void submitPupils(List<EvaluationPupilVNENListPupils> infos) {
        // Submitting null first empties the list, so the next list is inserted in full instead of
        // being diffed against the old one.
        submitList(null);
        submitList(infos);
    }

    public void filter(String textFilter) {
        if (pupils == null) {
            pupils = new ArrayList<>();
        }
        // An empty or null filter shows a copy of the full list. Otherwise names are matched by a
        // case-insensitive substring test in the default locale, and each match is cloned.
        if (TextUtils.isEmpty(textFilter)) {
            submitPupils(new ArrayList<>(pupils));
        } else {
            List<EvaluationPupilVNENListPupils> filterList = new ArrayList<>();
            String textFilterNew;
            textFilterNew = textFilter.toLowerCase();

            for (EvaluationPupilVNENListPupils pupil : pupils) {
                String name = pupil.getName().toLowerCase();
                if (name.contains(textFilterNew)) {
                    filterList.add(pupil.cloneObject());
                }
            }
            submitPupils(filterList);
        }
    }

    public void setListener(PupilListCallback listener) {
        this.listener = listener;
    }
}
