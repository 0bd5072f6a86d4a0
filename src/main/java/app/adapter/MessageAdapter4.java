/*
 * Shows a list of messages with the sender name, an HTML preview of the subject or content, and
 * the sent time. Messages are appended with addMessages and removed with clearMessages. Neither of
 * those calls refreshes the list, so the owner must notify the adapter. Each bound row forwards
 * clicks to the MessageClickCallback set with setListener. A touch listener dims the row while it
 * is pressed.
 */
package app.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.ui.adapter.viewholder.MessageViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.MessageClickCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter4 extends RecyclerView.Adapter<MessageViewHolder> {
    private List<Message> messages = new ArrayList<>();
    /**
     * Parsed once at construction; roles 4 and 5 limit the content preview to one line.
     */
    private int userRoleId;
    private MessageClickCallback listener;

    public MessageAdapter4() {
        // The stored preference must be a decimal integer, or parseInt throws
        // NumberFormatException and the adapter is never built.
        userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));
    }

    /**
     * Clicks before setListener is called are ignored, because the listener is still null.
     */
    private void onMessageClicked(Message message, View view) {
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public void clearMessages() {
        // Clears the list without notifying, so the owner must refresh the RecyclerView
        // afterwards.
        messages.clear();
    }

    public List<Message> getMessages() {
        // Returns the adapter's own list rather than a copy, so edits through it change what the
        // adapter shows.
        return messages;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        final Message message = this.messages.get(position);
        holder.mTvTitle.setText(message.getMessageSenderName());
        String imageUrl = message.getMessageSenderAvatarUrl();
        TextUtils.isEmpty(imageUrl);


        // Other roles never call setMaxLines here, so a recycled holder keeps any limit set on it
        // earlier.
        if (userRoleId == 4 || userRoleId == 5) {
            holder.mTvContent.setMaxLines(1);
        }
        String htmlContent = null;
        // A non-empty subject wins over the content, and a null result becomes an empty string
        // before it is parsed as HTML.
        if (message.getMessageSubject() != null && !message.getMessageSubject().isEmpty()) {
            htmlContent = message.getMessageSubject();
        } else {
            htmlContent = message.getMessageContent();
        }
        if (htmlContent == null) {
            htmlContent = "";
        }
        // API 24 and above use the overload that takes a mode flag; older releases only have the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.mTvContent.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.mTvContent.setText(Html.fromHtml(htmlContent));
        }

        // A sent-date string longer than 10 characters is split on spaces, and the second part is
        // shown. Such a string must contain a space, or dateArr[1] is out of bounds. Shorter
        // strings are shown whole, and the value must be non-null.
        if (message.getMessageSentDate().length() > 10) {
            String[] dateArr = message.getMessageSentDate().split(" ");
            holder.mTvSentDate.setText(dateArr[1]);
        } else {
            holder.mTvSentDate.setText(message.getMessageSentDate());
        }


        holder.itemView.setOnClickListener(view -> {
            MessageAdapter4.this.onMessageClicked(message, view);
        });
        // Dims the row to 0.6 alpha while a touch is in progress and restores full alpha on up,
        // cancel, button release or pointer up.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout layout = holder.mLnItemMessage;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_BUTTON_RELEASE:
                    case MotionEvent.ACTION_POINTER_UP:
                        layout.setAlpha(1.0f);
                        break;
                    default:
                        layout.setAlpha(0.6f);
                }
                // Returning false lets the event continue to the click listener, so dimming does
                // not block clicks.
                return false;
            }
        });
        // Resets alpha on every bind, so a recycled row never starts out dimmed.
        holder.mLnItemMessage.setAlpha(1.0f);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_new, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Appends to the current list without notifying; the owner must refresh the RecyclerView.
     */
    public void addMessages(List<Message> messageItems) {
        this.messages.addAll(messageItems);
    }

    public void setListener(MessageClickCallback listener) {
        this.listener = listener;
    }
}
