/*
 * Binds Message objects to item_message rows showing sender, content and sent date, and forwards a
 * row tap to the MessageClickCallback when one is set. Messages accumulate through addMessages
 * until clearMessages empties the list, and each change triggers a full refresh.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.ui.adapter.viewholder.MessageViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.MessageClickCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter<MessageViewHolder> {

    private List<Message> messages = new ArrayList<>();
    private MessageClickCallback listener;

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder h, int p) {
        Message m = messages.get(p);
        h.mTvTitle.setText(m.getMessageSenderName());
        h.mTvContent.setText(m.getMessageContent());
        h.mTvSentDate.setText(m.getMessageSentDate());
        // The lambda captures the message bound now, so a tap reports the object that was bound to
        // this row.
        h.itemView.setOnClickListener(v -> onMessageClick(m, v));
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }


    /**
     * Appends to the current list rather than replacing it; call clearMessages first to show only
     * the new batch.
     */
    public void addMessages(List<Message> messageList) {
        messages.addAll(messageList);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void setListener(MessageClickCallback l) {
        this.listener = l;
    }

    private void onMessageClick(Message m, View v) {
        if (listener != null) listener.onMessageClick(m);
    }

    /**
     * Redraws all rows without changing the list, for when message objects were changed in place.
     */
    public void refreshList() {
        notifyDataSetChanged();
    }
}
