/*
 * Gson target unwrapping the mode_view_list JSON array into ModeViewListItem objects; getData
 * returns it.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ModeViewList {
    @com.google.gson.annotations.SerializedName(value = "mode_view_list")
    private List<ModeViewListItem>     data;

    public List<ModeViewListItem> getData() {
        return data;
    }
}
