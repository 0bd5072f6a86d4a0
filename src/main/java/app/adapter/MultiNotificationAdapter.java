/*
 * Displays notification items in a RecyclerView. Each item goes to the view holder together with
 * the context and one shared NotificationItemCallback, and the holder does the drawing. The data
 * comes only through setItems.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.MultiNotificationItem;
import com.jalrolix.smas.ui.adapter.viewholder.MultiNotificationViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.NotificationItemCallback;

public class MultiNotificationAdapter extends RecyclerView.Adapter<MultiNotificationViewHolder> {

    private ArrayList<MultiNotificationItem> items = new ArrayList<>();
    private final Context context;
    private final NotificationItemCallback listener;

    public MultiNotificationAdapter(Context context, NotificationItemCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MultiNotificationViewHolder holder, int position) {
        MultiNotificationItem item = items.get(position);
        // Every row gets the same listener instance, which was fixed at construction.
        holder.bind(context, item, listener);
    }

    @Override
    public MultiNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_multi_notification_item, parent, false);
        return new MultiNotificationViewHolder(itemView);
    }

    /**
     * Stores the given list reference instead of copying it, so later changes by the caller appear
     * on the next redraw. Null is accepted and shows an empty list.
     */
    public void setItems(ArrayList<MultiNotificationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
