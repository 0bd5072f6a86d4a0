package com.jalrolix.smas.model;

import q6.c_2;

/**
 * There are no setters or constructor arguments, so these private fields can only be filled by
 * reflection.
 */
public class SearchSchoolAdvancedCriteriaItem {

    @c_2("id")
    private String Id;

    @c_2("name")
    private String districtName;

    @c_2("type")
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
