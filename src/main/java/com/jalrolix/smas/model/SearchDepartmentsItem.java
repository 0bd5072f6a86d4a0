/*
 * Holds one department entry from JSON. Gson maps the id, name and type keys onto private fields
 * that only getters expose, and name becomes departmentName.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SearchDepartmentsItem {
    @SerializedName("id")
    private String Id;
    @SerializedName("name")
    private String departmentName;
    @SerializedName("type")
    private String type;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getId() {
        return Id;
    }

    public String getType() {
        return type;
    }
}
