/*
 * @Expose marks both fields for a Gson built with excludeFieldsWithoutExposeAnnotation. A plain
 * Gson maps them by id and name anyway.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a student search filter.
 */
public class StudentFilterItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
