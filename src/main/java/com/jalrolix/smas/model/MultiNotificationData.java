/*
 * Plain holder for a list of MultiNotificationItem, set and read through its accessors without any
 * copying.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

public class MultiNotificationData {
    private ArrayList<MultiNotificationItem> items;

    public ArrayList<MultiNotificationItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MultiNotificationItem> items) {
        this.items = items;
    }
}
