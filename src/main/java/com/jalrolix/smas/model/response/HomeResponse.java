/*
 * Holds a HomeProfileData object under "data" and a separate top-level "date" value. The date is
 * kept as raw text, with no conversion to a date type.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.HomeProfileData;

import com.google.gson.annotations.SerializedName;

public class HomeResponse extends BaseResponse {

    @SerializedName(value = "data")
    private HomeProfileData homeProfileData;
    @SerializedName(value = "date")
    private String date;

    public String getDate() {
        return date;
    }

    public HomeProfileData getHomeProfileData() {
        return homeProfileData;
    }
}
