/*
 * Describes a user with an id, a full name, an int type and two avatar strings, read by Gson from
 * the keys in its annotations. writeToParcel and the Parcel constructor handle all five fields in
 * the same order: id, fullName, type, avatar, avatarUrl.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryUserItem implements Parcelable {

    @SerializedName("user_id")
    private String id;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("type")
    private int type;
    /**
     * avatar has no getter or setter; only Gson and the Parcel constructor set it, and it is still
     * written to the parcel.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public StoryUserItem() {
    }

    protected StoryUserItem(Parcel in) {
        id = in.readString();
        fullName = in.readString();
        type = in.readInt();
        avatar = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<StoryUserItem> CREATOR = new Creator<StoryUserItem>() {
        @Override
        public StoryUserItem createFromParcel(Parcel in) {
            return new StoryUserItem(in);
        }

        @Override
        public StoryUserItem[] newArray(int size) {
            return new StoryUserItem[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves fullName and both avatar strings null.
     */
    public StoryUserItem(String id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * The avatar argument is stored in avatarUrl, not in avatar, so avatar stays null and
     * writeToParcel writes null in its slot.
     */
    public StoryUserItem(String id, String fullName, int type, String avatar) {
        this.id = id;
        this.fullName = fullName;
        this.type = type;
        this.avatarUrl = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, so a field inserted here needs
        // the same insertion there.
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeInt(type);
        dest.writeString(avatar);
        dest.writeString(avatarUrl);
    }
}
