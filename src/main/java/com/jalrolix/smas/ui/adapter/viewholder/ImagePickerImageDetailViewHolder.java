/*
 * Shows one picked image with a selection mark, loading either a remote URL or a local file with
 * Glide.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ImagePickerImageDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.imgMarkSelected)
    ImageView imgMarkSelected;

    public ImagePickerImageDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindImage(Context context, String path, boolean isSelected) {
        // Any path starting with http, including https, is loaded as a URL string; everything else
        // is treated as a file path. A null path throws here.
        boolean fromServer = path.startsWith("http");
        RequestManager glide = Glide.with(context);
        if (fromServer) {
            glide.load(path).into(img);
        } else {
            glide.load(Uri.fromFile(new File(path))).into(img);
        }
        // The mark drawable is swapped on every bind so recycled items reflect the current
        // selection.
        imgMarkSelected.setImageResource(isSelected ? R.drawable.bg_image_picker_image_item_selected : R.drawable.bg_image_picker_image_item);
    }
}
