package com.jalrolix.smas.model;

import org.parceler.Parcel;

import q6.JsonField;

/**
 * Parceled through the companion Student$$Parcelable, which reads and writes every field below by
 * its name as a string. A renamed field therefore fails only at runtime. A new field must be added
 * to both read() and write() at the same position.
 */
@Parcel
public class Student {

    @JsonField("image")
    private String image;

    @JsonField("address")
    private String address;

    @JsonField("student_code")
    private String studentCode;

    @JsonField("genre_name")
    private String genreName;

    @JsonField("student_city")
    private String studentCity;

    @JsonField("student_dob")
    private String studentDob;

    @JsonField("birth_date")
    private String birthDate;

    @JsonField("student_id")
    private long studentId;

    @JsonField("ethnic_name")
    private String ethnicName;

    @JsonField("status_id")
    private long statusId;

    @JsonField("is_edit")
    private boolean isEdit;

    @JsonField("student_name")
    private String studentName;

    @JsonField("image_url")
    private String imageUrl;

    /**
     * The JSON key is "status_name", not a student-prefixed key like its neighbours.
     */
    @JsonField("status_name")
    private String studentStatus;

    @JsonField("student_phone")
    private String studentPhone;

    @JsonField("student_district")
    private String studentDistrict;

    @JsonField("student_sex")
    private String studentSex;

    @JsonField("student_race")
    private String studentRace;


    public Student(){

    }

    /**
     * Leaves every other field null, zero or false.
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
