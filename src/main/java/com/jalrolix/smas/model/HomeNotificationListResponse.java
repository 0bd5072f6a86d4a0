/*
 * Response body that Gson fills from the "data" array with HomeNotificationListModels entries,
 * added to the fields from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeNotificationListResponse extends BaseResponse {

    public HomeNotificationListResponse(ArrayList<HomeNotificationListModels> homeNotificationListModels) {
        this.homeNotificationListModels = homeNotificationListModels;
    }

    /**
     * The field has package-private access, so other classes in this package can read or replace
     * it without going through the getter or setter.
     */
    @SerializedName("data")
    ArrayList<HomeNotificationListModels> homeNotificationListModels;

    public ArrayList<HomeNotificationListModels> getHomeNotificationListModels() {
        return homeNotificationListModels;
    }

    public void setHomeNotificationListModels(ArrayList<HomeNotificationListModels> homeNotificationListModels) {
        this.homeNotificationListModels = homeNotificationListModels;
    }
}
