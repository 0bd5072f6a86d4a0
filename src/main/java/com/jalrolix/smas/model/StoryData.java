package com.jalrolix.smas.model;

import java.util.ArrayList;

import q6.c_2;

public class StoryData {

    @c_2("total_items")
    private int totalItems;
    @c_2("total_pages")
    private int totalPages;
    @c_2("page")
    private int page;
    @c_2("avatar_poster")
    private String avatarPoster;
    @c_2("is_only_view")
    private boolean isOnlyView;

    /**
     * Returns the list itself, not a copy. After the no-argument constructor it stays null until
     * the field is filled.
     */
    public ArrayList<StoryItem> getItems() {
        return items;
    }

    @c_2("items")
    private ArrayList<StoryItem> items;

    public StoryData() {
    }

    /**
     * Argument order (page first) differs from field order. items is kept as passed, not copied.
     */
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
