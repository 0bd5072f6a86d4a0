/*
 * Holds one story post: published date, content, image and link lists, a color style, the author's
 * user id and full name, plus an avatar URL. Gson fills the annotated fields from JSON, and
 * Parcelable lets a post travel in an Intent or Bundle and be rebuilt through CREATOR. The parcel
 * constructor and writeToParcel must list the fields in the same order, with avatarUrl last in
 * both.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryStoryData implements Parcelable {
    /**
     * Gson reads this from the key exactly as spelled in the annotation, so renaming the field or
     * its accessors leaves the JSON mapping unchanged.
     */
    @Expose
    @SerializedName("pubished_date")
    private String pubishedDate;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("images")
    private ArrayList<String> images;
    @Expose
    @SerializedName("links")
    private ArrayList<String> links;
    @Expose
    @SerializedName("color_style")
    private String colorStyle;
    @Expose
    @SerializedName("user_id")
    private String userId;

    private String avatarUrl;
    @Expose
    @SerializedName("full_name")
    private String fullName;

    /**
     * Reads fields back in writeToParcel's order; createStringArrayList pairs with
     * writeStringList, and a null list written there comes back as null.
     */
    protected HistoryStoryData(Parcel in) {
        pubishedDate = in.readString();
        content = in.readString();
        images = in.createStringArrayList();
        links = in.createStringArrayList();
        colorStyle = in.readString();
        userId = in.readString();
        fullName = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<HistoryStoryData> CREATOR = new Creator<HistoryStoryData>() {
        @Override
        public HistoryStoryData createFromParcel(Parcel in) {
            return new HistoryStoryData(in);
        }

        @Override
        public HistoryStoryData[] newArray(int size) {
            return new HistoryStoryData[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    public String getContent() {
        return content;
    }

    public String getFullName() {
        return fullName;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public String getPubishedDate() {
        return pubishedDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLinks(ArrayList<String> links) {
        this.links = links;
    }

    public void setPubishedDate(String pubishedDate) {
        this.pubishedDate = pubishedDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Takes every field except avatarUrl, which stays null until setAvatarUrl is called or the
     * object is rebuilt from a parcel that carried one.
     */
    public HistoryStoryData(String pubishedDate, String content, ArrayList<String> images, ArrayList<String> links, String colorStyle, String userId, String fullName) {
        this.pubishedDate = pubishedDate;
        this.content = content;
        this.images = images;
        this.links = links;
        this.colorStyle = colorStyle;
        this.userId = userId;
        this.fullName = fullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pubishedDate);
        dest.writeString(content);
        dest.writeStringList(images);
        dest.writeStringList(links);
        dest.writeString(colorStyle);
        dest.writeString(userId);
        dest.writeString(fullName);
        dest.writeString(avatarUrl);
    }
}
