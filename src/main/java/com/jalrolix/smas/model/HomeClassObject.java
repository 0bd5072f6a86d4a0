/*
 * Describes one class for the home screen: id, name, the is_vnen flag, pupil totals split by male
 * and female, homeroom and subject teacher names, a list of HomeSections and a circulars id. It
 * extends BaseResponse, so besides these fields it carries whatever that base class declares, and
 * Gson fills everything from the JSON keys in the annotations. It has plain getters and setters
 * and no checks between values.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeClassObject extends BaseResponse {
    @SerializedName("class_id")
    private int classId;
    /**
     * Gson maps this through the field and its annotation, not through the accessors isVNEN and
     * setVNEN.
     */
    @SerializedName("is_vnen")
    private boolean isVNEN;
    @SerializedName("class_name")
    private String className;
    /**
     * Nothing here ties totalPupil to totalMale plus totalFemale; each is kept as sent, so values
     * 40, 22 and 17 stay as given even though 22 + 17 is 39.
     */
    @SerializedName("total_pupil")
    private int totalPupil; //tong so hoc sinh
    @SerializedName("teacher_name")
    private String teacherName; //Gvcn
    @SerializedName("sub_teacher_name")
    private String subTeacherName; //gv bo mon
    /**
     * The field is named homeSections but the JSON key is sections; the field stays null when that
     * key is absent.
     */
    @SerializedName("sections")
    private ArrayList<HomeSections> homeSections;
    @SerializedName("total_male")
    private int totalMale;
    @SerializedName("total_female")
    private int totalFemale;
    @SerializedName("circulars_id")
    private int circularsId;

    public HomeClassObject(int classId, boolean isVNEN, String className, int totalPupil, String teacherName, String subTeacherName, ArrayList<HomeSections> homeSections, int totalMale, int totalFemale, int circularsId) {
        this.classId = classId;
        this.isVNEN = isVNEN;
        this.className = className;
        this.totalPupil = totalPupil;
        this.teacherName = teacherName;
        this.subTeacherName = subTeacherName;
        this.homeSections = homeSections;
        this.totalMale = totalMale;
        this.totalFemale = totalFemale;
        this.circularsId = circularsId;
    }

    public int getCircularsId() {
        return circularsId;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList<HomeSections> getHomeSections() {
        return homeSections;
    }

    public String getSubTeacherName() {
        return subTeacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTotalFemale() {
        return totalFemale;
    }

    public int getTotalMale() {
        return totalMale;
    }

    public int getTotalPupil() {
        return totalPupil;
    }

    public boolean isVNEN() {
        return isVNEN;
    }

    public void setCircularsId(int circularsId) {
        this.circularsId = circularsId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setHomeSections(ArrayList<HomeSections> homeSections) {
        this.homeSections = homeSections;
    }

    public void setSubTeacherName(String subTeacherName) {
        this.subTeacherName = subTeacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTotalFemale(int totalFemale) {
        this.totalFemale = totalFemale;
    }

    public void setTotalMale(int totalMale) {
        this.totalMale = totalMale;
    }

    public void setTotalPupil(int totalPupil) {
        this.totalPupil = totalPupil;
    }

    public void setVNEN(boolean VNEN) {
        isVNEN = VNEN;
    }
}
