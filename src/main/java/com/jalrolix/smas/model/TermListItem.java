package com.jalrolix.smas.model;

import q6.c_2;

public class TermListItem {

    /**
     * This flag is a long, not a boolean, so callers compare it with a number.
     */
    @c_2("is_default_selected")
    private long isDefaultSelected;

    /**
     * The term id is a String, not a number.
     */
    @c_2("term_id")
    private String termId;

    @c_2("term_name")
    private String termName;

    public TermListItem() {
    }

    public long getIsDefaultSelected() {
        return isDefaultSelected;
    }

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }
}
