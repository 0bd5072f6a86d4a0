/*
 * Represents one pupil: birthday, gender, age in months, status and a list of monthly HealthItem
 * records parsed by Gson, plus a currentPos index set from code. cloneObject copies the scalar
 * fields by assignment and passes the item list through AppUtils.cloneList.
 */
package com.jalrolix.smas.model;

import app.util.AppUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class HealthKid implements CloneableObject<HealthKid> {
    @Expose
    @SerializedName(value = "pupil_id")
    private String pupilID;
    private int currentPos;

    @Expose
    @SerializedName(value = "pupil_name")
    private String pupilName;
    @Expose
    @SerializedName("list_pe")
    private List<HealthItem> listHealthItem;
    @Expose
    @SerializedName("gender")
    private int gender;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("month_olds")
    private int monthOlds;


    public HealthKid() {
    }

    /**
     * Copies all eight fields, including currentPos. birthday, monthOlds and status have no
     * setters in this class, so apart from Gson parsing they reach a new instance only through
     * this method.
     */
    @Override
    public HealthKid cloneObject() {
        HealthKid healthKid = new HealthKid();
        healthKid.birthday = this.birthday;
        healthKid.currentPos = this.currentPos;
        healthKid.gender = this.gender;
        healthKid.listHealthItem = AppUtils.cloneList(this.listHealthItem);
        healthKid.pupilID = this.pupilID;
        healthKid.pupilName = this.pupilName;
        healthKid.monthOlds = this.monthOlds;
        healthKid.status = this.status;
        return healthKid;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getGender() {
        return gender;
    }

    public List<HealthItem> getListHealthItem() {
        return listHealthItem;
    }

    public int getMonthOlds() {
        return monthOlds;
    }

    public String getPupilID() {
        return pupilID;
    }

    public String getPupilName() {
        return pupilName;
    }

    public int getStatus() {
        return status;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setListHealthItem(List<HealthItem> listHealthItem) {
        this.listHealthItem = listHealthItem;
    }

    public void setPupilID(String pupilID) {
        this.pupilID = pupilID;
    }

    public void setPupilName(String pupilName) {
        this.pupilName = pupilName;
    }
}
