/*
 * Draws one cell of an image-picker grid, either a camera tile or an image thumbnail with a
 * selection toggle and its order number. bind sizes the cell for three columns and routes taps to
 * a DownloadCallback: the camera tile to onDownloadStart, the toggle to onFileSaved with the
 * cell's file, and the thumbnail to onProgressChanged with its position.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.io.File;

import app.listener.DownloadCallback;

public class ImagePickerImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgToggle)
    ImageView imgToggle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.imgMarkSelected)
    ImageView imgMarkSelected;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.layoutCamera)
    View layoutCamera;
    @BindView(R.id.layoutImage)
    View layoutImage;

    public ImagePickerImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The three static handlers each ignore the tap when no callback was given.
     */
    private static void onCameraClick(DownloadCallback downloadCallback, View view) {
        if (downloadCallback != null) downloadCallback.onDownloadStart();
    }

    private static void onToggleClick(DownloadCallback downloadCallback, File path, View view) {
        if (downloadCallback != null) downloadCallback.onFileSaved(path);
    }

    private static void onImageClick(DownloadCallback downloadCallback, int position, View view) {
        if (downloadCallback != null)
            downloadCallback.onProgressChanged(position);
    }

    public void bind(Context context, int position, File file, int index, DownloadCallback downloadCallback, boolean isCameraItem) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen2dp);
        // Three columns with margins of dimen2dp on every side: at screen width 1080 and a 6-pixel
        // dimen2dp, width = (1080 - 24) / 3 = 352 and height = 352 * 29 / 31 = 329 after integer
        // division.
        width = (width - padding * 4) / 3;
        int height = (width * 29) / 31;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(padding, padding, padding, padding);
        if (isCameraItem) {
            // Only one of the camera and image layouts is visible in a cell.
            layoutImage.setVisibility(View.GONE);
            layoutCamera.setVisibility(View.VISIBLE);
            AppUtils.attachDimTouchListener(layoutCamera);
            layoutCamera.setOnClickListener(view -> onCameraClick(downloadCallback, view));
        } else {
            layoutCamera.setVisibility(View.GONE);
            layoutImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(Uri.fromFile(file)).into(img);
            // index is the 0-based selection order, or -1 when unselected; index 0 shows "1".
            if (index != -1) {
                imgToggle.setImageResource(R.drawable.ic_image_picker_selected);
                tvIndex.setText(String.valueOf(index + 1));
                imgMarkSelected.setVisibility(View.VISIBLE);
                img.setAlpha(0.5f);
            } else {
                imgToggle.setImageResource(R.drawable.ic_image_picker_bg);
                tvIndex.setText("");
                imgMarkSelected.setVisibility(View.GONE);
                img.setAlpha(1f);
            }
            // Listeners are replaced on each bind, so a recycled cell reports its current file and
            // position.
            imgToggle.setOnClickListener(view -> onToggleClick(downloadCallback, file, view));
            img.setOnClickListener(view -> onImageClick(downloadCallback, position, view));
        }
    }
}
