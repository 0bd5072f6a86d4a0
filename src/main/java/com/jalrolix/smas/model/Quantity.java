/*
 * Gson target for one key/value pair, with the JSON "key" landing in name and "value" parsed as a
 * float.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class Quantity {
    @SerializedName("key")
    private String name;

    @SerializedName("value")
    private float value;

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
