/*
 * Shows one entry of a mixed notification list. bind picks an icon and type label from the item's
 * type, then fills the time, title and body. It also chooses a read or unread background and sends
 * a tap on the content area to the callback. ButterKnife.bind fills the views in the constructor,
 * and bind must run for each item the holder shows.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.MultiNotificationItem;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.listener.NotificationItemCallback;

public class MultiNotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private; the binding class in the same package assigns them.
     */
    @BindView(R.id.layoutContent)
    View layoutContent;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    public MultiNotificationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bind(Context context, MultiNotificationItem data,
                     NotificationItemCallback callback) {
        // 1: announcement, 2: school leave, anything else: message
        if (data.getType() == 1) {
            img.setImageResource(R.drawable.ic_multi_notification_alert);
            tvType.setText(context.getString(R.string.label_announcement));
        } else if (data.getType() == 2) {
            img.setImageResource(R.drawable.ic_multi_notification_absence);
            tvType.setText(context.getString(R.string.label_school_leave));
        } else {
            img.setImageResource(R.drawable.ic_send_message2);
            tvType.setText(context.getString(R.string.label_message));
        }
        // The pattern puts hour and minute before day, month and four-digit year.
        tvReceiveTime
                .setText(AppUtils.formatDate(data.getDate(), "HH:mm dd/MM/yyyy"));
        tvTitle.setText(data.getFullTitle());
        tvContent.setText(data.getBody());
        // Both branches set a background, so a recycled holder never keeps the previous item's
        // read state.
        if (data.isRead()) {
            layoutContent.setBackgroundResource(R.drawable.bg_multi_notification_item_read);
        } else {
            layoutContent.setBackgroundResource(R.drawable.bg_multi_notification_item);
        }
        // Setting a listener on every bind replaces the earlier one, so a reused holder reports
        // its current item.
        layoutContent.setOnClickListener(v -> onContentClick(callback, data, v));
    }

    /**
     * A null callback makes taps do nothing.
     */
    private static void onContentClick(NotificationItemCallback callback, MultiNotificationItem data, View v) {
        if (callback != null) {
            callback.onNotificationItemSelected(data);
        }

    }
}
