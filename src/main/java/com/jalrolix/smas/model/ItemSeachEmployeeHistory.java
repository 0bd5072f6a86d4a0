/*
 * Wraps a list of EmployeeForSupervisingDeptItem entries. The constructor, getter and setter pass
 * the same list reference through without copying.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class ItemSeachEmployeeHistory {

    /**
     * Package-private, so classes in this package can also read or replace it directly.
     */
    List<EmployeeForSupervisingDeptItem> listEmployeeSearchHistory;

    public ItemSeachEmployeeHistory(List<EmployeeForSupervisingDeptItem> listEmployeeSearchHistory) {
        this.listEmployeeSearchHistory = listEmployeeSearchHistory;
    }

    public List<EmployeeForSupervisingDeptItem> getListEmployeeSearchHistory() {
        return listEmployeeSearchHistory;
    }

    public void setListEmployeeSearchHistory(List<EmployeeForSupervisingDeptItem> listEmployeeSearchHistory) {
        this.listEmployeeSearchHistory = listEmployeeSearchHistory;
    }
}
