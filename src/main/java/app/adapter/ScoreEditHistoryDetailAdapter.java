/*
 * Shows score edit history entries. Each entry's log text is split into an update-time line and an
 * updater line, and its mark is shown with a label chosen by the mode passed to the constructor.
 * The Context used for labels is captured from the parent in onCreateViewHolder, which
 * RecyclerView runs for a holder before binding it.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ItemScoreEditHistoryDetailChild;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreEditHistoryDetailViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreEditHistoryDetailAdapter extends RecyclerView.Adapter<ScoreEditHistoryDetailViewHolder> {
    private List<ItemScoreEditHistoryDetailChild> items = new ArrayList<>();
    /**
     * logLines is overwritten on each bind and read only inside it.
     */
    String[] logLines; private Context context;
    private boolean isUpdateMode;

    public ScoreEditHistoryDetailAdapter(boolean isUpdateMode) {
        this.isUpdateMode = isUpdateMode;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ScoreEditHistoryDetailViewHolder holder, int position) {
        ItemScoreEditHistoryDetailChild item = items.get(position);
        if (item.getLogContent() != null) {
            // Splits only on the two-character sequence CR LF. For example, a time line, CR LF,
            // then a user line gives two entries, while lines joined by a bare LF stay one entry
            // and fall back to the default strings.
            logLines = item.getLogContent().trim().split("\\r\\n");
        } else {
            logLines = null;
        }
        if (logLines != null && logLines.length > 1) {
            String updateTime = logLines[0].trim();
            holder.tvUpdateTime.setText(updateTime);
            String updatedBy = logLines[1].trim();
            holder.tvUpdatedBy.setText(updatedBy);
        } else {
            holder.tvUpdateTime.setText(R.string.score_edit_history_update_time);
            holder.tvUpdatedBy.setText(R.string.score_edit_history_updated_by);
        }
        String score = item.getMark();
        // Update mode shows an empty mark as an empty comment and labels other marks with
        // label_noi_dung_cap_nhat. Otherwise label_noi_dung_nhap is used and an empty mark shows
        // as an empty score. getMark must not be null, because trim is called on it.
        if (isUpdateMode) {
            if (TextUtils.isEmpty(score.trim())) {
                holder.tvCurrentScore.setText(R.string.score_edit_history_dialog_empty_comment);
            } else {
                holder.tvCurrentScore.setText(String.format("%s %s", context.getResources().getString(R.string.label_noi_dung_cap_nhat), score));
            }
        } else {
            if (TextUtils.isEmpty(score.trim())) {
                holder.tvCurrentScore.setText(R.string.score_edit_history_dialog_empty_score);
            } else {
                holder.tvCurrentScore.setText(String.format("%s %s", context.getResources().getString(R.string.label_noi_dung_nhap), score));
            }
        }
    }

    @Override
    public ScoreEditHistoryDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_score_edit_history_dialog, parent, false);
        return new ScoreEditHistoryDetailViewHolder(view);
    }

    public void setItems(List<ItemScoreEditHistoryDetailChild> items) {
        // No notify call is made, so set items before attaching the adapter or notify afterwards.
        this.items =items;
    }
}
