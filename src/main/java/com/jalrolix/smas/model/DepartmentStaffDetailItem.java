package com.jalrolix.smas.model;

import q6.JsonField;

/**
 * One key/value pair of staff detail; it has no setters.
 */
public class DepartmentStaffDetailItem {
    @JsonField(value = "key")
    private String key;
    @JsonField(value = "value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
