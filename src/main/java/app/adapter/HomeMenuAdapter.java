/*
 * Shows the home screen menu entries. Each view holder receives the callback when it is created
 * and handles its own binding and taps. setMenus keeps the caller's list and redraws; until it is
 * called the menu is empty.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.PageCallback;
import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smas.ui.adapter.viewholder.HomeMenuViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuViewHolder> {

    private PageCallback listener;
    private ArrayList<HomeListMenuModel> menus = null;

    public HomeMenuAdapter(PageCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (menus != null) {
            return menus.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(HomeMenuViewHolder holder, int position) {
        // The shadow background is set on every bind, so recycled holders always show it.
        holder.bind(menus.get(position));
        holder.mImageMenu.setBackgroundResource(R.drawable.bg_shadow_image_item_menu_home);
    }

    @Override
    public HomeMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_home, parent, false);
        return new HomeMenuViewHolder(parent.getContext(), itemView, listener);
    }

    public void setMenus(ArrayList<HomeListMenuModel> menus) {
        // Keeps the reference rather than a copy, so the caller's later changes show only after a
        // notify; null empties the menu.
        this.menus = menus;
        notifyDataSetChanged();
    }
}
