/*
 * Shows home-screen message rows from a list that only ever grows. addMessages appends to it, and
 * onBindViewHolder fills in the sender, the HTML content and the sent date. A row tap passes its
 * message to the registered MessageClickCallback. The user's role is read once from preferences in
 * the constructor and shapes every row the same way.
 */
package app.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.ui.adapter.viewholder.MessageDepartmentViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.listener.MessageClickCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageAdapter extends RecyclerView.Adapter<MessageDepartmentViewHolder> {
    /**
     * Created empty and never replaced by this class, only appended to, so getMessages and
     * getItemCount always see the same list.
     */
    private List<Message> messages;
    private MessageClickCallback onItemClickListener;
    /**
     * Read only once, so a later change to the role in preferences affects only a newly built
     * adapter.
     */
    private int userRoleId;

    public HomeMessageAdapter() {
        // The stored role id must be a numeric string; Integer.parseInt throws
        // NumberFormatException otherwise, so building the adapter fails.
        userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));
        messages = new ArrayList<>();
    }

    /**
     * The view argument is not used; with no listener set, a tap does nothing.
     */
    private void onItemClick(Message message, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onMessageClick(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public void onBindViewHolder(MessageDepartmentViewHolder holder, int position) {
        final Message message = messages.get(position);

        holder.mTvTitle.setText(message.getMessageSenderName());
        // Roles 4 and 5 hide the group button and limit the content to one line; other roles leave
        // both views as they are.
        if (userRoleId == 4 || userRoleId == 5) {
            holder.btnImageGroup.setVisibility(View.GONE);
            holder.mTvContent.setMaxLines(1);
        }
        // Html.FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.mTvContent.setText(Html.fromHtml(message.getMessageContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.mTvContent.setText(Html.fromHtml(message.getMessageContent()));
        }
        holder.mTvSentDate.setText(message.getMessageSentDate());
        // The lambda captures the message bound now, so a recycled row reports the item it last
        // showed, not an earlier one.
        holder.itemView.setOnClickListener(v -> onItemClick(message, v));
    }

    @Override
    public MessageDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new MessageDepartmentViewHolder (view);
    }

    /**
     * Appends to the list without notifying; the caller must call a notify method so new rows
     * appear.
     */
    public void addMessages(List<Message> messages) {
        // A null list makes addAll throw NullPointerException.
        this.messages.addAll(messages);
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(MessageClickCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
