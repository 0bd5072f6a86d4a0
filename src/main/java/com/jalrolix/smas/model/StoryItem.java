/*
 * Models one story: ids, poster name and position, text, image and link lists, counts and several
 * flags. Gson reads it from the keys in the annotations, and writeToParcel and the Parcel
 * constructor carry all seventeen fields in one shared order. The copy constructor gives a copy
 * whose lists are new, so editing them leaves the source untouched. hasChanged compares two items
 * on content, images, links, colorStyle and commentEnable only, and as it goes fills nulls in both
 * items with empty values.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Represent for Story Model
 */
public class StoryItem implements Parcelable {
    @SerializedName("class_story_id")
    private long classStoryId;
    @SerializedName("poster_id")
    private String posterId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("position")
    private String position;
    @SerializedName("pubished_date")
    private String publishedDate;
    @SerializedName("has_update")
    private boolean hasUpdate;
    @SerializedName("content")
    private String content;
    @SerializedName("images")
    private ArrayList<String> images;
    @SerializedName("links")
    private ArrayList<String> links;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("comment_enable")
    private boolean commentEnable;
    @SerializedName("visible")
    private boolean visible;
    @SerializedName("color_style")
    private String colorStyle;
    /**
     * liked is not set by the long constructor; it comes from Gson, the parcel, the copy
     * constructor or setLiked.
     */
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("is_only_view")
    private boolean isOnlyView;
    /**
     * Unlike the other fields, avatarUrl has no SerializedName annotation. It is set through setAvatarUrl and
     * travels through the parcel, but the copy constructor leaves it null.
     */
    private String avatarUrl;

    public StoryItem() {
    }

    /**
     * Sets every field except liked and avatarUrl, which stay false and null; the lists are stored
     * as passed, not copied.
     */
    public StoryItem(long classStoryId, String posterId, String fullName, String position, String publishedDate, boolean hasUpdate,
                     String content, ArrayList<String> images, ArrayList<String> links, int likeCount, int commentCount, boolean commentEnable,
                     boolean visible, String colorStyle, boolean isOnlyView) {
        this.classStoryId = classStoryId;
        this.posterId = posterId;
        this.fullName = fullName;
        this.position = position;
        this.publishedDate = publishedDate;
        this.hasUpdate = hasUpdate;
        this.content = content;
        this.images = images;
        this.links = links;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.commentEnable = commentEnable;
        this.visible = visible;
        this.colorStyle = colorStyle;
        this.isOnlyView = isOnlyView;
    }

    /**
     * Reads in the same order writeToParcel writes. Each boolean comes from one byte and any
     * non-zero byte reads as true, though writeToParcel only writes 1 or 0.
     */
    protected StoryItem(Parcel in) {
        classStoryId = in.readLong();
        posterId = in.readString();
        fullName = in.readString();
        position = in.readString();
        publishedDate = in.readString();
        hasUpdate = in.readByte() != 0;
        content = in.readString();
        images = in.createStringArrayList();
        links = in.createStringArrayList();
        likeCount = in.readInt();
        commentCount = in.readInt();
        commentEnable = in.readByte() != 0;
        visible = in.readByte() != 0;
        colorStyle = in.readString();
        liked = in.readByte() != 0;
        isOnlyView = in.readByte() != 0;
        avatarUrl = in.readString();
    }

    public StoryItem(StoryItem rhs) {
        //copy other field
        this.classStoryId = rhs.classStoryId;
        this.posterId = rhs.posterId;
        this.fullName = rhs.fullName;
        this.position = rhs.position;
        this.publishedDate = rhs.publishedDate;
        this.hasUpdate = rhs.hasUpdate;
        this.content = rhs.content;
        //--deep copy images and links
        this.images = new ArrayList<>();
        if (rhs.images != null) {
            this.images.addAll(rhs.images);
        }
        this.links = new ArrayList<>();
        if (rhs.links != null) {
            this.links.addAll(rhs.links);
        }

        this.likeCount = rhs.likeCount;
        this.commentCount = rhs.commentCount;
        this.commentEnable = rhs.commentEnable;
        this.visible = rhs.visible;
        this.colorStyle = rhs.colorStyle;
        // liked is copied here, although the long constructor takes no liked argument.
        this.liked = rhs.liked;
        this.isOnlyView = rhs.isOnlyView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is fixed and must match the Parcel constructor field for field; each boolean
        // is written as a byte of 1 or 0.
        dest.writeLong(classStoryId);
        dest.writeString(posterId);
        dest.writeString(fullName);
        dest.writeString(position);
        dest.writeString(publishedDate);
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
        dest.writeString(content);
        dest.writeStringList(images);
        dest.writeStringList(links);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (commentEnable ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(colorStyle);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (isOnlyView ? 1 : 0));
        dest.writeString(avatarUrl);
    }

    /**
     * Android requires this public static CREATOR; createFromParcel calls the Parcel constructor.
     */
    public static final Creator<StoryItem> CREATOR = new Creator<StoryItem>() {
        @Override
        public StoryItem createFromParcel(Parcel in) {
            return new StoryItem(in);
        }

        @Override
        public StoryItem[] newArray(int size) {
            return new StoryItem[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getClassStoryId() {
        return classStoryId;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this item and in what
     * writeToParcel writes.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * As with getImages, the stored list itself is returned.
     */
    public ArrayList<String> getLinks() {
        return links;
    }

    public String getPosition() {
        return position;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    /**
     * Returns true at the first difference, checking content, then images, links, colorStyle and
     * finally commentEnable. Ids, names, counts, liked, visible, hasUpdate, isOnlyView and
     * avatarUrl never affect the result. Example: with equal content and images [a, b] against [a,
     * c], both sizes are 2 and index 1 differs, so it returns true before links are looked at.
     * target must not be null, because its fields are read directly.
     */
    public boolean hasChanged(StoryItem target) {
        //compare full content
        if (this.content == null) {
            // Null content on either item is replaced by an empty string in place, so calling
            // hasChanged changes the items it compares, and null and empty content count as equal.
            this.content = "";
        }
        if (target.content == null) {
            target.content = "";
        }
        if (!this.content.equals(target.content)) return true;
        //compare images
        if (this.images == null) {
            // Images get the same in-place replacement: null becomes a new empty list on the item,
            // so a null list and an empty one compare equal.
            this.images = new ArrayList<>();
        }
        if (target.images == null) {
            target.images = new ArrayList<>();
        }
        // Lists of different sizes differ at once. Equal sizes are compared element by element
        // with equals, so order matters: [a, b] and [b, a] count as changed.
        if (this.images.size() != target.images.size()) {
            return true;
        }
        else {
            for (int i = 0; i < this.images.size(); i++) {
                if (!this.images.get(i).equals(target.images.get(i))) {
                    return true;
                }
            }
        }
        //compare link meta
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        if (target.links == null) {
            target.links = new ArrayList<>();
        }
        if (this.links.size() != target.links.size()) {
            return true;
        }
        else {
            // Looping to target's size is the same as looping to this item's size, since the size
            // check above has already returned on any mismatch.
            for (int i = 0; i < target.links.size(); i++) {
                if (!this.links.get(i).equals(target.links.get(i))) {
                    return true;
                }
            }
        }
        if (this.colorStyle == null) {
            this.colorStyle = "";
        }
        if (target.colorStyle == null) {
            target.colorStyle = "";
        }
        if (!this.colorStyle.equals(target.colorStyle)) {
            return true;
        }
        if (this.commentEnable != target.commentEnable) {
            return true;
        }
        return false;
    }

    public boolean isCommentEnable() {
        return commentEnable;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isOnlyView() {
        return isOnlyView;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Apart from the Parcel constructor, this setter is the only way avatarUrl gets a value.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setClassStoryId(long classStoryId) {
        this.classStoryId = classStoryId;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentEnable(boolean commentEnable) {
        this.commentEnable = commentEnable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLinks(ArrayList<String> links) {
        this.links = links;
    }

    public void setOnlyView(boolean onlyView) {
        isOnlyView = onlyView;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
