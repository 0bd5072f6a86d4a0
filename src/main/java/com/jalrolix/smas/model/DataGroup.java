/*
 * Read-only Gson holder for a "groups" array. With no setter, only deserialization fills it.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataGroup {
    @SerializedName(value = "groups")
    private List<ListGroup> listGroups;

    public List<ListGroup> getListGroups() {
        return listGroups;
    }
}
