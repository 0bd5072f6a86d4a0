/*
 * Carries the teacher messaging data decoded by Gson on top of the BaseResponse fields: a nullable
 * Boolean flag, a service package string, a promotion string and the teacher list. Getters and
 * setters pair up by field, and setData replaces the teacher list.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherMessageItem extends BaseResponse {

    /**
     * A boxed Boolean, so it is null when the key is missing from the JSON.
     */
    @SerializedName("is_allow_sign_message")
    private Boolean isAllowAccent;

    @SerializedName("sevice_package")
    private String sevicePackage;

    @SerializedName("promotion")
    private String promotion;

    @SerializedName("teachers")
    private List<TeacherMessageModel> teacherList;

    public Boolean getIsAllowAccent() {
        return isAllowAccent;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getSevicepackage() {
        return sevicePackage;
    }

    public List<TeacherMessageModel> getTeacherList() {
        return teacherList;
    }

    public void setData(List<TeacherMessageModel> data) {
        this.teacherList = data;
    }

    public void setIsAllowAccent(Boolean isAllowAccent) {
        this.isAllowAccent  = isAllowAccent;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setSevicepackage(String sevicepackage) {
        this.sevicePackage  = sevicepackage;
    }
}
