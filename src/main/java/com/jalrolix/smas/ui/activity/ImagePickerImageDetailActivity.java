/*
 * Full-screen preview of a list of images with a horizontal thumbnail strip. start passes the
 * paths and the index to show first, and onCreate sets up Universal Image Loader, shows the image
 * at that index and builds the strip. Tapping a thumbnail loads that image into the preview and
 * marks it selected in the adapter. Paths beginning with "http" are loaded as URLs, and all others
 * as local files turned into file URIs.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.ImagePickerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImagePickerImageDetailActivity extends BaseActivity {

    /**
     * May mix remote URLs and local file paths.
     */
    private ArrayList<String> imagePaths;
    private int startIndex;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.rcvImage)
    RecyclerView rcvImage;

    private void loadImageAt(ImagePickerAdapter adapter, String imagePath, int position) {
        if (imagePaths.get(position).startsWith("http")) {
            imageLoader.displayImage(imagePaths.get(position), imgPreview, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }
            });
        } else {
            imageLoader.displayImage(Uri.fromFile(new File(imagePaths.get(position))).toString(), imgPreview, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }
            });
        }

        // The selection moves as soon as the load is requested, whether or not the load later
        // succeeds.
        adapter.setSelectedPosition(position);
    }

    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            // The extras are required; the activity must be launched through start.
            throw new IllegalArgumentException("MUST create ImagePickerImageDetailActivity starter static function");
        }
        imagePaths = args.getStringArrayList("ARG_PATH");
        // A missing index reads as 0, and the index must be a valid position in imagePaths, or the
        // first get in onCreate throws.
        startIndex = args.getInt("ARG_INDEX");
    }

    private void setupRecyclerView() {
        rcvImage.setHasFixedSize(true);
        rcvImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter receives the same list and the start index, and reports taps as a path and
        // position.
        ImagePickerAdapter adapter = new ImagePickerAdapter(getContext2(), imagePaths, startIndex);
        // The lambda captures the adapter so loadImageAt can move its selection.
        adapter.setItemClickListener((imagePath, position) -> loadImageAt(adapter, imagePath, position));

        rcvImage.setAdapter(adapter);
        // Scrolls the strip so the starting thumbnail is in view.
        rcvImage.smoothScrollToPosition(startIndex);
    }

    public static void start(Context context, ArrayList<String> imagePaths, int startIndex) {
        Bundle args = new Bundle();
        args.putStringArrayList("ARG_PATH", imagePaths);
        args.putInt("ARG_INDEX", startIndex);

        Intent i = new Intent(context, ImagePickerImageDetailActivity.class);
        i.putExtras(args);

        context.startActivity(i);
    }

    @OnClick
    void back() {
        // Bound to layoutBack; it acts like the system back button.
        onBackPressed();
    }

    //region override
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_picker_image_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any loading, since the first display needs imagePaths and
        // startIndex.
        readArguments();

        imageLoader = ImageLoader.getInstance();
        final ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration
                .Builder(this)
                .build();
        // The loader is set up with a default configuration built from this activity.
        imageLoader.init(imageLoaderConfiguration);

        // Memory and disk caching avoid refetching when the user moves between thumbnails, and
        // EXIF orientation is applied. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so
        // a 1000×1000 preview needs about 2 MB instead of 4 MB.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(0)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .build();

        // Same http-or-file choice as loadImageAt, applied to the starting image.
        if (imagePaths.get(startIndex).startsWith("http")) {
            imageLoader.displayImage(imagePaths.get(startIndex), imgPreview, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }
            });
        } else {
            imageLoader.displayImage(Uri.fromFile(new File(imagePaths.get(startIndex))).toString(), imgPreview, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }
            });
        }

        setupRecyclerView();
    }

    //endregion
}
