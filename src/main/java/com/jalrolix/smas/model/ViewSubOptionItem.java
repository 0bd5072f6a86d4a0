package com.jalrolix.smas.model;

import q6.c_2;

/**
 * This class has getters only, with no setters and no constructor arguments. An instance built
 * with new keeps false and null values.
 */
public class ViewSubOptionItem {
    @c_2("selected")
    private boolean selected;

    @c_2("sub_option_id")
    private String subOptionId;

    @c_2("sub_option_name")
    private String subOptionName;

    public String getSubOptionId() {
        return subOptionId;
    }

    public String getSubOptionName() {
        return subOptionName;
    }

    public boolean isSelected() {
        return selected;
    }
}
