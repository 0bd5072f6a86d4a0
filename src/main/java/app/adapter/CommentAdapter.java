/*
 * Feeds a RecyclerView a header row followed by one row per comment of a story, or a header plus
 * an empty-state row once an empty result has been loaded. setComments, addComment, removeComment
 * and the update methods change the comments list and then notify, which keeps comment i at row i
 * + 1 behind the header. The story, sort flag, listener, read-only flag and unread count are
 * stored here and reach the holders only when rows are next bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.ui.adapter.viewholder.CommentEmptyViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.CommentHeaderViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.CommentItemViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.CommentCallback;
import app.util.AppUtils;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 1;
    private final int TYPE_ITEM = 2;
    private final int TYPE_EMPTY = 3;

    private final Context context;
    private StoryItem story;
    private final ArrayList<CommentItem> comments = new ArrayList<>();
    private int unreadCount = 0;

    private CommentCallback listener;
    private boolean sortAscending;
    private boolean readOnly = false;
    private boolean isEmptyLoaded = false;

    public CommentAdapter(Context context, StoryItem story) {
        this.context = context;
        this.story = story;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 2 rows once isEmptyLoaded is set (header, empty row). Otherwise 51
        // rows are reported, positions 1 to 50 get TYPE_ITEM, and each of those binds with a null
        // comment because position - 1 is past the list.
        if (comments.isEmpty()) {
            if (isEmptyLoaded)
                return 2;       // header, empty
            else
                return 51;
        } else
            return comments.size() + 1;    // header, items
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        if (comments.isEmpty() && isEmptyLoaded)
            return TYPE_EMPTY;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header receives the total comment count and the unread count stored by the last
        // setComments, addComment or removeComment.
        if (holder instanceof CommentHeaderViewHolder)
            ((CommentHeaderViewHolder) holder).bind(context, story, sortAscending, listener, comments.size(), unreadCount);
        else {
            // Row 0 is the header, so an item row shows comments.get(position - 1). The empty row
            // is made visible only when the story both allows comments and is visible.
            if (holder instanceof CommentItemViewHolder)
                ((CommentItemViewHolder) holder).bind(context,
                        (position - 1) < comments.size() ? comments.get(position - 1) : null,
                        listener, story.isOnlyView(), readOnly);
            else if (holder instanceof CommentEmptyViewHolder)
                ((CommentEmptyViewHolder) holder).setEmptyVisible(
                        story.isCommentEnable() && story.isVisible());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View header = LayoutInflater.from(context).inflate(R.layout.layout_comment_header, parent, false);
                holder = new CommentHeaderViewHolder(header);
                break;
            case TYPE_ITEM:
                View item = LayoutInflater.from(context).inflate(R.layout.layout_comment_item, parent, false);
                holder = new CommentItemViewHolder(item);
                break;
            case TYPE_EMPTY:
                View empty = LayoutInflater.from(context).inflate(R.layout.layout_comment_empty, parent, false);
                holder = new CommentEmptyViewHolder(empty);
                break;
        }
        return holder;
    }

    public void setComments(ArrayList<CommentItem> comments, int unread) {
        // Adds to the comments already held instead of replacing them, so a fresh load goes
        // through clearComments first. The nested loops then sort the whole list in place by
        // getDate.
        this.comments.addAll(comments);
        for (int i = 0; i < this.comments.size() - 1; i++) {
            for (int j = i + 1; j < this.comments.size(); j++) {
                // With sortAscending true, a pair swaps when the earlier entry compares lower, so
                // larger dates move forward: dates 1,3,2 become 3,1,2 and then 3,2,1. With it
                // false, the smallest date ends first.
                boolean cond = sortAscending
                        ? this.comments.get(i).getDate().compareTo(this.comments.get(j).getDate()) < 0
                        : this.comments.get(i).getDate().compareTo(this.comments.get(j).getDate()) > 0;

                if (cond) {
                    CommentItem comment = this.comments.get(i);
                    this.comments.set(i, this.comments.get(j));
                    this.comments.set(j, comment);
                }
            }
        }

        isEmptyLoaded = true;
        unreadCount = unread;
        notifyDataSetChanged();
    }

    public void addComment(CommentItem item, int unread) {
        // With sortAscending, the new comment goes to the front, where setComments put the largest
        // dates in that mode. It takes the avatar URL stored under PREF_USER_IMAGE if that is
        // non-empty; otherwise it is appended with its own avatar.
        if (sortAscending) {
            String url = AppUtils.getPreferenceString("PREF_USER_IMAGE");
            if (url != null && !url.isEmpty())
            	item.setAvatarUrl(url);
            comments.add(0, item);
        } else
            comments.add(item);
        unreadCount = unread;
        notifyDataSetChanged();
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public int getCommentCount() {
        return comments.size();
    }

    public void removeComment(CommentItem item, int unread) {
        unreadCount = unread;
        // Removes only the first entry equal to item.
        comments.remove(item);
        notifyDataSetChanged();
    }

    public void setListener(CommentCallback listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Read-only clears isEmptyLoaded, so an empty list falls back to the 51-row layout.
        this.isEmptyLoaded = !readOnly;
        notifyDataSetChanged();
    }

    public void setStory(StoryItem story) {
        this.story = story;
        notifyDataSetChanged();
    }

    public void updateCommentVisibility(String commentId, boolean visible) {
        // Stops at the first matching id and redraws row i + 1 to skip the header.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getClassStoryCommentId().equals(commentId)) {
                comments.get(i).setVisible(visible);
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    public void updateComment(CommentItem item) {
        // Every entry with the id is replaced, each one taking the PREF_USER_IMAGE avatar when one
        // is stored. The closing full refresh runs even if none matched.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getClassStoryCommentId().equals(item.getClassStoryCommentId())) {
                String url = AppUtils.getPreferenceString("PREF_USER_IMAGE");
                if (url != null && !url.isEmpty())
                    item.setAvatarUrl(url);
                comments.set(i, item);
                notifyItemChanged(i + 1);
            }
        }
        notifyDataSetChanged();
    }

    public void updateCommentatorAvatars(ArrayList<StoryUserItem> items) {
        // Each comment takes the avatar of the first user whose id equals its commentator id;
        // unmatched comments keep theirs.
        for (int i = 0; i < comments.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (comments.get(i).getCommentatorId().equals(items.get(j).getId())) {
                    comments.get(i).setAvatarUrl(items.get(j).getAvatarUrl());
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }
    }

    public void setSortAscending(boolean ascending) {
        this.sortAscending = ascending;
        // Only the header and later setComments or addComment calls see the new flag; comments
        // already held keep their order.
        notifyDataSetChanged();
    }

    public void refreshLikeState(StoryItem story) {
        this.story = story;
        notifyDataSetChanged();
    }
}
