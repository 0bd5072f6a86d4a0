/*
 * Shows a grid of image files for choosing attachments, with one extra leading row that the holder
 * draws as a special item. selectedFiles holds the picks in the order they were made.
 * toggleSelection and addImage change it, then call the DownloadCallback's onDownloadCancel and
 * redraw everything. Both lists are the caller's own objects, held by reference.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.ui.adapter.viewholder.ImagePickerImageViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.DownloadCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerImageAdapter extends RecyclerView.Adapter<ImagePickerImageViewHolder> {

    private ArrayList<File> images;
    private ArrayList<File> selectedFiles;
    private DownloadCallback imageChangeListener;
    private Context context;

    public ImagePickerImageAdapter(Context context, ArrayList<File> images, ArrayList<File> selectedFiles) {
        this.context = context;
        this.images = images;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the leading special item. For example, 3 images give 4 rows, and row 2
        // shows images.get(1).
        return images != null ? images.size() + 1 : 1;
    }

    public int getSelectedCount() {
        return selectedFiles.size();
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> filePaths = new ArrayList<>();
        for (File file : images) {
            filePaths.add(file.getAbsolutePath());
        }
        return filePaths;
    }

    /**
     * Returns the live list, so any change the caller makes to it also changes this adapter's
     * selection.
     */
    public ArrayList<File> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Puts the new image first in both lists. It then appears right after the special row and
     * counts as the earliest pick.
     */
    public void addImage(File image) {
        images.add(0, image);
        selectedFiles.add(0, image);
        if (imageChangeListener != null) {
            imageChangeListener.onDownloadCancel();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImagePickerImageViewHolder holder, int position) {
        if (position == 0) {
            holder.bind(context, position, null, -1, imageChangeListener, true);
        } else {
            File image = images.get(position - 1);
            // The index in selectedFiles is -1 for an image that is not picked, and otherwise
            // gives its place in the pick order.
            holder.bind(context, position, image, selectedFiles.indexOf(image), imageChangeListener, false);
        }
    }

    @Override
    public ImagePickerImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_image_picker_image_item, parent, false);
        return new ImagePickerImageViewHolder(itemView);
    }

    public void setImages(ArrayList<File> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setImageChangeListener(DownloadCallback imageChangeListener) {
        this.imageChangeListener = imageChangeListener;
    }

    /**
     * Removing a pick is always allowed. Adding stops at 5 picks, and a tap that would make a
     * sixth shows a message instead. The listener call and the redraw run in every case.
     */
    public void toggleSelection(File selectedItem) {
        if (selectedFiles.contains(selectedItem)) {
            selectedFiles.remove(selectedItem);
        } else if (selectedFiles.size() < 5) {
            selectedFiles.add(selectedItem);
        } else {
            AppUtils.showMessage(context, context.getString(R.string.label_reach_limit_attach_image, 5), Toast.LENGTH_LONG, 0);
        }
        if (imageChangeListener != null) {
            imageChangeListener.onDownloadCancel();
        }
        notifyDataSetChanged();
    }
}
