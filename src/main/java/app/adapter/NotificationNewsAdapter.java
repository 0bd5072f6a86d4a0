/*
 * Displays notification news-limit items sorted by key. It marks the item whose key equals
 * selectedKey and passes two filter strings to each row holder. setItems loads a list together
 * with a numeric selection and a filter. setSelection later changes the selected key and
 * currentFilter, while lastFilter keeps the value from the last setItems. Every change rebinds all
 * rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.NotificationManagementNewsListLimitData;
import com.jalrolix.smas.ui.adapter.NotificationManagementNewsLimitViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.listener.NewsLimitCallback;

public class NotificationNewsAdapter extends RecyclerView.Adapter<NotificationManagementNewsLimitViewHolder> {

    private ArrayList<NotificationManagementNewsListLimitData> items;
    private String selectedKey;
    private String currentFilter = "";
    private String lastFilter = "";

    private NewsLimitCallback listener;

    public NotificationNewsAdapter(NewsLimitCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(NotificationManagementNewsLimitViewHolder holder, int position) {
        NotificationManagementNewsListLimitData item = items.get(position);
        // Item keys must be non-null, and the selection is matched by string equality on the key.
        holder.bind(position, item, item.getKey().equals(selectedKey), currentFilter, lastFilter);
    }

    @Override
    public NotificationManagementNewsLimitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_management_news_limit, parent, false);
        return new NotificationManagementNewsLimitViewHolder(parent.getContext(), view, listener);
    }

    public void setItems(ArrayList<NotificationManagementNewsListLimitData> items, int selectedIndex, String filter) {
        if (this.items != null) {
            this.items.clear();
        }

        // Sorts the caller's list in place in String order of keys, so "10" comes before "2".
        Collections.sort(items, new Comparator<NotificationManagementNewsListLimitData>() {
            @Override
            public int compare(NotificationManagementNewsListLimitData a, NotificationManagementNewsListLimitData b) {
                return a.getKey().compareTo(b.getKey());
            }
        });

        this.items = items;
        // The index becomes a key string: index 3 selects the item whose key is "3", not the
        // fourth row after sorting.
        this.selectedKey = String.valueOf(selectedIndex);

        currentFilter = filter;
        // Both filters start out equal here; setSelection changes only currentFilter.
        lastFilter = filter;

        notifyDataSetChanged();
    }

    public void setSelection(String key, String filter) {
        currentFilter = filter;
        selectedKey = key;
        notifyDataSetChanged();
    }
}
