package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import q6.c_2;

/**
 * Response holding teaching schedule sections, each a HomeTeachingScheduleModel with its own
 * lessons list, stored without copying.
 */
public class HomeTeachingScheduleResponse extends BaseResponse {
    public HomeTeachingScheduleResponse(ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels) {
        this.homeTeachingScheduleModels = homeTeachingScheduleModels;
    }

    @c_2("data")
    private ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels;

    public ArrayList<HomeTeachingScheduleModel> getHomeTeachingScheduleModels() {
        return homeTeachingScheduleModels;
    }

    public void setHomeTeachingScheduleModels(ArrayList<HomeTeachingScheduleModel> homeTeachingScheduleModels) {
        this.homeTeachingScheduleModels = homeTeachingScheduleModels;
    }
}
