/*
 * Lists story users in a RecyclerView from two lists: allUsers keeps every user given to setUsers,
 * and displayedUsers holds the rows currently shown, rebuilt by filterUsers. Each list holds its
 * own StoryUserItem copies, so a change to an object in one list does not reach the other;
 * updateAvatars therefore writes the new URL into both. Binding passes the item, the shared
 * StoryUserCallback and the selectable flag to the view holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.ui.adapter.viewholder.StoryUserViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.StoryUserCallback;

public class StoryUserAdapter extends RecyclerView.Adapter<StoryUserViewHolder> {

    private Context context;
    private ArrayList<StoryUserItem> displayedUsers = new ArrayList<>();

    private boolean highlightFirst;

    private ArrayList<StoryUserItem> allUsers = new ArrayList<StoryUserItem>();

    private StoryUserCallback storyListener;

    private boolean selectable = false;

    public StoryUserAdapter(Context context, boolean highlightFirst) {
        this.context = context;
        this.highlightFirst = highlightFirst;
    }

    /**
     * Case-insensitive substring match on full name: a query "AN" becomes "an" and keeps any name
     * containing those letters in any case, and an empty query keeps every user. Matches are
     * copied into new items.
     */
    public void filterUsers(String query) {
        displayedUsers.clear();
        for (int i = 0; i < allUsers.size(); i++) {
            if (allUsers.get(i).getFullName().toLowerCase().contains(query.toLowerCase())) {
                displayedUsers.add(new StoryUserItem(allUsers.get(i).getId(),allUsers.get(i).getFullName(),allUsers.get(i).getType(),allUsers.get(i).getAvatarUrl()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public StoryUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryUserViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoryUserViewHolder holder, int position) {
        // When highlightFirst is true no row gets true as the third bind argument; when it is
        // false only position 0 does.
        if (highlightFirst) {
            holder.bind(context, displayedUsers.get(position), false,storyListener , selectable);

        } else {
            holder.bind(context, displayedUsers.get(position), position == 0,storyListener, selectable);
        }

    }


    @Override
    public int getItemCount() {
        return displayedUsers != null ? displayedUsers.size() : 0;
    }

    /**
     * For each shown user, the first listItem entry with the same id supplies the avatar URL; ids
     * that are only in allUsers are not looked up.
     */
    public void updateAvatars(ArrayList<StoryUserItem> listItem) {
        for (int i= 0; i < this.displayedUsers.size(); i++) {
            for (int k= 0; k < listItem.size(); k++) {
                if (displayedUsers.get(i).getId().equals(listItem.get(k).getId())) {
                    displayedUsers.get(i).setAvatarUrl(listItem.get(k).getAvatarUrl());
                    // Danh sách gốc có thể khác thứ tự với danh sách đang hiển thị, nên tìm theo id
                    for (StoryUserItem user : allUsers) {
                        if (displayedUsers.get(i).getId().equals(user.getId())) {
                            user.setAvatarUrl(listItem.get(k).getAvatarUrl());
                        }
                    }
                    // Only the changed row is redrawn, and the inner loop stops at the first
                    // match.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void setUsers(ArrayList<StoryUserItem> listItem, boolean selectable) {
        this.displayedUsers.clear();
        this.selectable = selectable;
        this.allUsers.clear();
        for (int i= 0; i < listItem.size(); i++) {
            this.displayedUsers.add(new StoryUserItem(listItem.get(i).getId(),listItem.get(i).getFullName(),listItem.get(i).getType(),listItem.get(i).getAvatarUrl()));
            this.allUsers.add(new StoryUserItem(listItem.get(i).getId(),listItem.get(i).getFullName(),listItem.get(i).getType(),listItem.get(i).getAvatarUrl()));
        }
        notifyDataSetChanged();
    }

    public void setStoryListener(StoryUserCallback addStoryListener) {
        this.storyListener = addStoryListener;
    }
}
