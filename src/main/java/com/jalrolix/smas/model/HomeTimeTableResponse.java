/*
 * Response body that maps the "data" array to HomeTimeTableModel sections, each holding its
 * HomeLessons, alongside the fields inherited from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeTimeTableResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<HomeTimeTableModel> homeTimeTableModels;

    public HomeTimeTableResponse(ArrayList<HomeTimeTableModel> homeTimeTableModels) {
        this.homeTimeTableModels = homeTimeTableModels;
    }

    public ArrayList<HomeTimeTableModel> getHomeTimeTableModels() {
        return homeTimeTableModels;
    }

    public void setHomeTimeTableModels(ArrayList<HomeTimeTableModel> homeTimeTableModels) {
        this.homeTimeTableModels = homeTimeTableModels;
    }
}
