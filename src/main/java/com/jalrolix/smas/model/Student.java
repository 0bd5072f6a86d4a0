/*
 * Holds one student's profile as Gson decodes it, with each @SerializedName naming the JSON key
 * for its field. It is marked @Parcel so Student$$Parcelable can copy all eighteen fields across a
 * Parcel by name. Most fields have no getter in this class.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Student {

    @SerializedName("image")
    private String image;

    @SerializedName("address")
    private String address;

    @SerializedName("student_code")
    private String studentCode;

    @SerializedName("genre_name")
    private String genreName;

    @SerializedName("student_city")
    private String studentCity;

    @SerializedName("student_dob")
    private String studentDob;

    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("student_id")
    private long studentId;

    @SerializedName("ethnic_name")
    private String ethnicName;

    @SerializedName("status_id")
    private long statusId;

    @SerializedName("is_edit")
    private boolean isEdit;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * studentStatus is filled from the status_name key, not from a key matching its own name.
     */
    @SerializedName("status_name")
    private String studentStatus;

    @SerializedName("student_phone")
    private String studentPhone;

    @SerializedName("student_district")
    private String studentDistrict;

    @SerializedName("student_sex")
    private String studentSex;

    @SerializedName("student_race")
    private String studentRace;


    /**
     * Student$$Parcelable.read creates an empty Student with this constructor before setting
     * fields by name, so it must stay.
     */
    public Student(){

    }

    /**
     * Sets only the name and id; the other strings stay null, statusId stays 0 and isEdit stays
     * false.
     */
    public Student(String studentName, long studentId)
    {
        this.studentId = studentId;
        this.studentName = studentName;
    }

    public String getEthnicName() {
        return ethnicName;
    }

    public String getGenreName() {
        return genreName;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    /**
     * The value goes into imageUrl, the field getImageUrl returns; the image field is not touched.
     */
    public void setImage(String image) {
        this.imageUrl = image;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
