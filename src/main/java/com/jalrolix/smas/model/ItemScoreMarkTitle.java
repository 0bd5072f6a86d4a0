package com.jalrolix.smas.model;

import q6.c_2;

public class ItemScoreMarkTitle {

    @c_2("mark_title_code")
    private String markTitleCode;
    @c_2("mark_title_name")
    private String markTitleName;
    @c_2("is_lock")
    private boolean isLock;

    public boolean getIsLock() {
        return isLock;
    }

    public String getMarkTitleCode() {
        return markTitleCode;
    }

    public String getMarkTitleName() {
        return markTitleName;
    }

    /**
     * Renders the object as its title name alone. Returns null if the name was never set.
     */
    @Override
    public String toString() {
        return markTitleName;
    }
}
