package com.jalrolix.smas.model;

import java.io.Serializable;

import org.parceler.Parcel;

import q6.c_2;

/**
 * The fields are private, so ItemLeaveFormContentList$$Parcelable reaches them through b_2 by
 * field name.
 */
@Parcel
public class ItemLeaveFormContentList implements Serializable {

    @c_2(value = "day_submitted")
    private String daySubmitted;
    @c_2(value = "writer")
    private String writer;
    @c_2(value = "Content")
    private String content;
    @c_2(value = "status")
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
