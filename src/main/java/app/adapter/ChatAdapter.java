/*
 * Lists chat messages as left or right bubbles. A message whose sender id differs from
 * currentUserId gets view type 999 and the left layout; one from the current user gets 1000 and
 * the right layout. onBindViewHolder looks up the sender in users by matching the sender id
 * against user names and passes that user, possibly null, to the holder. Only right-hand rows get
 * a long-click hook, which forwards the message and its position to the listener given through
 * setListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ChatFirebaseRepository;
import app.view.MessageClickListener;
import com.jalrolix.smas.model.ChatModel.MessageModel;
import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.model.ChatModel.UserModel;
import com.jalrolix.smas.ui.adapter.viewholder.ChatViewLeftViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChatViewRightViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Public, so callers mutate or replace it directly; the adapter itself sends no change
     * notifications.
     */
    public List<MessageModel> messages;
    public List<UserModel> users;
    public String currentUserId = "";
    public String currentUserName = "";
    private MessageClickListener listener;


    public RoomInfoModel roomInfo;

    public ChatAdapter() {
        roomInfo = new RoomInfoModel();
        messages = new ArrayList<>();
        // The current user's id is read once from the repository singleton when the adapter is
        // built and is compared against every message's sender id.
        currentUserId =  ChatFirebaseRepository.getInstance().username;
        users = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        MessageModel msg = messages.get(position);
        // 999: message from another user, 1000: message from the current user
        if (!currentUserId.equals(msg.getSenderID()))
            return 999;
        else
            return 1000;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageModel msg = messages.get(position);
        UserModel user= findUser(msg.getSenderID()) ;
        if (holder.getItemViewType()==999){
            ((ChatViewLeftViewHolder) holder).bind(msg, user);
        }
        else {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onMessageClicked(msg, position);
                    }
                    // Returning false leaves the long click unconsumed, so the event is not
                    // reported as handled.
                    return false;
                }
            });
            ((ChatViewRightViewHolder) holder).bind(msg, user);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==999) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left, parent, false);
            return new ChatViewLeftViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right, parent, false);
            return new ChatViewRightViewHolder(v);
        }
    }
    /**
     * A linear search by user name returns the first match, or null when no user matches; that
     * null is passed on to the holder.
     */
    public UserModel findUser(String username) {

        for (var user:users) {
            if (username.equals(user.getUserName()))
                return user;
        }
        return null;
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }
}
