/*
 * Shows a class story feed in which position 0 is always a header, followed by one row per story,
 * so story i sits at adapter position i + 1. While there are no stories, the row count depends on
 * loaded. Once loaded it is the header plus an empty-state row; before that it is the header plus
 * twenty item rows bound with no story. appendStories sets loaded and hasMore, and the per-story
 * update methods find a story by class story id, then rebind its row or the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.ui.adapter.viewholder.StoryHeaderViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.StoryItemViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.StoryActionCallback;
import viewholder.StoryEmptyViewHolder;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_ITEM = 2;
    private final int TYPE_EMPTY = 3;

    private final Context context;
    private final ArrayList<StoryItem> stories = new ArrayList<>();
    private ClassObject classObject;
    private StoryActionCallback listener = null;
    private boolean readOnly = false;
    private boolean loaded = false;
    /**
     * Passed to the header holder and set only by appendStories.
     */
    private boolean hasMore;

    public StoryAdapter(Context context, ClassObject classObject) {
        this.context = context;
        this.classObject = classObject;
    }

    @Override
    public int getItemCount() {
        if (this.stories.isEmpty()) {
            // Empty and loaded gives 2 rows (header and empty state). Empty and not loaded gives
            // 21 rows, with positions 1 to 20 all being item rows.
            return this.loaded ? 2 : 21;
        }

        return 1 + this.stories.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return this.TYPE_HEADER;
        }
        // Any position after the header is the empty row when the list is empty and loaded; with
        // only 2 rows, this applies to position 1 alone.
        if (this.stories.isEmpty() && this.loaded) {
            return this.TYPE_EMPTY;
        }

        return this.TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than view type. Item rows past the end of the list,
        // as in the 21-row case, are bound with a null story.
        if (holder instanceof StoryHeaderViewHolder) {
            ((StoryHeaderViewHolder)holder).bind(this.context, this.classObject.getClassName(), this.stories.isEmpty() && this.loaded, this.listener, this.hasMore);
        } else if (holder instanceof StoryItemViewHolder) {
            ((StoryItemViewHolder)holder).bind(this.context, ((position - 1) < stories.size()) ? this.stories.get(position - 1) : null, this.listener, position, this.stories.size(), this.readOnly);
        } else if (holder instanceof StoryEmptyViewHolder) {
            ((StoryEmptyViewHolder)holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch(viewType) {
            case TYPE_HEADER:
                return new StoryHeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_story_header, parent, false));

            case TYPE_ITEM:
                return new StoryItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_story_item, parent, false));

            case TYPE_EMPTY:
                return new StoryEmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_story_empty, parent, false));

            default:
                return null;
        }
    }

    /**
     * Adds to the current stories rather than replacing them, so each page is appended; a full
     * reload needs clearStories first.
     */
    public void appendStories(ArrayList<StoryItem> stories, boolean hasMore) {
        this.stories.addAll(stories);
        this.loaded = true;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void clearStories() {
        // loaded is left unchanged, so clearing a list that had loaded shows the empty row.
        this.stories.clear();
        notifyDataSetChanged();
    }

    public void updateStory(StoryItem storyItem) {
        for (int i = 0; i < this.stories.size(); i++) {
            if (this.stories.get(i).getClassStoryId() == storyItem.getClassStoryId()) {
                this.stories.set(i, storyItem);
                this.stories.remove(this.stories.get(i));
                break;
            }
        }

        notifyDataSetChanged();
    }

    public int getStoryCount () {
        return this.stories.size();
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
        notifyDataSetChanged();
    }

    public void setListener(StoryActionCallback listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Read-only mode marks the list as not loaded, so with no stories it shows the 21 item
        // rows instead of the empty row. Leaving read-only marks the list loaded.
        this.loaded = !readOnly;
        notifyDataSetChanged();
    }

    public void setCommentEnabled(long classStoryId, boolean enabled) {
        for (int i = 0; i < this.stories.size(); i++) {
            if (this.stories.get(i).getClassStoryId() == classStoryId) {
                this.stories.get(i).setCommentEnable(enabled);
                // Offset by one for the header row.
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    public void toggleLike(long classStoryId) {
        for (int i = 0; i < this.stories.size(); i++) {
            if (this.stories.get(i).getClassStoryId() == classStoryId) {
                // Flips the liked flag and moves the count one step the same way; for example, an
                // unliked story with 5 likes becomes liked with 6.
                if (this.stories.get(i).isLiked()) {
                    this.stories.get(i).setLiked(false);
                    this.stories.get(i).setLikeCount(this.stories.get(i).getLikeCount() - 1);
                } else {
                    this.stories.get(i).setLiked(true);
                    this.stories.get(i).setLikeCount(this.stories.get(i).getLikeCount() + 1);
                }
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void setStoryVisible(long classStoryId, boolean visible) {
        for (int i = 0; i < this.stories.size(); i++) {
            if (this.stories.get(i).getClassStoryId() == classStoryId) {
                this.stories.get(i).setVisible(visible);
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    public void updateStoryItem(StoryItem storyItem) {
        for (int i = 0; i < this.stories.size(); i++) {
            if (this.stories.get(i).getClassStoryId() == storyItem.getClassStoryId()) {
                this.stories.set(i, storyItem);
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    public void updateAvatars(ArrayList<StoryUserItem> users) {
        for (int i = 0; i < this.stories.size(); i++) {
            // Each story takes the avatar of the first user whose id equals its poster id; poster
            // ids must be non-null.
            for (int k = 0; k < users.size(); k++) {
                if (this.stories.get(i).getPosterId().equals(users.get(k).getId())) {
                    this.stories.get(i).setAvatarUrl(users.get(k).getAvatarUrl());
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }
    }
}
