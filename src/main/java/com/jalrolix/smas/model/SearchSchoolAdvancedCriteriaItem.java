/*
 * Holds one advanced-search criterion from JSON. Gson maps the id, name and type keys onto private
 * fields read through getters, and name lands in districtName.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SearchSchoolAdvancedCriteriaItem {

    @SerializedName("id")
    private String Id;

    @SerializedName("name")
    private String districtName;

    @SerializedName("type")
    private String type;

    public String getDistrictName() {
        return districtName;
    }

    public String getId() {
        return Id;
    }

    public String getType() {
        return type;
    }
}
