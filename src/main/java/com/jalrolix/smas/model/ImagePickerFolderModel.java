/*
 * Describes one folder of images: its path, display name, image count and a preview image string,
 * all changeable through setters. It implements Android Parcelable so it can be put into an Intent
 * or Bundle. writeToParcel and the Parcel constructor must handle the same four fields in the same
 * order, string, string, int, string, or every later value is read from the wrong slot.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePickerFolderModel implements Parcelable {
    private String path;
    private String folderName;
    private int imageCount;
    private String previewImage;

    public ImagePickerFolderModel(String path, String folderName, int imageCount, String previewImage) {
        this.path = path;
        this.folderName = folderName;
        this.imageCount = imageCount;
        this.previewImage = previewImage;
    }

    /**
     * Reads path, folderName, imageCount and previewImage in exactly the order writeToParcel
     * writes them; a new field must be added at the same position in both.
     */
    protected ImagePickerFolderModel(Parcel in) {
        path = in.readString();
        folderName = in.readString();
        imageCount = in.readInt();
        previewImage = in.readString();
    }

    public static final Creator<ImagePickerFolderModel> CREATOR = new Creator<ImagePickerFolderModel>() {
        @Override
        public ImagePickerFolderModel createFromParcel(Parcel in) {
            return new ImagePickerFolderModel(in);
        }

        @Override
        public ImagePickerFolderModel[] newArray(int size) {
            return new ImagePickerFolderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getPath() {
        return path;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(folderName);
        dest.writeInt(imageCount);
        dest.writeString(previewImage);
    }
}
