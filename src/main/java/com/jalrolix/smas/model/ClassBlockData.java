/*
 * Gson model of a class block: a name and a "classes" list of ClassObject read from JSON, plus an
 * id and a block-code field that have no @SerializedName.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassBlockData {

    @SerializedName("name")
    private String name;

    private long id;
    /**
     * Read and written only through getBlockCode and setBlockCode.
     */
    private String a;

    @SerializedName("classes")
    private List<ClassObject> lstClass;

    public ClassBlockData() {

    }

    /**
     * The int id is widened to long. The list is copied into a new ArrayList, so later changes to
     * the caller's list don't reach this block; a null list throws NullPointerException.
     */
    public ClassBlockData(String name, int id, List<ClassObject> list) {
        this.name = name;
        this.id = id;
        lstClass = new ArrayList<>(list);
    }

    public String getBlockCode() {
        return a;
    }

    public long getId() {
        return id;
    }

    public List<ClassObject> getLstClass() {
        return lstClass;
    }

    public String getName() {
        return name;
    }

    public void setBlockCode(String a) {
        this.a = a;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLstClass(List<ClassObject> lstClass) {
        this.lstClass = lstClass;
    }

    public void setName(String name) {
        this.name = name;
    }
}
