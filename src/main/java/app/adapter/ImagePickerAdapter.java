/*
 * Lists image paths in a RecyclerView, highlights the one at selectedPosition and reports taps as
 * the tapped path and its index through an ItemTextCallback. Tapping does not move the highlight;
 * the caller decides and calls setSelectedPosition, which rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.ui.adapter.viewholder.ImagePickerImageDetailViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.ItemTextCallback;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerImageDetailViewHolder> {

    private Context context;
    private ArrayList<String> imagePaths;
    private int selectedPosition;

    private ItemTextCallback itemClickListener;

    public ImagePickerAdapter(Context context, ArrayList<String> imagePaths, int selectedIndex) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.selectedPosition = selectedIndex;
    }

    @Override
    public int getItemCount() {
        // A null path list shows no rows.
        return this.imagePaths != null ? this.imagePaths.size() : 0;
    }

    @Override
    public void onBindViewHolder(ImagePickerImageDetailViewHolder holder, int position) {
        holder.bindImage(context, this.imagePaths.get(position), position == this.selectedPosition);
        // The lambda captures the position at bind time, and that value is used both to look up
        // the path and as the reported index.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public ImagePickerImageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImagePickerImageDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_image_picker_image_detail_item, parent, false));
    }

    public void setItemClickListener(ItemTextCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemTextSelected(this.imagePaths.get(position), position);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are redrawn because both the previously highlighted row and the newly selected
        // one must be rebound.
        notifyDataSetChanged();
    }
}
