/*
 * Holds one school-level entry from JSON. Gson maps the name key to levelsOfSchool, and
 * getDistrictName returns that value alongside id and type.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SearchSchoolLevelsItem {
    @SerializedName("id")
    private String Id;
    @SerializedName("name")
    private String levelsOfSchool;
    @SerializedName("type")
    private String type;

    public String getDistrictName() {
        return levelsOfSchool;
    }

    public String getId() {
        return Id;
    }

    public String getType() {
        return type;
    }
}
