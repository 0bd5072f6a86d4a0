/*
 * Holds a list of SearchSchoolItem entries. The constructor and setter store the given list
 * reference as is, and the getter returns that same list, so changes made through either side are
 * shared.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ItemSchoolSearchHistory {

    List<SearchSchoolItem> listSchoolSearchHistory;

    public ItemSchoolSearchHistory(List<SearchSchoolItem> listSchoolSearchHistory) {
        this.listSchoolSearchHistory = listSchoolSearchHistory;
    }

    public List<SearchSchoolItem> getListSchoolSearchHistory() {
        return listSchoolSearchHistory;
    }

    public void setListSchoolSearchHistory(List<SearchSchoolItem> listSchoolSearchHistory) {
        this.listSchoolSearchHistory = listSchoolSearchHistory;
    }
}
