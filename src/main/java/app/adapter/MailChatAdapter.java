/*
 * Shows mail messages in one list and picks a sent-style or received-style holder per row from the
 * parity of the sender id: type 99 for odd ids, 100 for even ones. Both types inflate the same
 * item_chat layout and differ only in the holder that binds it. addMessages appends to the list
 * without notifying the RecyclerView, so callers must trigger a refresh themselves.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.MailMessageDetail;
import com.jalrolix.smas.ui.adapter.viewholder.ChattingReciverViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChattingSendViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class MailChatAdapter extends RecyclerView.Adapter {

    private List<MailMessageDetail> messages;
    private Context context;
    int lastPosition = 0;

    /**
     * The list starts empty, so getItemCount is 0 until addMessages runs.
     */
    public MailChatAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MailMessageDetail messageDetail = messages.get(position);
        // A negative odd id leaves a remainder of -1, which is still non-zero, so it is also shown
        // as sent.
        long id = messageDetail.getMessageSenderId();
        // odd sender ids are shown as sent messages, even ones as received messages
        if (id % 2 != 0) {
            return 99;
        } else {
            return 100;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MailMessageDetail mailMessageDetail = messages.get(position);
        // The switch uses the holder's view type, which matches the holder class that
        // onCreateViewHolder made for that type.
        switch (holder.getItemViewType()) {
            case 99:
                ((ChattingSendViewHolder) holder).bind(context, mailMessageDetail);
                break;
            case 100:
                ((ChattingReciverViewHolder) holder).bind(context, mailMessageDetail);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 99) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
            return new ChattingSendViewHolder(v);

        } else if (viewType == 100) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
            return new ChattingReciverViewHolder(v);
        }
        return null;
    }

    public void addMessages(List<MailMessageDetail> list) {
        messages.addAll(list);
    }
}
