/*
 * Lists conversation summaries with a name filter. addMessages appends to both the displayed list,
 * messages, and the full list, allMessages. filter clears messages and refills it from
 * allMessages: wholly for empty text, otherwise with the entries whose sender name contains the
 * text, ignoring case. Each bound row loads the sender avatar with Glide, shortens long sent
 * dates, hides the divider on the last row and forwards taps to the MessageCallback.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.listener.MessageCallback;
import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.ui.adapter.viewholder.ConversationViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter3 extends RecyclerView.Adapter<ConversationViewHolder> {

    private Context context;
    private List<Message> messages;
    /**
     * The unfiltered copy that filter rebuilds messages from.
     */
    private List<Message> allMessages;
    private MessageCallback listener;

    public MessageAdapter3(Context context) {
        this.context = context;
        messages = new ArrayList<>();
        allMessages = new ArrayList<>();
    }


    /**
     * Does nothing until setListener has supplied a callback.
     */
    private void onItemClick(Message message, View view) {
        if (listener != null) {
            listener.onMessageSelected(message);
        }
    }


    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        } else {
            return 0;
        }
    }

    /**
     * txt must not be null. With sender names "Alpha" and "Beta", the text "AL" is lowered to "al"
     * and keeps only the first.
     */
    public void filter(String txt) {
        if (messages != null) {
            messages.clear();
        } else {
            messages = new ArrayList<>();
        }
        if (allMessages == null) {
            allMessages = new ArrayList<>();
        }
        if (txt.isEmpty()) {
            messages.addAll(allMessages);
        } else {
            txt = txt.toLowerCase();
            for (Message conversation : allMessages) {
                if (conversation.getMessageSenderName().toLowerCase().contains(txt)) {
                    messages.add(conversation);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int pos) {
        Message message = messages.get(pos);
        // On a recycled holder, clearing the Glide request stops an earlier row's pending load
        // from landing in this avatar after the placeholder is set.
        if (!TextUtils.isEmpty(message.getMessageSenderAvatarUrl())) {
            Glide.with(context).load(message.getMessageSenderAvatarUrl()).into(holder.ciAvatar);
        } else {
            Glide.with(context).clear(holder.ciAvatar);
            holder.ciAvatar.setImageResource(R.drawable.ic_avatar_circle);
        }
        holder.mTvTitle.setText(message.getMessageSenderName());
        holder.mTvContent.setText(message.getMessageContent());
        // A value longer than 10 characters is split on spaces and only the second piece is shown,
        // so a value made of two space-separated parts shows just the part after the space. A
        // shorter value is shown whole.
        if (message.getMessageSentDate().length() > 10) {
            String[] arr = message.getMessageSentDate().split(" ");
            holder.mTvSentDate.setText(arr[1]);
        } else {
            holder.mTvSentDate.setText(message.getMessageSentDate());
        }

        // The divider is hidden only under the last row; its visibility is set both ways because
        // holders are recycled.
        if (pos + 1 == messages.size()) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v ->
        {
            MessageAdapter3.this.onItemClick(message, v);
        });
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mailbox_message_new, parent, false);
        ConversationViewHolder holder = new ConversationViewHolder(v);

        return holder;
    }

    /**
     * Appends to both lists without notifying the RecyclerView and without reapplying any active
     * filter.
     */
    public void addMessages(List<Message> list) {
        messages.addAll(list);
        allMessages.addAll(list);
    }


    public void setListener(MessageCallback listener) {
        this.listener = listener;

    }
}
