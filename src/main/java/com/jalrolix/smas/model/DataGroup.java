package com.jalrolix.smas.model;

import java.util.List;

import q6.JsonField;

/**
 * Read-only holder for the "groups" list; it has no setter.
 */
public class DataGroup {
    @JsonField(value = "groups")
    private List<ListGroup> listGroups;

    public List<ListGroup> getListGroups() {
        return listGroups;
    }
}
