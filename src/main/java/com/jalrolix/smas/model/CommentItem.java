/*
 * Holds one comment as read from JSON by Gson: who wrote it, its text and date, and the edit,
 * delete, visibility and update flags. It travels between Android components as a Parcelable,
 * written and read field by field in a fixed order, with each of the five flags packed into a
 * single byte. The only declared constructor reads from a Parcel, so code has no public way to
 * build an empty instance.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentItem implements Parcelable {

    /**
     * Android's factory for the parcel format; it calls the protected Parcel constructor.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
    @SerializedName("class_story_comment_id")
    private String classStoryCommentId;
    @SerializedName("commentator_id")
    private String commentatorId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private String date;
    private String avatarUrl;
    @SerializedName("visible")
    private boolean visible;
    @SerializedName("is_can_visible")
    private boolean isCanVisible;
    @SerializedName("is_can_edit")
    private boolean isCanEdit;
    @SerializedName("is_can_delete")
    private boolean isCanDelete;
    @SerializedName("has_update")
    private boolean hasUpdate;


    /**
     * Reads in the same order writeToParcel writes: six strings, then the flags as bytes in the
     * order isCanEdit, isCanVisible, isCanDelete, visible, hasUpdate (not their declaration
     * order), then avatarUrl. Any non-zero byte reads as true.
     */
    protected CommentItem(Parcel in) {
        classStoryCommentId = in.readString();
        commentatorId = in.readString();
        fullName = in.readString();
        type = in.readString();
        content = in.readString();
        date = in.readString();
        isCanEdit = in.readByte() != 0;
        isCanVisible = in.readByte() != 0;
        isCanDelete = in.readByte() != 0;
        visible = in.readByte() != 0;
        hasUpdate = in.readByte() != 0;
        avatarUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClassStoryCommentId() {
        return classStoryCommentId;
    }

    public String getCommentatorId() {
        return commentatorId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getFullName() {
        return fullName;
    }

    public String getType() {
        return type;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public boolean isCanVisible() {
        return isCanVisible;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setCanVisible(boolean canVisible) {
        isCanVisible = canVisible;
    }

    public void setClassStoryCommentId(String classStoryCommentId) {
        this.classStoryCommentId = classStoryCommentId;
    }

    public void setCommentatorId(String commentatorId) {
        this.commentatorId = commentatorId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The flag order here must match the constructor's; because every flag is a byte, moving one
     * line on either side swaps flag values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classStoryCommentId);
        dest.writeString(commentatorId);
        dest.writeString(fullName);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(date);
        dest.writeByte((byte) (isCanEdit ? 1 : 0));
        dest.writeByte((byte) (isCanVisible ? 1 : 0));
        dest.writeByte((byte) (isCanDelete ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
        dest.writeString(avatarUrl);
    }
}
