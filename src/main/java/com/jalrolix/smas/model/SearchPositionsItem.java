package com.jalrolix.smas.model;

import q6.c_2;

/**
 * There are no setters or constructor arguments, so these private fields can only be filled by
 * reflection.
 */
public class SearchPositionsItem {
    @c_2("id")
    private String Id;
    @c_2("name")
    private String positionName;
    @c_2("type")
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
