/*
 * Gson model with getters only; type stays a string, so it is compared as text, and any missing
 * key leaves its field null.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a profile group: a label, its value and a type that says what a tap on the value
 * does ("1" an email address, "2" a phone number, "3" a link; others are plain text).
 */
public class DetailProfileItem {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
