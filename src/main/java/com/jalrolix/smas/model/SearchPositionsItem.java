/*
 * Holds one position entry from JSON. Gson maps the id, name and type keys onto private fields
 * exposed by getters, with name stored as positionName.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SearchPositionsItem {
    @SerializedName("id")
    private String Id;
    @SerializedName("name")
    private String positionName;
    @SerializedName("type")
    private String type;

    public String getId() {
        return Id;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getType() {
        return type;
    }
}
