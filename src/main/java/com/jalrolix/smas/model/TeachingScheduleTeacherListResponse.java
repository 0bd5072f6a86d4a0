/*
 * Extends BaseResponse with a data array, where each element pairs a group name with its teachers.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleTeacherListResponse extends BaseResponse {

    /**
     * Gson matches this field by the key data, not by its Java name, so renaming the field does
     * not change what JSON fills it.
     */
    @SerializedName("data")
    private ArrayList<TeachingScheduleTeacherListModel> teachingScheduleTeacherListModels;

    public TeachingScheduleTeacherListResponse(ArrayList<TeachingScheduleTeacherListModel> teachingScheduleTeacherListModels) {
        this.teachingScheduleTeacherListModels = teachingScheduleTeacherListModels;
    }

    public ArrayList<TeachingScheduleTeacherListModel> getTeachingScheduleTeacherListModels() {
        return teachingScheduleTeacherListModels;
    }

    public void setTeachingScheduleTeacherListModels(ArrayList<TeachingScheduleTeacherListModel> teachingScheduleTeacherListModels) {
        this.teachingScheduleTeacherListModels = teachingScheduleTeacherListModels;
    }
}
