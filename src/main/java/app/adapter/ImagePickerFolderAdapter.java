/*
 * Lists image folders in a RecyclerView and highlights one of them. Each row is drawn by the view
 * holder, which is told whether its position equals selectedPosition. A tap only reports the
 * folder and its position to the FolderCallback. Moving the highlight is left to the caller, who
 * calls setSelectedPosition to redraw every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ImagePickerFolderModel;
import com.jalrolix.smas.ui.adapter.viewholder.ImagePickerFolderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import app.listener.FolderCallback;

public class ImagePickerFolderAdapter extends RecyclerView.Adapter<ImagePickerFolderViewHolder> {

    private FolderCallback folderClickListener;
    private ArrayList<ImagePickerFolderModel> folders;
    private Context context;
    /**
     * Starts at 0, so the first folder is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public ImagePickerFolderAdapter(Context context, ArrayList<ImagePickerFolderModel> folders) {
        this.context = context;
        this.folders = folders;
    }

    /**
     * Does not change selectedPosition itself; the highlight stays put until setSelectedPosition
     * is called.
     */
    private void onFolderItemClicked(int position, View view) {
        if (folderClickListener != null) {
            folderClickListener.onFolderSelected(folders.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return folders != null ? folders.size() : 0;
    }

    @Override
    public void onBindViewHolder(ImagePickerFolderViewHolder holder, int position) {
        holder.bindFolder(context, folders.get(position), position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            onFolderItemClicked(position, v);
        });
    }

    @Override
    public ImagePickerFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_image_picker_folder_item, parent, false);
        return new ImagePickerFolderViewHolder(itemView);
    }

    public void setOnFolderClickListener(FolderCallback listener) {
        this.folderClickListener = listener;
    }

    /**
     * Redraws every row because both the old and the new highlighted rows have to be rebound. The
     * position is not range-checked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
