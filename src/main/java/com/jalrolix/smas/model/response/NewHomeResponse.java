/*
 * Reads two keys: date as a raw, unparsed string, and data as a NewHomeProfileData. Either one
 * stays null when its key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NewHomeProfileData;

import com.google.gson.annotations.SerializedName;

public class NewHomeResponse extends BaseResponse {

    @SerializedName("date")
    private String date;

    @SerializedName("data")
    private NewHomeProfileData homeProfileData;

    public String getDate() {
        return date;
    }

    public NewHomeProfileData getHomeProfileData() {
        return homeProfileData;
    }
}
