/*
 * Attachment model that Gson fills from snake_case keys and that also travels through Parcels.
 * writeToParcel and the Parcel constructor carry all seven fields in one fixed order. The copy
 * constructor duplicates an existing instance field by field.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttachmentListData implements Parcelable {

    @SerializedName("file_id")
    private int fileId;

    @SerializedName("file_name")
    private String fileName = "";

    @SerializedName("file_size")
    private String fileSize = "";

    private String extension = "";

    @SerializedName("data_file")
    private String dataFile = "";

    private boolean isRemoveFile = false;

    @SerializedName("file_url")
    private String fileUrl = "";

    /**
     * Reads in writeToParcel's order: the int id, three strings, dataFile, the flag byte, then
     * fileUrl. The flag comes back true for any non-zero byte, and writeToParcel writes only 1 or
     * 0.
     */
    protected AttachmentListData(Parcel in) {
        fileId = in.readInt();
        fileName = in.readString();
        fileSize = in.readString();
        extension = in.readString();
        dataFile = in.readString();
        isRemoveFile = in.readByte() != 0;
        fileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentListData> CREATOR = new Creator<AttachmentListData>() {
        @Override
        public AttachmentListData createFromParcel(Parcel in) {
            return new AttachmentListData(in);
        }

        @Override
        public AttachmentListData[] newArray(int size) {
            return new AttachmentListData[size];
        }
    };

    /**
     * Because a no-argument constructor exists, Gson runs the field initializers, so string keys
     * missing from the JSON stay "" and fileId stays 0.
     */
    public AttachmentListData() {
        // Nothing
    }

    /**
     * Copies every field, including isRemoveFile, so later setter calls on the copy leave the
     * original unchanged; the immutable strings are shared. A null argument throws
     * NullPointerException.
     */
    public AttachmentListData(AttachmentListData data) {
        this.fileId = data.fileId;
        this.fileName = data.fileName;
        this.fileSize = data.fileSize;
        this.extension = data.extension;
        this.dataFile = data.dataFile;
        this.isRemoveFile = data.isRemoveFile;
        this.fileUrl = data.fileUrl;
    }

    public String getDataFile() {
        return dataFile;
    }

    public String getExtension() {
        return extension;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean isRemoveFile() {
        return isRemoveFile;
    }

    /**
     * Reads only two strings, into fileName and then fileSize, and leaves the other five fields as
     * they are. The parcel must be positioned at two strings in that order.
     */
    public void readFromParcel(Parcel p) {
        fileName = p.readString();
        fileSize = p.readString();
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setRemoveFile(boolean removeFile) {
        isRemoveFile = removeFile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(fileId);
        parcel.writeString(fileName);
        parcel.writeString(fileSize);
        parcel.writeString(extension);
        parcel.writeString(dataFile);
        // Stores the boolean as 1 or 0 in one byte, which the Parcel constructor turns back into a
        // boolean.
        parcel.writeByte((byte) (isRemoveFile ? 1 : 0));
        parcel.writeString(fileUrl);
    }
}
