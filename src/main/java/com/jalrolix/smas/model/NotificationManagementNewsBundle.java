/*
 * Holds a notification's fields together with its target classes and attachments, and passes them
 * between Android components as a Parcelable. Every constructor starts from defaults of -1 for
 * ids, empty strings and false flags. The copy constructor then takes every field from its source:
 * it rebuilds the attachments element by element but shares the classes list. equals compares two
 * bundles field by field and runs content through formatHTML first, so spaces inside tags do not
 * count. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class NotificationManagementNewsBundle implements Parcelable {
    private int announcementId;
    private int sendTypeId;
    private String publishedDate;
    private ArrayList<NotificationManagementNewsClass> classes;
    private String title;
    private String content;
    private boolean isPublished;
    private boolean isRemoveFile;
    private ArrayList<AttachmentListData> attachedFiles;
    private String sendTypeAsString;
    private String createdUserName;
    /**
     * unitType is a String here, unlike the int in NotificationItem, so equals compares it with
     * String.equals.
     */
    private String unitType;
    private boolean isCanEdit;
    private int messageTypeId;
    private boolean isPushed;
    private long createdUserId;

    public NotificationManagementNewsBundle() {
        this.isPublished = false;
        this.isRemoveFile = false;
        this.sendTypeAsString = "";
        this.createdUserName = "";
        this.unitType = "";
        this.isCanEdit = false;
        // messageTypeId, createdUserId, announcementId and sendTypeId start at -1. classes and
        // attachedFiles are not assigned, so they stay null.
        this.messageTypeId = -1;
        this.isPushed = false;
        this.createdUserId = -1;

        this.announcementId = -1;
        this.sendTypeId = -1;
        this.publishedDate = "";
        this.title = "";
        this.content = "";
    }

    /**
     * object must be non-null. Every default set in the first block is overwritten below, because
     * each field is then taken from object.
     */
    public NotificationManagementNewsBundle(NotificationManagementNewsBundle object) {
        this.isPublished = false;
        this.isRemoveFile = false;
        this.sendTypeAsString = "";
        this.createdUserName = "";
        this.unitType = "";
        this.isCanEdit = false;
        this.messageTypeId = -1;
        this.isPushed = false;
        this.createdUserId = -1;

        this.announcementId = object.announcementId;
        this.sendTypeId = object.sendTypeId;
        this.publishedDate = object.publishedDate;
        // Copies only the reference, so both bundles share one list, and adding or removing
        // classes through either bundle shows in both.
        this.classes = object.classes;
        this.title = object.title;
        this.content = object.content;
        this.isPublished = object.isPublished;
        this.isRemoveFile = object.isRemoveFile;
        // Builds a new list of new AttachmentListData objects, one from each source element, so
        // replacing entries in one bundle's list does not affect the other. A null source list
        // stays null.
        if (object.attachedFiles != null) {
            this.attachedFiles = new ArrayList<>();
            for (int i = 0; i < object.attachedFiles.size(); i++) {
                this.attachedFiles.add(new AttachmentListData(object.attachedFiles.get(i)));
            }
        } else {
            this.attachedFiles = null;
        }
        this.sendTypeAsString = object.sendTypeAsString;
        this.createdUserName = object.createdUserName;
        this.unitType = object.unitType;
        this.isCanEdit = object.isCanEdit;
        this.messageTypeId = object.messageTypeId;
        this.isPushed = object.isPushed;
        this.createdUserId = object.createdUserId;
    }

    /**
     * Removes spaces from each text run whose surrounding characters are '<' and '>', and leaves
     * text outside tags alone. Splitting keeps the delimiters as tokens, so joining the tokens
     * unchanged rebuilds the input. For "<p class>a b</p>", the token "p class" has '<' at index 0
     * and '>' at index 8, so it becomes "pclass". The token "a b" follows '>' and is kept, giving
     * "<pclass>a b</p>". html must be non-null.
     */
    private String formatHTML(String html) {
        StringTokenizer stringTokenizer = new StringTokenizer(html, "<>", true);
        String[] tokens = new String[stringTokenizer.countTokens()];
        int tmp = 0;
        while (stringTokenizer.hasMoreTokens()) {
            tokens[tmp] = stringTokenizer.nextToken();
            tmp++;
        }
        String result = "";
        for (String token : tokens) {
            if (token.equals("<") || token.equals(">")) {
                result = result.concat(token);
                continue;
            }
            // Both positions come from the first and last places the token appears anywhere in
            // html, not from this token's own position. The bounds check keeps both charAt calls
            // inside the string.
            int index_left = html.indexOf(token) - 1;
            int index_right = html.lastIndexOf(token) + token.length();
            if (index_left >= 0 && index_right <= html.length() - 1 && html.charAt(index_left) == '<'
                    && html.charAt(index_right) == '>') {
                token = token.replace(" ", "");
            }
            result = result.concat(token);
        }
        return result;
    }

    /**
     * Overloads Object.equals rather than overriding it, so it runs only when the argument's
     * static type is NotificationManagementNewsBundle, and object must be non-null. Classes match
     * when both lists are null, or when both have the same size and the same classId at each
     * index. Order therefore matters, and class names are ignored.
     */
    public boolean equals(NotificationManagementNewsBundle object) {
        boolean isClassesEqual = true;
        // Check classes equal
        if (this.classes == null && object.classes == null) {
            // do nothing
        } else if (this.classes == null || object.classes == null) {
            isClassesEqual = false;
        } else if (this.classes.size() != object.classes.size()) {
            isClassesEqual = false;
        } else {
            for (int i = 0; i < this.classes.size(); i++) {
                if (this.classes.get(i).getClassId() != object.classes.get(i).getClassId()) {
                    isClassesEqual = false;
                }
            }
        }

        String thisContent = this.content;
        String otherContent = object.content;
        // Remove space only html tag content
        if (thisContent != null) {
            thisContent = formatHTML(thisContent);
        }
        if (otherContent != null) {
            otherContent = formatHTML(otherContent);
        }

        // Attachments match when fileId, fileName and dataFile agree at each index, and the loop
        // stops at the first difference. The file name and data file of this bundle's entries are
        // dereferenced, so they must be non-null.
        boolean isAttachedFilesEqual = true;
        if (this.attachedFiles == null && object.attachedFiles == null) {
            // do nothing
        } else if (this.attachedFiles == null || object.attachedFiles == null
                || this.attachedFiles.size() != object.attachedFiles.size()) {
            isAttachedFilesEqual = false;
        } else {
            for (int i = 0; i < this.attachedFiles.size(); i++) {
                if (this.attachedFiles.get(i).getFileId() != object.attachedFiles.get(i).getFileId()
                        || (!this.attachedFiles.get(i).getFileName().equals(object.attachedFiles.get(i).getFileName()))
                        || (!this.attachedFiles.get(i).getDataFile().equals(object.attachedFiles.get(i).getDataFile()))) {
                    isAttachedFilesEqual = false;
                    break;
                }
            }
        }

        // Strings are compared null-safely: two nulls match, but a null never matches a non-null.
        // content is compared after formatHTML, so "<p class>x</p>" equals "<pclass>x</p>", while
        // spaces in the visible text still count.
        return this.announcementId == object.announcementId
                && this.sendTypeId == object.sendTypeId
                && this.messageTypeId == object.messageTypeId
                && this.isPushed == object.isPushed
                && this.createdUserId == object.createdUserId

                && this.isPublished == object.isPublished
                && this.isRemoveFile == object.isRemoveFile
                && this.isCanEdit == object.isCanEdit

                && ((this.publishedDate == null && object.publishedDate == null)
                || (this.publishedDate != null && this.publishedDate.equals(object.publishedDate)))
                && ((this.title == null && object.title == null)
                || (this.title != null && this.title.equals(object.title)))
                && ((thisContent == null && otherContent == null)
                    || (thisContent != null && thisContent.equals(otherContent)))
                && (isAttachedFilesEqual)
                && ((this.sendTypeAsString == null && object.sendTypeAsString == null)
                || (this.sendTypeAsString != null && this.sendTypeAsString.equals(object.sendTypeAsString)))
                && ((this.createdUserName == null && object.createdUserName == null)
                || (this.createdUserName != null && this.createdUserName.equals(object.createdUserName)))
                && ((this.unitType == null && object.unitType == null)
                || (this.unitType != null && this.unitType.equals(object.unitType)))
                && (isClassesEqual);
    }

    /**
     * Sets the same defaults as the other constructors, then overwrites every field by reading in
     * writeToParcel's order.
     */
    protected NotificationManagementNewsBundle(Parcel in) {
        this.isPublished = false;
        this.isRemoveFile = false;
        this.sendTypeAsString = "";
        this.createdUserName = "";
        this.unitType = "";
        this.isCanEdit = false;
        this.messageTypeId = -1;
        this.isPushed = false;
        this.createdUserId = -1;

        announcementId = in.readInt();
        sendTypeId = in.readInt();
        publishedDate = in.readString();
        // Pairs with writeTypedList, which stores the classes without a class name per element.
        // createTypedArrayList rebuilds them through NotificationManagementNewsClass.CREATOR and
        // returns null for a list that was written as null.
        classes = in.createTypedArrayList(NotificationManagementNewsClass.CREATOR);
        title = in.readString();
        content = in.readString();
        // Each flag is a single byte, 1 for true and 0 for false, so unlike NotificationItem there
        // is no null state.
        isPublished = in.readByte() != 0;
        isRemoveFile = in.readByte() != 0;
        // Pairs with writeList. readArrayList rebuilds each element from the class name stored
        // with it, using the given class loader to find that class.
        attachedFiles = in.readArrayList(AttachedAnnouncementFile.class.getClassLoader());
        sendTypeAsString = in.readString();
        createdUserName = in.readString();
        unitType = in.readString();
        isCanEdit = in.readByte() != 0;
        messageTypeId = in.readInt();
        isPushed = in.readByte() != 0;
        createdUserId = in.readLong();
    }

    public int getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    public int getSendTypeId() {
        return sendTypeId;
    }

    public void setSendTypeId(int sendTypeId) {
        this.sendTypeId = sendTypeId;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public ArrayList<NotificationManagementNewsClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<NotificationManagementNewsClass> classes) {
        this.classes = classes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public boolean getRemoveFile() {
        return isRemoveFile;
    }

    public void setRemoveFile(boolean removeFile) {
        isRemoveFile = removeFile;
    }

    public ArrayList<AttachmentListData> getAttachedFiles() {
        return attachedFiles;
    }

    public void setAttachedFiles(ArrayList<AttachmentListData> attachedFiles) {
        this.attachedFiles = attachedFiles;
    }

    public String getSendTypeAsString() {
        return sendTypeAsString;
    }

    public void setSendTypeAsString(String sendTypeAsString) {
        this.sendTypeAsString = sendTypeAsString;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public boolean getCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public int getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(int messageTypeId) {
        this.messageTypeId = messageTypeId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the read order of the Parcel constructor, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(announcementId);
        dest.writeInt(sendTypeId);
        dest.writeString(publishedDate);
        dest.writeTypedList(classes);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeByte((byte) (isPublished ? 0x01 : 0x00));
        dest.writeByte((byte) (isRemoveFile ? 0x01 : 0x00));
        dest.writeList(attachedFiles);
        dest.writeString(sendTypeAsString);
        dest.writeString(createdUserName);
        dest.writeString(unitType);
        dest.writeByte((byte) (isCanEdit ? 0x01 : 0x00));
        dest.writeInt(messageTypeId);
        dest.writeByte((byte) (isPushed ? 0x01 : 0x00));
        dest.writeLong(createdUserId);
    }

    /**
     * Android finds this field by name when it unparcels a bundle. createFromParcel hands the
     * Parcel to the protected constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NotificationManagementNewsBundle> CREATOR = new Parcelable.Creator<NotificationManagementNewsBundle>() {
        @Override
        public NotificationManagementNewsBundle createFromParcel(Parcel in) {
            return new NotificationManagementNewsBundle(in);
        }

        @Override
        public NotificationManagementNewsBundle[] newArray(int size) {
            return new NotificationManagementNewsBundle[size];
        }
    };
}
