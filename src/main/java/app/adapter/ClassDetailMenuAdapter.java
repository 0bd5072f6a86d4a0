/*
 * Displays a list of menu entries, each bound by its view holder, which also receives the index
 * callback used for taps. No rows appear until setMenuItems supplies a list, after which every row
 * is rebound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smas.ui.adapter.viewholder.ClassDetailMenuViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.IndexCallback;

public class ClassDetailMenuAdapter extends RecyclerView.Adapter<ClassDetailMenuViewHolder> {
    private ArrayList<HomeListMenuModel> menuItems = null;
    private IndexCallback listener;

    public ClassDetailMenuAdapter(IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(ClassDetailMenuViewHolder holder, int pos) {
        holder.bind(menuItems.get(pos));
        // After binding, every row's image gets the same shadow background.
        holder.mImageMenu.setBackgroundResource(R.drawable.bg_shadow_image_item_menu_home);
    }

    @Override
    public ClassDetailMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_class, parent, false);
        return new ClassDetailMenuViewHolder(parent.getContext(), v, listener);
    }

    /**
     * Stores the given list reference and rebinds every row; a null list shows no rows.
     */
    public void setMenuItems(ArrayList<HomeListMenuModel> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }
}
