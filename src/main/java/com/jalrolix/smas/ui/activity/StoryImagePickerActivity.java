/*
 * Lets the user pick images from device storage or from new camera captures and returns their
 * paths. Once read permission is granted, loadImageFolders walks external storage for folders
 * holding images, fills allImages and builds the folder list, whose entry 0 stands for every
 * image. It then builds the grid, with the paths preselected from ARG_PATH already marked. Photos
 * taken through CapturePhotoActivity are copied into Pictures/SMAS+ and added to the grid. Tapping
 * tvSelected sends the selected paths back under ARG_PATH and finishes.
 */
package com.jalrolix.smas.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ImagePickerFolderModel;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapter.ImagePickerFolderAdapter;
import app.adapter.ImagePickerImageAdapter;

import app.listener.DownloadCallback;

public class StoryImagePickerActivity extends BaseActivity {
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.tvSelected)
    TextView tvSelected;
    @BindView(R.id.rcvFolder)
    RecyclerView rcvFolder;
    @BindView(R.id.rcvImage)
    RecyclerView rcvImage;

    /**
     * External storage root; every scan starts here, and the all-images entry uses it as its path.
     */
    private final String rootPath;
    private final int folderViewMode = 0;
    /**
     * Request code for CapturePhotoActivity, checked again in onActivityResult.
     */
    private final int imageViewMode = 1;
    /**
     * Tracks whether the folder list is open; tapping the title toggles it.
     */
    private boolean foldersExpanded;

    /**
     * Every image found across all folders, filled by loadImageFolders and shown for folder entry
     * 0.
     */
    private final ArrayList<File> allImages;
    /**
     * Files preselected by the caller, handed to the image adapter.
     */
    private ArrayList<File> selectedImages;

    private ImagePickerImageAdapter imageAdapter;

    /**
     * mo rong danh sach folder
     */
    private void expandFolders() {
        foldersExpanded = true;
        // The relative-drawable call exists from API 17 on, and older versions fall back to the
        // absolute one; either way the arrow points up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
        rcvFolder.setVisibility(View.VISIBLE);
    }

    /**
     * tim folder co chua anh
     */
    private ArrayList<File> findImageFolders(File rootFolder) {
        ArrayList<File> imageFolders = new ArrayList<>();

        getActivityContext().getExternalFilesDir(null);
        // A hidden folder is skipped together with everything under it.
        if (rootFolder.isHidden()) {
            return imageFolders;
        }
        if (rootFolder.exists()) {
            // listFiles returns null for an unreadable folder, which is treated as holding
            // nothing.
            File[] files = rootFolder.listFiles();
            if (files == null) {
                return imageFolders;
            }

            for (File f : files) {
                // Entries under rootPath/Android are never scanned.
                if (!f.getAbsolutePath().startsWith(rootPath + "/Android")) {
                    if (f.isFile()) {
                        // The folder is added once, on its first image. Subfolders are searched
                        // recursively and listed as entries of their own, e.g. DCIM holding a.jpg
                        // and DCIM/Camera holding b.jpg yields both DCIM and DCIM/Camera.
                        if (AppUtils.isImageFile(f) && !imageFolders.contains(rootFolder)) {
                            imageFolders.add(rootFolder);
                        }
                    } else {
                        imageFolders.addAll(findImageFolders(f));
                    }
                }
            }
        }
        return imageFolders;
    }

    /**
     * Bien thu nho danh sach folder
     */
    private void collapseFolders() {
        foldersExpanded = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        } else {
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        rcvFolder.setVisibility(View.GONE);
    }

    /**
     * khi chon folder
     */
    private void onFolderSelected(ImagePickerFolderAdapter adapter, ImagePickerFolderModel folderModel, int index) {
        messageView.setText(folderModel.getFolderName());
        // Highlights the tapped entry before closing the list.
        adapter.setSelectedPosition(index);
        collapseFolders();

        if (imageAdapter != null) {
            // Index 0 is the all-images entry and reuses allImages; any other folder is listed
            // again, without its subfolders.
            imageAdapter.setImages(index == 0 ? allImages : listImages(new File(folderModel.getPath())));
        }
    }

    /**
     * hien thi danh sach folder
     */
    private void setupFolderList(ArrayList<ImagePickerFolderModel> folders) {
        rcvFolder.setHasFixedSize(true);
        rcvFolder.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        ImagePickerFolderAdapter adapter = new ImagePickerFolderAdapter(getActivityContext(), folders);
        // The lambda keeps the adapter so the highlight can move on each tap.
        adapter.setOnFolderClickListener((folderModel, index) -> onFolderSelected(adapter, folderModel, index));
        rcvFolder.setAdapter(adapter);
    }

    /**
     * Hien thi file trong folder
     */
    private void setupImageGrid() {
        rcvImage.setHasFixedSize(true);
        // Three columns, scrolling vertically.
        rcvImage.setLayoutManager(new GridLayoutManager(getActivityContext(), 3, LinearLayoutManager.VERTICAL, false));

        // The adapter starts on allImages and receives the files preselected through ARG_PATH.
        imageAdapter = new ImagePickerImageAdapter(getActivityContext(), allImages, selectedImages);
        imageAdapter.setImageChangeListener(new DownloadCallback() {
            @Override
            public void onProgressChanged(int percent) {
                // Opens ImagePickerImageDetailActivity with the selected paths and the reported
                // value less one, e.g. 3 becomes 2.
                ImagePickerImageDetailActivity.start(getActivityContext(), imageAdapter.getSelectedPaths(), percent - 1);
            }

            @Override
            public void onDownloadStart() {
                // A capture starts only while fewer than 5 images are selected; at 5 or more, a
                // toast shows the limit instead.
                if (imageAdapter.getSelectedCount() < 5) {
                    // imageViewMode (1) is the request code that onActivityResult checks.
                    CapturePhotoActivity.startForActivity(StoryImagePickerActivity.this, imageViewMode);
                } else {
                    String denyMessage = getString(R.string.label_reach_limit_attach_image, 5);
                    AppUtils.showMessage(getActivityContext(), denyMessage, Toast.LENGTH_LONG, 0);
                }
            }

            @Override
            public void onDownloadCancel() {
                // Refreshes the counter label and leaves it blank when nothing is selected.
                int count = imageAdapter.getSelectedCount();
                if (count == 0) {
                    tvSelected.setText("");
                } else {
                    tvSelected.setText(getString(R.string.count_selected_image, count));
                }
            }

            @Override
            public void onFileSaved(File savedFile) {
                // Passes a saved file to the adapter, which flips its selection.
                imageAdapter.toggleSelection(savedFile);
            }
        });
        rcvImage.setAdapter(imageAdapter);
    }


    /**
     * tim file trong folder
     */
    private ArrayList<File> listImages(File folder) {
        ArrayList<File> images = new ArrayList<>();
        // Lists only the direct files of the folder, skipping hidden folders and non-images; the
        // contains check keeps each file once.
        if (folder.isHidden()) {
            return images;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return images;
        }

        for (File f : files) {
            if (f.isFile()) {
                if (AppUtils.isImageFile(f) && !images.contains(f)) {
                    images.add(f);
                }
            }
        }

        return images;
    }

    public static void start(Context context, ArrayList<String> paths, int reqCode) {
        Bundle args = new Bundle();
        // context must be a BaseActivity; the picker always opens for a result and returns the
        // chosen paths under ARG_PATH.
        args.putStringArrayList("ARG_PATH", paths);
        Intent intent = new Intent(context, StoryImagePickerActivity.class);
        intent.putExtras(args);
        ((BaseActivity) context).startActivityForResult(intent, reqCode);
    }

    public StoryImagePickerActivity() {
        // rootPath is fixed when the activity object is constructed.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        foldersExpanded = false;
        allImages = new ArrayList<>();
        selectedImages = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_image_picker;
    }

    /**
     * khi back ve
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code imageViewMode (1) is handled. The "path" extra
        // is only checked to name an existing file; the bytes that get copied come from
        // CapturePhotoActivity.getImageFile().
        if (requestCode == imageViewMode && resultCode == RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (path != null && !path.isEmpty()) {
                    File f = new File(path);
                    if (f.exists()) {
                        File saved = saveCapturedImage();
                        if (saved != null) {
                            // Added only when saveCapturedImage returned a file; it returns null
                            // when the folder can't be made or no capture file exists.
                            imageAdapter.addImage(saved);
                        }
                    }
                }
            }
        }
    }

    /**
     * Luu anh chup duoc
     */
    private File saveCapturedImage() {
        // Copies go to a SMAS+ folder under the public Pictures directory, created on first use;
        // if it can't be created, nothing is saved.
        File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "SMAS+");
        if (!saveFolder.exists()) {
            if (!saveFolder.mkdirs()) {
                return null;
            }
        }

        String sourcePath;
        final String FILE_DATE_FORMAT = "yyyyMMddHHmmss";
        // Names the copy with a 14-digit yyyyMMddHHmmss local-time stamp plus .jpg, formatted with
        // Locale.US so the digits stay ASCII.
        String filename = new SimpleDateFormat(FILE_DATE_FORMAT, Locale.US).format(new Date()) + ".jpg";
        sourcePath = saveFolder.getPath() + File.separator + filename;
        File toFile = new File(sourcePath);

        try {
            // The finally block closes this stream on every path, including the early null return
            // when no capture file exists.
            FileOutputStream outStream = new FileOutputStream(toFile);
            try {
                File sourceFile = CapturePhotoActivity.getImageFile();
                if (sourceFile == null) {
                    return null;
                }
                byte[] data = AppUtils.readFileBytes(sourceFile.getAbsolutePath());
                outStream.write(data);

                // Asks the media scanner to index the new file so gallery apps can see it.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(toFile);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);

                // The temporary capture is deleted only after its bytes are written and the scan
                // is requested.
                CapturePhotoActivity.deleteImageFile();
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
            // Any failure is logged, and toFile is still returned to the caller.
            AppLogger.logException("saveImage", "profileDetail", e);
        }
        return toFile;
    }

    /**
     * nhan tham so
     */
    private void readSelectedPaths() {
        // Extras are required, so the activity must be launched through start().
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            throw new IllegalArgumentException("MUST create StoryImagePickerActivity starter static function");

        // A missing list leaves selectedImages empty; otherwise each path becomes a File, in the
        // same order.
        ArrayList<String> imagePaths = bundle.getStringArrayList("ARG_PATH");
        if (imagePaths != null) {
            for (String imagePath : imagePaths) {
                selectedImages.add(new File(imagePath));
            }
        }
    }

    private String originalPath(File file) {
        ArrayList<String> paths = getIntent().getStringArrayListExtra("ARG_PATH");
        if (paths != null) {
            for (String path : paths) {
                if (new File(path).getPath().equals(file.getPath())) {
                    return path;
                }
            }
        }
        return file.getPath();
    }

    @OnClick({R.id.messageView, R.id.tvSelected, R.id.imgBack})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.messageView:
                if (foldersExpanded) {
                    collapseFolders();
                } else {
                    expandFolders();
                }

                break;
            case R.id.tvSelected:
                // Until the folders load (permission pending or refused), the adapter is null and
                // the tap does nothing.
                if (imageAdapter == null) {
                    break;
                }
                ArrayList<String> selectedFiles = new ArrayList<>();
                for (File file : imageAdapter.getSelectedFiles()) {
                    // Paths starting with "http" are restored to the caller's original string
                    // through originalPath; all others are returned as absolute paths.
                    selectedFiles.add(file.getPath().startsWith("http") ? originalPath(file) : file.getAbsolutePath());
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("ARG_PATH", selectedFiles);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSelectedPaths();
        AppUtils.attachDimTouchListener(tvSelected);
        // The counter starts from the preselected count, and an empty selection shows no text.
        tvSelected.setText(selectedImages.size() == 0 ? "" : getString(R.string.count_selected_image, selectedImages.size()));
        // On API 23 and up, folders load only once the image read permission is granted, either
        // here or in onRequestPermissionsResult with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 33 and up read images through READ_MEDIA_IMAGES; lower versions use
            // READ_EXTERNAL_STORAGE.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                loadImageFolders();
            } else {
                requestPermissions(new String[]{permission},
                        0);

            }
        } else {
            // Below API 23 the permission is granted at install, so folders load at once.
            loadImageFolders();
        }
    }

    /**
     * tim file trong folder
     */
    private void loadImageFolders() {
        File rootFolder = new File(rootPath);
        ArrayList<File> imageFolders = findImageFolders(rootFolder);
        int id = 0;
        ArrayList<ImagePickerFolderModel> folders = new ArrayList<>();
        // Each folder supplies its images, its count and its first image as cover;
        // findImageFolders only returns folders it saw holding an image, so the list is expected
        // to be non-empty here.
        for (id = 0; id < imageFolders.size(); id++) {
            File folderPath = imageFolders.get(id);
            ArrayList<File> images = listImages(folderPath);
            int count = images.size();
            File firstImage = images.get(0);
            ImagePickerFolderModel folderModel = new ImagePickerFolderModel(
                    folderPath.getPath(),
                    folderPath.getName(),
                    count,
                    firstImage.getAbsolutePath()
            );
            folders.add(folderModel);

            // allImages collects every folder's images in folder order and backs folder entry 0.
            allImages.addAll(images);
        }

        // thu muc tong hop tat ca anh; co the khong co anh nao
        folders.add(0, new ImagePickerFolderModel(
                rootPath,
                getString(R.string.label_image_gallery),
                allImages.size(),
                allImages.isEmpty() ? "" : allImages.get(0).getName()
        ));

        // The grid is built after allImages is filled, because its adapter is given that list.
        setupFolderList(folders);
        setupImageGrid();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Anything other than a grant leaves both lists unbuilt and imageAdapter null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImageFolders();
            }
        }
    }
}
