/*
 * Renders one folder row of an image picker: folder name, image count and a preview thumbnail
 * loaded with Glide from a local file, styled differently when the row is highlighted.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ImagePickerFolderModel;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import java.io.File;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class ImagePickerFolderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvFolderName)
    TextView tvFolderName;
    @BindView(R.id.tvImageCount)
    TextView tvImageCount;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;

    public ImagePickerFolderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both branches set the font, text color and background, so a recycled row never keeps the
     * previous folder's highlight.
     */
    public void bindFolder(Context context, ImagePickerFolderModel folderModel, boolean isHighlighted) {
        tvFolderName.setText(folderModel.getFolderName());
        // The count is converted to a string first; passing the int directly to setText would be
        // read as a string resource id.
        tvImageCount.setText(String.valueOf(folderModel.getImageCount()));
        // The preview path is treated as a local file path; a null path throws from the File
        // constructor.
        Glide.with(context).load(Uri.fromFile(new File(folderModel.getPreviewImage()))).into(imgPreview);
        Context itemContext = itemView.getContext();
        if (isHighlighted) {
            // Fonts are resolved with the item view's own context, while colors use the context
            // passed in.
            Typeface face = ResourcesCompat.getFont(itemContext, R.font.sf_pro_text_bold);
            tvFolderName.setTypeface(face);
            tvFolderName.setTextColor(ContextCompat.getColor(context, R.color.black));
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.story_background));
        } else {
            Typeface face = ResourcesCompat.getFont(itemContext, R.font.sf_pro_text_semibold);
            tvFolderName.setTypeface(face);
            tvFolderName.setTextColor(ContextCompat.getColor(context, R.color.new_story_text_color));
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
