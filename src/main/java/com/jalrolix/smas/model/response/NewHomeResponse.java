package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NewHomeProfileData;

import q6.c_2;

/**
 * The date stays a raw String next to the "data" payload; nothing parses it.
 */
public class NewHomeResponse extends BaseResponse {

    @c_2("date")
    private String date;

    @c_2("data")
    private NewHomeProfileData homeProfileData;

    public String getDate() {
        return date;
    }

    public NewHomeProfileData getHomeProfileData() {
        return homeProfileData;
    }
}
