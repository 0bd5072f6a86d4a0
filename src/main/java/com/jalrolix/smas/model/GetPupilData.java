/*
 * Pupil list and four state flags as Gson parses them from the pupils, is_submit,
 * is_rank_conduct_by_capacity, is_lock and is_applied_conduct_semester_second_to_all_year keys;
 * setters let callers change each value after parsing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetPupilData {

    @SerializedName("is_submit")
    private boolean isSubmit;

    @SerializedName("is_rank_conduct_by_capacity")
    private boolean isRankConductByCapacity;

    @SerializedName("is_lock")
    private boolean isLock;

    @SerializedName("is_applied_conduct_semester_second_to_all_year")
    private boolean isAppliedConductSemesterSecondToAllYear;

    /**
     * Stays null when the JSON lacks "pupils"; getPupils returns this same list object, so changes
     * made through it show here.
     */
    @SerializedName("pupils")
    private List<Pupil> pupils;

    public List<Pupil> getPupils() {
        return pupils;
    }

    public boolean isAppliedConductSemesterSecondToAllYear() {
        return isAppliedConductSemesterSecondToAllYear;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isRankConductByCapacity() {
        return isRankConductByCapacity;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setAppliedConductSemesterSecondToAllYear(boolean appliedConductSemesterSecondToAllYear) {
        isAppliedConductSemesterSecondToAllYear = appliedConductSemesterSecondToAllYear;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setPupils(List<Pupil> pupils) {
        this.pupils = pupils;
    }

    public void setRankConductByCapacity(boolean rankConductByCapacity) {
        isRankConductByCapacity = rankConductByCapacity;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }
}
