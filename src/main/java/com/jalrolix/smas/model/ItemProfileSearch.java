/*
 * Key-value pair read from JSON: the key string is held as info and the value as a list of
 * DetailProfileItem, and setters can replace both.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemProfileSearch {

    @SerializedName(value = "key")
    private String info;

    @SerializedName(value = "value")
    private List<DetailProfileItem> value;

    public String getInfo() {
        return info;
    }

    public List<DetailProfileItem> getValue() {
        return value;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setValue(List<DetailProfileItem> value) {
        this.value = value;
    }
}
