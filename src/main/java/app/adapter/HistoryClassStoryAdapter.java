/*
 * Shows a growing list of story history entries. addHistory appends each batch of entries and
 * stores the selection bundle and title, and each row is bound with that title, the listener and
 * its position. updateAvatars later sets avatar URLs by matching entry user ids to user ids and
 * refreshes only the rows it changed. Rows get whichever listener is set when they are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.HistoryStoryData;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.ui.adapter.viewholder.HistoryClassStoryItemViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.StoryHistoryCallback;

public class HistoryClassStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HistoryStoryData> items = new ArrayList<>();
    private Context context;
    private StorySelectionBundle selectionBundle;
    private String title;
    private StoryHistoryCallback listener;

    public HistoryClassStoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        HistoryClassStoryItemViewHolder holder = ((HistoryClassStoryItemViewHolder) viewHolder);
        holder.bind(context, items.get(position), title, listener, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HistoryClassStoryItemViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.layout_history_class_story_item, viewGroup, false));
    }

    public void addHistory(ArrayList<HistoryStoryData> items, StorySelectionBundle selectionBundle, String title) {
        // Appends rather than replaces, so repeated calls accumulate entries; the title from the
        // latest call applies to every row bound afterwards.
        this.items.addAll(items);
        this.selectionBundle = selectionBundle;
        this.title = title;
        notifyDataSetChanged();
    }

    public void setListener(StoryHistoryCallback listener) {
        this.listener = listener;
    }

    public void updateAvatars(ArrayList<StoryUserItem> users) {
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < users.size(); j++) {
                // Stops at the first matching user for each entry; entries with no match keep
                // their avatar. The work grows with entries times users.
                if (items.get(i).getUserId().equals(users.get(j).getId())) {
                    items.get(i).setAvatarUrl(users.get(j).getAvatarUrl());
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }
}
