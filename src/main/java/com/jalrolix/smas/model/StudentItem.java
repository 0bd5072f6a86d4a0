/*
 * Describes a student as mapped from JSON: ids and names for the student, class and school, the
 * teacher name, image and avatar strings, a profile link and a scoreboard flag. The Parceler
 * @Parcel annotation lets the StudentItem$$Parcelable wrapper copy these private fields by name
 * into a Parcel.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Parcel
public class StudentItem{

    @Expose
    @SerializedName("student_id")
    private String id;

    @Expose
    @SerializedName("student_name")
    private String name;

    @Expose
    @SerializedName("class_name")
    private String className;

    @Expose
    @SerializedName("school_name")
    private String nameSchool;

    
    @Expose
    @SerializedName("current_class_id")
    private String classId;

    
    @Expose
    @SerializedName("current_school_id")
    private String schoolId;

    @Expose
    @SerializedName("teacher_name")
    private String teacherName;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The JSON key "image" fills urlAvatar, while "image_url" fills the separate imageUrl.
     */
    @Expose
    @SerializedName("image")
    private String urlAvatar;

    
    @Expose
    @SerializedName("profile_url")
    private String profileUrl;

    
    @Expose
    @SerializedName("has_scoreboard")
    private boolean hasScoreboard;

    /**
     * Builds a shallow copy field by field. urlAvatar is copied only when cloneAvatar is true, so
     * cloneItem(false) yields a copy whose urlAvatar is null. profileUrl is not copied and stays
     * null in the copy.
     */
    public StudentItem cloneItem(boolean cloneAvatar) {
        StudentItem studentItem = new StudentItem();
        studentItem.classId = this.classId;
        studentItem.schoolId = this.schoolId;
        studentItem.teacherName = this.teacherName;
        if (cloneAvatar) {
            studentItem.urlAvatar = this.urlAvatar;
        }
        studentItem.imageUrl = this.imageUrl;
        studentItem.id = this.id;
        studentItem.name = this.name;
        studentItem.nameSchool = this.nameSchool;
        studentItem.className = this.className;
        studentItem.hasScoreboard = this.hasScoreboard;
        return studentItem;
    }

    public String getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return this.className;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getNameSchool() {
        return this.nameSchool;
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public boolean isHasScoreboard() {
        return this.hasScoreboard;
    }

}
