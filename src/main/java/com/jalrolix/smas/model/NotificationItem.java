/*
 * Holds one notification as Gson maps it from the JSON keys named in each SerializedName, and
 * carries it between Android components as a Parcelable. Gson fills the fields through the no-arg
 * constructor, and callers can also build it with the long constructor or the setters.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel stores no field names and is read back strictly in sequence. The boxed Boolean fields
 * keep a third, null state, which both sides encode in a single byte.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The permission and publish flags are Boolean rather than boolean, so a JSON key that is absent
 * leaves them null instead of false. isPushed is a primitive, so it reads false when its key is
 * absent.
 */
public class NotificationItem implements Parcelable {

    @Expose
    @SerializedName(value = "announcement_id")
    private int announcementId;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "content")
    private String content;

    @Expose
    @SerializedName(value = "file_name")
    private String fileName;

    @Expose
    @SerializedName(value = "unit_type")
    private int unitType;

    @Expose
    @SerializedName(value = "send_type_id")
    private int sendTypeId;

    @Expose
    @SerializedName(value = "send_type_as_string")
    private String sendTypeAsString;

    /**
     * The field is spelled massageTypeId while its SerializedName value is "message_type_id"; the getter and
     * setter keep the field's spelling.
     */
    @Expose
    @SerializedName(value = "message_type_id")
    private int massageTypeId;

    @Expose
    @SerializedName(value = "created_user_name")
    private String createdUserName;

    /**
     * Each element is Parcelable, which lets writeList store every class entry with its type and
     * lets the Parcel constructor rebuild it.
     */
    @Expose
    @SerializedName(value = "classes")
    private ArrayList<NotificationManagementNewsClass> classes;

    @Expose
    @SerializedName(value = "is_published")
    private Boolean isPublished;

    @Expose
    @SerializedName(value = "published_date")
    private String publishedDate;

    @Expose
    @SerializedName(value = "is_can_edit")
    private Boolean isCanEdit;

    @Expose
    @SerializedName(value = "is_can_stop_publish")
    private Boolean isCanStopPublish;

    @Expose
    @SerializedName(value = "is_edit_title_body")
    private Boolean isEditTitleBody;

    @Expose
    @SerializedName(value = "is_pushed")
    private boolean isPushed;

    @Expose
    @SerializedName(value = "created_user_id")
    private long createdUserId;

    @Expose
    @SerializedName("file_size")
    private String fileSize;

    @Expose
    @SerializedName("file_url")
    private String fileUrl;

    /**
     * The attachment list is parcelled last, after fileUrl, and read back with
     * AttachmentListData's class loader so its elements can be rebuilt.
     */
    @Expose
    @SerializedName("files")
    private ArrayList<AttachmentListData> files;

    public NotificationItem() {

    }

    /**
     * Sets fifteen fields. isPushed, createdUserId, fileSize, fileUrl and files are not
     * parameters, so they keep their defaults of false, 0 and null.
     */
    public NotificationItem(int announcementId, String title, String content, String fileName, int unitType, int sendTypeId, String sendTypeAsString, int massageTypeId, String createdUserName, ArrayList<NotificationManagementNewsClass> classes, Boolean isPublished, String publishedDate, Boolean isCanEdit, Boolean isCanStopPublish, Boolean isEditTitleBody) {
        this.announcementId = announcementId;
        this.title = title;
        this.content = content;
        this.fileName = fileName;
        this.unitType = unitType;
        this.sendTypeId = sendTypeId;
        this.sendTypeAsString = sendTypeAsString;
        this.massageTypeId = massageTypeId;
        this.createdUserName = createdUserName;
        this.classes = classes;
        this.isPublished = isPublished;
        this.publishedDate = publishedDate;
        this.isCanEdit = isCanEdit;
        this.isCanStopPublish = isCanStopPublish;
        this.isEditTitleBody = isEditTitleBody;
    }

    public int getAnnouncementId() {
        return announcementId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getSendTypeId() {
        return sendTypeId;
    }

    public String getSendTypeAsString() {
        return sendTypeAsString;
    }

    public int getMassageTypeId() {
        return massageTypeId;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it also changes
     * this item.
     */
    public ArrayList<NotificationManagementNewsClass> getClasses() {
        return classes;
    }

    /**
     * Returns the boxed flag as it is stored, so the result can be null. Unboxing a null result
     * into a boolean throws NullPointerException. getCanEdit, getCanStopPublish and
     * getEditTitleBody behave the same way.
     */
    public Boolean getPublished() {
        return isPublished;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public Boolean getCanEdit() {
        return isCanEdit;
    }

    public Boolean getCanStopPublish() {
        return isCanStopPublish;
    }

    public Boolean getEditTitleBody() {
        return isEditTitleBody;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setSendTypeId(int sendTypeId) {
        this.sendTypeId = sendTypeId;
    }

    public void setSendTypeAsString(String sendTypeAsString) {
        this.sendTypeAsString = sendTypeAsString;
    }

    public void setMassageTypeId(int massageTypeId) {
        this.massageTypeId = massageTypeId;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public void setClasses(ArrayList<NotificationManagementNewsClass> classes) {
        this.classes = classes;
    }

    public void setPublished(Boolean published) {
        isPublished = published;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setCanEdit(Boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setCanStopPublish(Boolean canStopPublish) {
        isCanStopPublish = canStopPublish;
    }

    public void setEditTitleBody(Boolean editTitleBody) {
        isEditTitleBody = editTitleBody;
    }

    public boolean isPushed() {
        return isPushed;
    }

    public void setPushed(boolean pushed) {
        isPushed = pushed;
    }

    public long getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(long createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String data_file_size) {
        this.fileSize = data_file_size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String data_file_url) {
        this.fileUrl = data_file_url;
    }

    public ArrayList<AttachmentListData> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<AttachmentListData> files) {
        this.files = files;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side changes and the
     * other does not, every later read lands on the wrong bytes.
     */
    protected NotificationItem(Parcel in) {
        announcementId = in.readInt();
        title = in.readString();
        content = in.readString();
        fileName = in.readString();
        unitType = in.readInt();
        sendTypeId = in.readInt();
        sendTypeAsString = in.readString();
        massageTypeId = in.readInt();
        createdUserName = in.readString();
        // readArrayList gives null back when the list was written as null, and otherwise a new
        // ArrayList. The class loader lets it resolve the Parcelable element class.
        classes = in.readArrayList(NotificationManagementNewsClass.class.getClassLoader());
        // Nullable booleans: 0 = null, 1 = true, other = false
        byte isPublishedVal = in.readByte();
        isPublished = isPublishedVal == 0x00 ? null : isPublishedVal == 0x01;
        publishedDate = in.readString();
        byte isCanEditVal = in.readByte();
        isCanEdit = isCanEditVal == 0x00 ? null : isCanEditVal == 0x01;
        byte isCanStopPublishVal = in.readByte();
        isCanStopPublish = isCanStopPublishVal == 0x00 ? null : isCanStopPublishVal == 0x01;
        byte isEditTitleBodyVal = in.readByte();
        isEditTitleBody = isEditTitleBodyVal == 0x00 ? null : isEditTitleBodyVal == 0x01;
        // isPushed has only two states, so any nonzero byte reads as true.
        isPushed = in.readByte() != 0x00;
        createdUserId = in.readLong();

        fileSize = in.readString();
        fileUrl = in.readString();
        files = in.readArrayList(AttachmentListData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(announcementId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(fileName);
        dest.writeInt(unitType);
        dest.writeInt(sendTypeId);
        dest.writeString(sendTypeAsString);
        dest.writeInt(massageTypeId);
        dest.writeString(createdUserName);
        dest.writeList(classes);

        // Writes 2 rather than 0 for false, so that false stays distinct from null. For example,
        // isPublished = false writes 0x02, which the reader turns back into false, while null
        // writes 0x00 and reads back as null.
        dest.writeByte((byte) (isPublished == null ? 0x00 : isPublished ? 0x01 : 0x02));
        dest.writeString(publishedDate);
        dest.writeByte((byte) (isCanEdit == null ? 0x00 : isCanEdit ? 0x01 : 0x02));
        dest.writeByte((byte) (isCanStopPublish == null ? 0x00 : isCanStopPublish ? 0x01 : 0x02));
        dest.writeByte((byte) (isEditTitleBody == null ? 0x00 : isEditTitleBody ? 0x01 : 0x02));
        dest.writeByte((byte) (isPushed ? 0x01 : 0x00));
        dest.writeLong(createdUserId);
        dest.writeString(fileSize);
        dest.writeString(fileUrl);
        dest.writeList(files);
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NotificationItem> CREATOR = new Parcelable.Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };
}
