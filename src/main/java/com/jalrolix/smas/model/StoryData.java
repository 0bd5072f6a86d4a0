/*
 * Holds one page of StoryItem results with the page number, total item and page counts, an avatar
 * string and an only-view flag, each mapped by Gson from the JSON key in its annotation.
 * setIsOnlyView is the only setter, so the other fields are filled only by Gson or the
 * six-argument constructor.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StoryData {

    @SerializedName("total_items")
    private int totalItems;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("page")
    private int page;
    @SerializedName("avatar_poster")
    private String avatarPoster;
    @SerializedName("is_only_view")
    private boolean isOnlyView;

    /**
     * Returns the list itself, so callers that add or remove items change this StoryData; it is
     * null when nothing filled it.
     */
    public ArrayList<StoryItem> getItems() {
        return items;
    }

    @SerializedName("items")
    private ArrayList<StoryItem> items;

    /**
     * Leaves items and avatarPoster null, the counts zero and isOnlyView false until Gson or a
     * caller fills them.
     */
    public StoryData() {
    }

    public StoryData(int page, int totalItems, int totalPages, ArrayList<StoryItem> items,String avatarPoster,boolean isOnlyView) {
        this.page = page;
        this.totalItems = totalItems;
        this.totalPages = totalPages;
        this.items = items;
        this.avatarPoster = avatarPoster;
        this.isOnlyView = isOnlyView;
    }

    public String getAvatarPoster() {
        return avatarPoster;
    }

    public boolean getIsOnlyView() {
        return isOnlyView;
    }

    public int getPage() {
        return page;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setIsOnlyView(boolean isOnlyView) {
        this.isOnlyView = isOnlyView;
    }
}
