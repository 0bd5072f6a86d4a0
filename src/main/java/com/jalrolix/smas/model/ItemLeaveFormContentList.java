/*
 * Gson and Parceler target for one leave-form entry: submission day, writer and content as strings
 * plus an int status, exposed only through getters.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are private, so ItemLeaveFormContentList$$Parcelable reaches them through InjectionUtil by
 * field name.
 */
@Parcel
public class ItemLeaveFormContentList implements Serializable {

    @SerializedName(value = "day_submitted")
    private String daySubmitted;
    @SerializedName(value = "writer")
    private String writer;
    /**
     * The JSON key is the capitalized Content while the field is content; the lowercase field name
     * is what InjectionUtil looks up.
     */
    @SerializedName(value = "Content")
    private String content;
    @SerializedName(value = "status")
    private int status;

    public String getContent() {
        return content;
    }

    public String getDaySubmitted() {
        return daySubmitted;
    }

    public int getStatus() {
        return status;
    }

    public String getWriter() {
        return writer;
    }
}
