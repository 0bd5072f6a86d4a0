/*
 * Shows notifications with a subject, HTML-rendered content and a sent time, bolding status-0
 * entries and hiding the divider on the last row. addNotifications appends to both the shown list
 * and the full list. filter rebuilds the shown list from the full list by case-insensitive subject
 * match. Tapping a row reports its position and notification to the listener if one is set.
 */
package app.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.adapter.viewholder.NotificationViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.NotificationCallback;

public class NotificationAdapter2 extends RecyclerView.Adapter<NotificationViewHolder> {
    /**
     * Rows currently shown; a filtered subset of allNotifications.
     */
    private List<Notification> notifications = new ArrayList<>();
    /**
     * Every notification added so far; filter reads from it and clearData leaves it intact.
     */
    private List<Notification> allNotifications = new ArrayList<>();
    private NotificationCallback listener;

    private void onItemClicked(int position, Notification notification, View view) {
        if (listener != null) {
            listener.onNotificationSelected(position, notification);
        }
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    public void clearData() {
        // Only the shown list is emptied, so a later filter brings entries back from
        // allNotifications.
        this.notifications.clear();
        notifyDataSetChanged();
    }

    public void filter(String filter) {
        if (notifications != null) {
            notifications.clear();
        } else {
            notifications = new ArrayList<>();
        }
        if (allNotifications == null) {
            allNotifications = new ArrayList<>();
        }
        // An empty filter restores every notification in the order added.
        if (filter.isEmpty()) {
            notifications.addAll(allNotifications);
        } else {
            // The filter and each subject are both lowercased, so "Exam" matches "exam schedule".
            filter = filter.toLowerCase();
            for (Notification not : allNotifications) {
                if (not.getSubject().toLowerCase().contains(filter)) {
                    notifications.add(not);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int pos) {
        Notification item = notifications.get(pos);
        holder.mTvTitle.setText(item.getSubject());
        if (item.getContent() != null) {
            // Android N and later take a mode flag in fromHtml; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.mTvContent.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.mTvContent.setText(Html.fromHtml(item.getContent()));
            }
        } else {
            holder.mTvContent.setText("");
        }
        // A sent date longer than 10 characters is treated as date and time separated by a space,
        // and only the part after the first space is shown. Ten characters or fewer are shown as
        // they are.
        if (item.getSentDate().length() > 10) {
            String[] dateSplit = item.getSentDate().split(" ");
            holder.mTvSentDate.setText(dateSplit[1]);
        } else {
            holder.mTvSentDate.setText(item.getSentDate());
        }
        // Status 0 shows all three texts in bold. Both branches set every view because holders are
        // recycled across rows.
        if (item.getStatus() == 0) {
            holder.mTvTitle.setTypeface(null, Typeface.BOLD);
            holder.mTvContent.setTypeface(null, Typeface.BOLD);
            holder.mTvSentDate.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mTvTitle.setTypeface(null, Typeface.NORMAL);
            holder.mTvContent.setTypeface(null, Typeface.NORMAL);
            holder.mTvSentDate.setTypeface(null, Typeface.NORMAL);
        }

        // Only the last row hides its divider.
        if (pos + 1 == notifications.size()) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> onItemClicked(pos, item, view));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(v);
    }
    public void addNotifications(List<Notification> notifications) {
        // Both lists receive the new entries, so the shown rows match an empty filter; the adapter
        // is not notified here.
        this.notifications.addAll(notifications);
        this.allNotifications.addAll(notifications);
    }

    public void setListener(NotificationCallback listener) {
        this.listener = listener;
    }
}
