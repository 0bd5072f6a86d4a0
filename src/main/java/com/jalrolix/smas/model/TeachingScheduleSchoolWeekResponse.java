/*
 * Wraps the list of school weeks that the JSON carries under the key "data", alongside whatever
 * BaseResponse holds.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleSchoolWeekResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<TeachingScheduleSchoolWeekModel> teachingScheduleSchoolWeekModels;

    public TeachingScheduleSchoolWeekResponse(ArrayList<TeachingScheduleSchoolWeekModel> teachingScheduleSchoolWeekModels) {
        this.teachingScheduleSchoolWeekModels = teachingScheduleSchoolWeekModels;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this
     * response.
     */
    public ArrayList<TeachingScheduleSchoolWeekModel> getTeachingScheduleSchoolWeekModels() {
        return teachingScheduleSchoolWeekModels;
    }

    public void setTeachingScheduleSchoolWeekModels(ArrayList<TeachingScheduleSchoolWeekModel> teachingScheduleSchoolWeekModels) {
        this.teachingScheduleSchoolWeekModels = teachingScheduleSchoolWeekModels;
    }
}
