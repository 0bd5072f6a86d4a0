package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Nothing in this class assigns the list, so the getter may return null.
 */
public class TermListData {
    @c_2("term_list")
    private List<TermListItem> termListItems;

    public List<TermListItem> getTermListItems() {
        return termListItems;
    }
}
