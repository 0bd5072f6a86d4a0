/*
 * Parcelable holder of an announcement attachment's name, extension, data and URL strings;
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachedAnnouncementFile implements Parcelable {

    /**
     * These "" defaults are overwritten by the Parcel constructor, where readString returns null
     * for a string that was written as null.
     */
    private String fileName = "";
    private String extension = "";
    private String dataFile = "";
    private String fileUrl = "";

    /**
     * This is the only constructor, so outside this package and its subclasses, instances come
     * from CREATOR. It reads the four strings in the exact order writeToParcel writes them;
     * reordering either side shifts every value into the wrong field.
     */
    protected AttachedAnnouncementFile(Parcel in) {
        fileName = in.readString();
        extension = in.readString();
        dataFile = in.readString();
        fileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachedAnnouncementFile> CREATOR = new Creator<AttachedAnnouncementFile>() {
        @Override
        public AttachedAnnouncementFile createFromParcel(Parcel in) {
            return new AttachedAnnouncementFile(in);
        }

        @Override
        public AttachedAnnouncementFile[] newArray(int size) {
            return new AttachedAnnouncementFile[size];
        }
    };

    public String getDataFile() {
        return dataFile;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * The int flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileName);
        parcel.writeString(extension);
        parcel.writeString(dataFile);
        parcel.writeString(fileUrl);
    }
}
