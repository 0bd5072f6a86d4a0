/*
 * Holds the terms from the JSON key term_list; with no setter or constructor, its value comes from
 * deserialization.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TermListData {
    @SerializedName("term_list")
    private List<TermListItem> termListItems;

    public List<TermListItem> getTermListItems() {
        return termListItems;
    }
}
