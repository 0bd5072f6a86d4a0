/*
 * Gson-mapped envelope for a leave list, holding three status counts and the list of
 * ItemSchoolLeaveList entries. cloneObject gives a copy whose list can change without touching
 * this one.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemSchoolLeaveListParent {
    @SerializedName("num_accepted")
    private int numAccepted = -1;

    @SerializedName("num_rejected")
    private int numRejected = -1;

    @SerializedName("num_pending")
    private int numPending = -1;

    @SerializedName("list_leaves")
    private List<ItemSchoolLeaveList> leaveList = new ArrayList<>();

    public ItemSchoolLeaveListParent cloneObject() {
        ItemSchoolLeaveListParent item = new ItemSchoolLeaveListParent();
        item.setNumRejected(numRejected);
        item.setNumAccepted(numAccepted);
        item.setNumPending(numPending);
        // The clone gets a new list with the same elements. Adding or removing entries in the
        // clone leaves this list unchanged, but calling setters on a shared entry shows in both.
        // leaveList must be non-null here.
        item.setLeaveList(new ArrayList<>(leaveList));
        return item;
    }

    public List<ItemSchoolLeaveList> getLeaveList() {
        return leaveList;
    }

    public int getNumAccepted() {
        return numAccepted;
    }

    public int getNumPending() {
        return numPending;
    }

    public int getNumRejected() {
        return numRejected;
    }

    public void setLeaveList(List<ItemSchoolLeaveList> leaveList) {
        this.leaveList = leaveList;
    }

    public void setNumAccepted(int numAccepted) {
        this.numAccepted = numAccepted;
    }

    public void setNumPending(int numPending) {
        this.numPending = numPending;
    }

    public void setNumRejected(int numRejected) {
        this.numRejected = numRejected;
    }
}
