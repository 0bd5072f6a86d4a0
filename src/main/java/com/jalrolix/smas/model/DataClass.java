/*
 * Gson wrapper for a "classes" array, where each entry is a class node with its pupils. The list
 * is null if the key is missing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataClass {
    @SerializedName(value = "classes")
    private List<DataSubTree> classes;

    public List<DataSubTree> getClasses() {
        return classes;
    }

    public void setClasses(List<DataSubTree> classes) {
        this.classes = classes;
    }
}
