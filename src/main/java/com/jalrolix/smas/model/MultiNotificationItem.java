/*
 * Notification entry built through setters and passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel share one field order, which differs from the
 * declaration order, so any new field must be added at the same position on both sides. The type
 * field holds one of the TYPE constants or any other int given to setType.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiNotificationItem implements Parcelable {
    /**
     * Kinds of entry stored in type. A new instance starts with type 0, which matches none of them
     * until setType is called.
     */
    public static final int TYPE_ALERT = 1;
    public static final int TYPE_ABSENCE = 2;
    public static final int TYPE_MESSAGE_TEACHER = 3;

    private String          image;
    private String          fullTitle;
    private String          title;
    private String          body;
    private int             type;
    private String          id;
    /**
     * Stored as a raw long and parceled with writeLong; its unit and epoch are set by whoever
     * calls setDate.
     */
    private long            date;
    private String          notificationId;
    private boolean         isRead;
    private String          userId;

    public MultiNotificationItem() {
    }

    /**
     * Reads notificationId, title, body, image, fullTitle, type, id, date, isRead and userId, the
     * exact order writeToParcel writes them; reordering one side alone shifts every later field.
     */
    protected MultiNotificationItem(Parcel in) {
        notificationId = in.readString();
        title = in.readString();
        body = in.readString();
        image = in.readString();
        fullTitle = in.readString();
        type = in.readInt();
        id = in.readString();
        date = in.readLong();
        // Any nonzero byte reads as true; the writer emits only 1 or 0.
        isRead = in.readByte() != 0;
        userId = in.readString();
    }

    public static final Creator<MultiNotificationItem> CREATOR = new Creator<MultiNotificationItem>() {
        @Override
        public MultiNotificationItem createFromParcel(Parcel in) {
            return new MultiNotificationItem(in);
        }

        @Override
        public MultiNotificationItem[] newArray(int size) {
            return new MultiNotificationItem[size];
        }
    };

    public long getDate() {
        return date;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public String getBody() {
        return body;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must stay in step with the Parcel constructor; a String written where
        // an int is read shifts every field after it.
        dest.writeString(notificationId);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(image);
        dest.writeString(fullTitle);
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeLong(date);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(userId);
    }
}
