/*
 * Wraps a list of TeacherAndStaffSearchItem entries that is set once through the constructor, with
 * no setter. The getter returns that same list reference.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ItemTeacherAndStaffSearchHistory {

    List<TeacherAndStaffSearchItem> listTeacherAndStaffHistory;

    public ItemTeacherAndStaffSearchHistory(List<TeacherAndStaffSearchItem> listTeacherAndStaffHistory) {
        this.listTeacherAndStaffHistory = listTeacherAndStaffHistory;
    }

    public List<TeacherAndStaffSearchItem> getListTeacherAndStaffHistory() {
        return listTeacherAndStaffHistory;
    }
}
