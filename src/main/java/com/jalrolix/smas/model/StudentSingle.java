/*
 * Filled only through its two setters. It carries no Gson keys and has no getters.
 */
package com.jalrolix.smas.model;

/**
 * A student's id and name, collected from a score list row.
 */
public class StudentSingle {

    private long id;

    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
