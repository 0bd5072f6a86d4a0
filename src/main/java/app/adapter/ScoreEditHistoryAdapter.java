/*
 * Lists score edit history entries per student, numbering each name and splitting the entry's log
 * text into most recent time, updater and update time. Entries with a color get a visible tinted
 * marker, and entries without log content show placeholder strings. Tapping a row passes its item
 * to the listener if one is set, and each row also gets a dim-on-touch effect. setHistoryItems
 * replaces the list without refreshing it.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ItemScoreEditHistory;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreEditHistoryViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.listener.ScoreHistoryCallback;

public class ScoreEditHistoryAdapter extends RecyclerView.Adapter<ScoreEditHistoryViewHolder> {
    private List<ItemScoreEditHistory> items = new ArrayList<>();
    private ScoreHistoryCallback listener;
    private boolean editable;

    public ScoreEditHistoryAdapter() {
    }

    /**
     * Looks up the item by the position captured when the row was bound.
     */
    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onScoreHistorySelected(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Scratch values shared by every bind; each bind with log content overwrites them before
     * reading them.
     */
    String[] logLines;
    String mostRecentTime = "";
    String updatedBy = "";
    String updateTime = "";

    @Override
    public void onBindViewHolder(ScoreEditHistoryViewHolder holder, int pos) {
        ItemScoreEditHistory item = items.get(pos);
        String studentName = item.getStudentName();
        if (!TextUtils.isEmpty(studentName)) {
            // Rows are numbered from 1, so position 0 shows "1. " before the name.
            holder.tvStudentName.setText((pos + 1) + ". " + studentName);
        }

        if (item.getLogContent() != null) {
            // The log is split on CRLF. The first three lines are read as most recent time,
            // updater and update time; any missing line is read as empty.
            logLines = item.getLogContent().split("\\r\\n");
        } else {
            logLines = null;
        }

        if (logLines != null) {
            // Only the updater and update time are trimmed; the first line is shown as read.
            mostRecentTime = logLines.length > 0 ? logLines[0] : "";
            updatedBy = logLines.length > 1 ? logLines[1].trim() : "";
            updateTime = logLines.length > 2 ? logLines[2].trim() : "";

            // An empty part skips setText, so that view keeps whatever text it had before.
            if (!TextUtils.isEmpty(mostRecentTime)) {
                holder.tvMostRecentTime.setText(mostRecentTime);
            }
            if (!TextUtils.isEmpty(updatedBy)) {
                holder.tvUpdatedBy.setText(updatedBy);
            }
            if (!TextUtils.isEmpty(updateTime)) {
                holder.tvUpdateTime.setText(updateTime);
            }

            String currentScore = item.getCurrentScore();
            holder.tvCurrentScore.setText(currentScore);
            holder.tvCurrentScore.setVisibility(View.GONE);

            String color = item.getColor();
            if (color != null) {
                holder.scoreEditIdentifier.setVisibility(View.VISIBLE);
                // Color.parseColor reads the color string, and the marker background is tinted
                // with SRC_OVER; parseColor throws IllegalArgumentException for text it cannot
                // parse.
                holder.scoreEditIdentifier.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_OVER);
            } else {
                holder.scoreEditIdentifier.setVisibility(View.INVISIBLE);
                // Clearing the tint keeps a recycled holder from carrying another row's color.
                holder.scoreEditIdentifier.getBackground().clearColorFilter();
            }
        } else {
            // Without log content the three labels fall back to string resources and the marker is
            // hidden.
            holder.tvMostRecentTime.setText(R.string.score_edit_history_most_recent_update);
            holder.tvUpdatedBy.setText(R.string.score_edit_history_updated_by);
            holder.tvUpdateTime.setText(R.string.score_edit_history_dialog_empty_update_time);
            holder.scoreEditIdentifier.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(view -> onItemClicked(pos, view));
        // Attaches the dim touch effect to the root layout on every bind.
        AppUtils.attachDimTouchListener(holder.rootLayout);
    }

    @Override
    public ScoreEditHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_edit_history, parent, false);
        return new ScoreEditHistoryViewHolder(v);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(ScoreHistoryCallback listener) {
        this.listener = listener;
    }

    public void setHistoryItems(List<ItemScoreEditHistory> items) {
        // Stores the given list reference; no refresh is triggered here.
        this.items = items;
    }
}
