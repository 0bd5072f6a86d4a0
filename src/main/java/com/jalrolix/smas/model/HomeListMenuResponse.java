/*
 * Response body that maps the JSON "data" array to a list of HomeListMenuModel items, added to the
 * fields inherited from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeListMenuResponse extends BaseResponse {

    public HomeListMenuResponse(ArrayList<HomeListMenuModel> homeListMenuModels) {
        this.homeListMenuModels = homeListMenuModels;
    }

    /**
     * Declared after the constructor, but Gson matches the field by its "data" key, so declaration
     * order does not matter.
     */
    @SerializedName("data")
    private ArrayList<HomeListMenuModel> homeListMenuModels;

    public ArrayList<HomeListMenuModel> getHomeListMenuModels() {
        return homeListMenuModels;
    }

    public void setHomeListMenuModels(ArrayList<HomeListMenuModel> homeListMenuModels) {
        this.homeListMenuModels = homeListMenuModels;
    }
}
