/*
 * Shows notifications in a RecyclerView where a row can be tapped to open it or swiped left to
 * uncover a remove control. allItems holds everything added, and items holds the subset on screen;
 * filter rebuilds items from allItems, and every count and bind reads items. Taps and remove
 * clicks are not handled here: after hiding the keyboard, they go to the OnItemActionListener with
 * the row's NotificationItem. addAll, clear, filter and removeItem each change the lists and then
 * redraw the whole list.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.NotificationItem;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    private OnItemActionListener listener;
    private ArrayList<NotificationItem> items;
    /**
     * Every item added and not yet removed; the source that filter copies from.
     */
    private ArrayList<NotificationItem> allItems;

    public NotificationAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {
        NotificationItem data = items.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvScope.setText(data.getSendTypeAsString());
        holder.tvDate.setText(data.getPublishedDate());
        // The creator name is shown after a dash, so a name X is shown as "- X".
        holder.tvCreatedBy.setText(String.format("- %s", data.getCreatedUserName()));

        if (!data.getPublished()) {
            holder.vHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            holder.vHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.color_button_search));
        }

        // Holders are reused for different items, so the listeners are set again on each bind and
        // each lambda captures this row's data.
        holder.layoutRemove.setOnClickListener((v) -> onRemoveClick(data, v));
        holder.layoutContent.setOnClickListener((v) -> onContentClick(data, v));

        // A recycled holder may still be shifted left by a swipe on its previous item, so the
        // content is put back at rest first.
        holder.layoutContent.setX(0);
        // A new listener on each bind gives each row fresh drag state. The content slides between
        // 0 and SWIPE_LIMIT and snaps to the nearer end on release. Every path returns true, so
        // the whole gesture is consumed and a tap is recognized on ACTION_UP, which calls
        // onItemClick just as onContentClick does.
        holder.layoutContent.setOnTouchListener(new View.OnTouchListener() {
            private int dragStartX = 0;
            private float touchDownRawX = 0;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The row looks pressed (light gray) for any action other than the four release or
                // cancel actions listed, and turns white on those.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    holder.layoutContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.layoutContent.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray));
                }
                // The negative pixel width of the reveal. If 70dp is 210 px, SWIPE_LIMIT is -210
                // and the snap midpoint SWIPE_LIMIT / 2 is -105.
                int SWIPE_LIMIT = -context.getResources().getDimensionPixelSize(R.dimen.dimen70dp);
                int xx;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragStartX = (int) holder.layoutContent.getX();
                        touchDownRawX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Travel of 20 raw pixels or more marks the gesture as a drag, so its
                        // release is not taken as a tap.
                        if (Math.abs(event.getRawX() - touchDownRawX) >= 20) {
                            isDragging = true;
                        }
                        // The finger's total travel is added to the start position, then clamped
                        // to [SWIPE_LIMIT, 0]. A start of -210 plus a move of +50 gives -160; a
                        // start of 0 plus a move of -300 is clamped to -210.
                        xx = (int) (dragStartX + (event.getRawX() - touchDownRawX));
                        if (xx > 0) {
                            xx = 0;
                        } else if (xx < SWIPE_LIMIT) {
                            xx = SWIPE_LIMIT;
                        }
                        holder.layoutContent.setX(xx);
                        return true;
                    case MotionEvent.ACTION_UP:
                        xx = (int) holder.layoutContent.getX();
                        // With SWIPE_LIMIT -210, a release at -150 lies between -210 and -105 and
                        // opens fully, while a release at -60 closes to 0. Exactly 0 or -210 is
                        // left as it is.
                        if (xx > SWIPE_LIMIT && xx < SWIPE_LIMIT / 2) {
                            holder.layoutContent.setX(SWIPE_LIMIT);
                        } else if (xx < 0 && xx >= SWIPE_LIMIT / 2) {
                            holder.layoutContent.setX(0);
                        }

                        // A drag ends here without a tap, and the flag is reset for the next
                        // gesture.
                        if (isDragging) {
                            isDragging = false;
                            return true;
                        }
                        AppUtils.hideKeyboardFromContext(context);
                        if (listener != null) {
                            listener.onItemClick(data);
                        }
                        return true;
                    default:
                        // Other actions, such as ACTION_CANCEL, apply the same snap without firing
                        // a tap.
                        xx = (int) holder.layoutContent.getX();
                        if (xx > SWIPE_LIMIT && xx < SWIPE_LIMIT / 2) {
                            holder.layoutContent.setX(SWIPE_LIMIT);
                        } else if (xx < 0 && xx >= SWIPE_LIMIT / 2) {
                            holder.layoutContent.setX(0);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends to both lists without applying the current filter key, so new items are shown even
     * if they would not match it.
     */
    public void addAll(ArrayList<NotificationItem> items) {
        for (NotificationItem item : items) {
            this.items.add(item);
            allItems.add(item);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        allItems.clear();
        notifyDataSetChanged();
    }

    /**
     * key must not be null. An empty key shows every item. Otherwise an item is kept when its
     * lowercased title or creator name contains the lowercased key, so "Exam" matches the title
     * "Final exam".
     */
    public void filter(String key) {
        items.clear();
        if (key.isEmpty()) {
            items.addAll(allItems);
        } else {
            for (NotificationItem item : allItems) {
                key = key.toLowerCase();
                if (item.getTitle().toLowerCase(Locale.getDefault()).contains(key) ||
                        item.getCreatedUserName().toLowerCase(Locale.getDefault()).contains(key)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void onContentClick(NotificationItem data, View view) {
        AppUtils.hideKeyboardFromContext(context);
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    private void onRemoveClick(NotificationItem data, View view) {
        AppUtils.hideKeyboardFromContext(context);
        if (listener != null) {
            listener.onRemove(data);
        }
    }

    /**
     * Items are matched by announcement id, not by object. Only the first match in each list is
     * removed, and the list is redrawn even if nothing matched.
     */
    public void removeItem(NotificationItem data) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAnnouncementId() == data.getAnnouncementId()) {
                items.remove(i);
                break;
            }
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).getAnnouncementId() == data.getAnnouncementId()) {
                allItems.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * onItemClick is called for a tap, onRemove for the swiped-open remove control.
     */
    public interface OnItemActionListener {
        void onItemClick(NotificationItem item);

        void onRemove(NotificationItem item);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutContent)
        public ViewGroup layoutContent;
        @BindView(R.id.layoutRemove)
        View layoutRemove;
        @BindView(R.id.vHeader)
        View vHeader;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvScope)
        TextView tvScope;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvCreatedBy)
        TextView tvCreatedBy;


        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
