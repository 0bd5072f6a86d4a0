/*
 * Gson model: when a key is missing, the counts stay 0 and items stays null rather than becoming
 * an empty list.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a story's comments with the paging totals, in the shape of StoryData.
 */
public class CommentData {

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("items")
    private ArrayList<CommentItem> items;

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<CommentItem> getItems() {
        return items;
    }
}
