/*
 * Wraps a list of StudentItem entries. The constructor and setter keep the given list reference
 * and the getter returns it, so no copy is ever made.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ItemSearchHistory {

    List<StudentItem> listStudentSearchHistory;

    public ItemSearchHistory(List<StudentItem> listStudentSearchHistory) {
        this.listStudentSearchHistory = listStudentSearchHistory;
    }

    public List<StudentItem> getListStudentSearchHistory() {
        return listStudentSearchHistory;
    }

    public void setListStudentSearchHistory(List<StudentItem> listStudentSearchHistory) {
        this.listStudentSearchHistory = listStudentSearchHistory;
    }
}
