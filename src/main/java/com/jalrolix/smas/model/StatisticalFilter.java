/*
 * Gson fills id, name and type. Code can also build a name-only entry, whose id stays null, or an
 * id-and-name entry; in both cases type stays null, because no constructor sets it.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a statistics or search filter (a school year, district, school, level ...). The
 * id is kept as text as the server sends it; "-1" and "0" stand for "all". Spinners show it
 * through toString, so it gives the name.
 */
public class StatisticalFilter {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public StatisticalFilter(String name) {
        this.name = name;
    }

    public StatisticalFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
