/*
 * Response body whose "data" array Gson turns into HomeTeachingScheduleModel sections. The full
 * structure is a response holding sections, each holding its lessons, with the other fields
 * inherited from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeTeachingScheduleResponse extends BaseResponse {
    public HomeTeachingScheduleResponse(ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels) {
        this.homeTeachingScheduleModels = homeTeachingScheduleModels;
    }

    @SerializedName("data")
    private ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels;

    public ArrayList<HomeTeachingScheduleModel> getHomeTeachingScheduleModels() {
        return homeTeachingScheduleModels;
    }

    public void setHomeTeachingScheduleModels(ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels) {
        this.homeTeachingScheduleModels = homeTeachingScheduleModels;
    }
}
