package com.jalrolix.smas.model;

import q6.c_2;

public class SearchSchoolLevelsItem {
    @c_2("id")
    private String Id;
    @c_2("name")
    private String levelsOfSchool;
    @c_2("type")
    private String type;

    /**
     * Returns levelsOfSchool, the field annotated "name", whatever the getter's name says.
     */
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
