/*
 * Shows one card per student with a row for each score field, filtered by name. setScores refills
 * the source list scores and calls filterByName, which submits either that list or the matching
 * rows to the ListAdapter. The diff runs on a single background thread, and getItem reads the
 * submitted list. Each bind picks title and icon tables from a preference and the semester, maps
 * every field code to an index in those tables and builds one child view per field. A header tap
 * reports the full source list and the student's index in it.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreField;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreResultDetailViewHolder;
import com.jalrolix.smas.ui.custom.ScoreListDetailChildItemView;
import com.jalrolix.smasplus.R;

import app.listener.ScoresCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class ScoreResultDetailAdapter extends ListAdapter<Score, ScoreResultDetailViewHolder> {

    /**
     * Unfiltered source list, refilled in place by setScores and also read by onHeaderClick, so it
     * can differ from the rows shown.
     */
    private List<Score> scores = new ArrayList<>();
    private ScoresCallback listener;

    /**
     * Read only when the new score list preference is on; it must be set before binding then,
     * because equals is called on it.
     */
    private String semester;

    public ScoreResultDetailAdapter() {
        super(new AsyncDifferConfig.Builder<Score>(new ScoreDiffCallback()).setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build());
    }

    /**
     * Searches the full list, not the displayed one, by student id. The first match wins, and 0 is
     * used when none matches: a student shown first under a filter but stored eighth gets 7.
     */
    private void onHeaderClick(Score score, View v) {
        if (listener != null) {
            int studentPos = 0;
            for (int i = 0; i < scores.size(); i++) {
                if (score.getStudentId() == scores.get(i).getStudentId()) {
                    studentPos = i;
                    break;
                }
            }
            listener.onScoresLoaded(scores, studentPos);
        }
    }

    /**
     * Forces list refresh by submitting null and then the actual list
     */
    private void submitFilteredList(List<Score> filteredScores) {
        // ListAdapter ignores a submit of the same list instance it already holds, and the
        // empty-query path passes the same scores object every time; submitting null first clears
        // the list so that the second call is always applied.
        this.submitList(null);
        this.submitList(filteredScores);
    }

    public void filterByName(String query) {
        // Đảm bảo scores không bị null
        if (scores == null) {
            scores = new ArrayList<>();
        }

        // A null or empty query submits the source list and its objects as they are.
        if (TextUtils.isEmpty(query)) {
            submitFilteredList(scores);
            return;
        }

        List<Score> filtered = new ArrayList<>();
        String lowerCaseQuery = query.toLowerCase();

        for (Score score : scores) {
            if (score.getStudentName().toLowerCase().contains(lowerCaseQuery)) {
                // Matching rows go through cloneObject before they are submitted.
                filtered.add(score.cloneObject());
            }
        }

        this.submitFilteredList(filtered);
    }

    @Override
    public void onBindViewHolder(ScoreResultDetailViewHolder holder, int position) {

        final Score score = getItem(position);
        // Numbers follow the displayed position, so a filtered list is numbered from 1.
        int studentPosition = position + 1;

        holder.studentName.setText(String.format(Locale.getDefault(), "%d. %s", studentPosition, score.getStudentName()));
        // A recycled holder still holds the previous student's child rows, so they are removed
        // before the new ones are added.
        holder.container.removeAllViewsInLayout();
        List<ScoreField> scoreFieldList = score.getScoreFields();

        int[] scoreListIcons;
        int[] scoreListTitles;

        // There are three table sets: classic, and new-list first semester, each have five
        // entries, and new-list other semesters have seven. Only the seven-entry tables have
        // indices 5 and 6, which the codes NX_HK2 and NX_CN use.
        if (AppUtils.getPreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", false)) {

            //new score list case
            if (semester.equals("1")) {
                scoreListIcons = new int[]{
                        R.drawable.bg_score_detail_m_col,
                        R.drawable.bg_score_detail_p_col,
                        R.drawable.bg_score_detail_v_col,
                        R.drawable.bg_score_detail_hk_col,
                        R.drawable.bg_score_detail_tbm_col,
                };
                scoreListTitles = new int[]{R.string.score_list_tx_col,
                        R.string.score_list_gk_col,
                        R.string.score_list_ck_col,
                        R.string.score_list_tbm_hk_col,
                        R.string.score_list_nx_hk1_col,};
            } else {
                scoreListIcons = new int[]{
                        R.drawable.bg_score_detail_m_col,
                        R.drawable.bg_score_detail_p_col,
                        R.drawable.bg_score_detail_v_col,
                        R.drawable.bg_score_detail_hk_col,
                        R.drawable.bg_score_detail_tbm_col,
                        R.drawable.bg_score_detail_nxhk2_col,
                        R.drawable.bg_score_detail_nxcn_col,
                };
                scoreListTitles = new int[]{R.string.score_list_tx_col,
                        R.string.score_list_gk_col,
                        R.string.score_list_ck_col,
                        R.string.score_list_tbm_hk_col,
                        R.string.score_list_tbm_cn_col,
                        R.string.score_list_nx_hk2_col,
                        R.string.score_list_nx_cn_col,};
            }

        } else {
            //classic case
            scoreListIcons = new int[]{
                    R.drawable.bg_score_detail_m_col,
                    R.drawable.bg_score_detail_p_col,
                    R.drawable.bg_score_detail_v_col,
                    R.drawable.bg_score_detail_hk_col,
                    R.drawable.bg_score_detail_tbm_col,
            };
            scoreListTitles = new int[]{R.string.score_list_m_col,
                    R.string.score_list_p_col,
                    R.string.score_list_v_col,
                    R.string.score_list_hk_col,
                    R.string.score_list_tbm_col};
        }

        if (scoreFieldList != null) {
            int count = 1;
            for (ScoreField scoreField : scoreFieldList) {
                ScoreListDetailChildItemView scoreListDetailChildItemView = new ScoreListDetailChildItemView(SMASApp.getInstance().getBaseContext());

                String fieldCode = scoreField.getFieldCode();
                // Classic and new-list codes share indices: M and TX use 0, P and GK use 1, V and
                // CK use 2, HK and TBM_HK use 3, and NX_HK1, TBM_CN and TBM use 4. A code with no
                // case skips setting a title and icon.
                switch (fieldCode) {
                    case "M":
                    case "TX": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[0]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[0]);
                        break;
                    }
                    case "P":
                    case "GK": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[1]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[1]);
                        break;
                    }
                    case "V":
                    case "CK": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[2]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[2]);
                        break;
                    }
                    case "HK":
                    case "TBM_HK": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[3]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[3]);
                        break;
                    }
                    case "NX_HK1":
                    case "TBM_CN":
                    case "TBM": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[4]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[4]);
                        break;
                    }
                    case "NX_HK2": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[5]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[5]);
                        break;
                    }
                    case "NX_CN": {
                        scoreListDetailChildItemView.setScoreTitleText(SMASApp.getInstance().getBaseContext().getString(scoreListTitles[6]));
                        scoreListDetailChildItemView.setScoreIcon(scoreListIcons[6]);
                        break;
                    }

                }
                // Types 1 and 2 bind the whole value list, with the flag true only for type 1. Any
                // other type is shown as a comment taken from the first value, so such fields need
                // at least one value.
                if (scoreField.getFieldType() == 1 || scoreField.getFieldType() == 2) {
                    scoreListDetailChildItemView.bindScoreDetails(
                            scoreField.getFieldValue(),
                            scoreField.getFieldType() == 1,
                            score.isExempted()
                    );
                } else {
                    scoreListDetailChildItemView.showComment(scoreField.getFieldValue().get(0).getScoreValue(), score.isExempted());
                }
                // count starts at 1, so it equals the size only on the last field: with three
                // fields, only the third hides its underline.
                if (count == scoreFieldList.size()) {
                    scoreListDetailChildItemView.hideUnderline();
                }
                holder.container.addView(scoreListDetailChildItemView);
                count++;
            }
        }
        // The header click uses the Score bound here, and onHeaderClick looks it up by id.
        holder.lnHeader.setOnClickListener(v -> onHeaderClick(score, v));
    }

    @Override
    public ScoreResultDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreResultDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_score_list, parent, false));
    }

    /**
     * Replaces the source list and reapplies the name filter
     */
    public void setScores(List<Score> scores, String query) {
        this.scores.clear();
        this.scores.addAll(scores);
        // Reapplies the current query so that new data appears already filtered. Because scores is
        // the same instance before and after the refill, the null submit in submitFilteredList is
        // what makes an unfiltered update appear.
        this.filterByName(query);
    }

    public void setListener(ScoresCallback l) {
        this.listener = l;
    }

    /**
     * Needed before binding whenever the new score list preference is on.
     */
    public void setSemester(String semester) {
        this.semester = semester;
    }
}
