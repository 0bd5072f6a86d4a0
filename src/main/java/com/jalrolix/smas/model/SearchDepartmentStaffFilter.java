/*
 * Describes one staff member of a department with eight strings that Gson fills from snake_case
 * JSON keys. It can be parcelled in two ways. One is direct, through its own CREATOR, Parcel
 * constructor and writeToParcel. The other is through Parceler, whose @Parcel wrapper sets the
 * private fields by name. The two formats order the strings differently, so a parcel must be read
 * by the mechanism that wrote it.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class SearchDepartmentStaffFilter implements Parcelable {

    /**
     * Android uses this when the class itself is unparcelled. It goes straight to the Parcel
     * constructor, with no identity token in front.
     */
    public static final Creator<SearchDepartmentStaffFilter> CREATOR = new Creator<SearchDepartmentStaffFilter>() {
        @Override
        public SearchDepartmentStaffFilter createFromParcel(android.os.Parcel parcel) {
            return new SearchDepartmentStaffFilter(parcel);
        }

        @Override
        public SearchDepartmentStaffFilter[] newArray(int i) {
            return new SearchDepartmentStaffFilter[i];
        }
    };
    @SerializedName("staff_id")
    private String staffId;
    @SerializedName("staff_name")
    private String staffName;
    @SerializedName("position")
    private String position;
    @SerializedName("department")
    private String department;
    @SerializedName("room")
    private String room;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("profile_url")
    private String profileUrl;

    /**
     * The Parceler wrapper needs this constructor because it creates an empty instance before
     * injecting the fields.
     */
    public SearchDepartmentStaffFilter(){}

    /**
     * Reads the eight strings in the same order writeToParcel writes them, starting with staffId.
     * A change to one method's order must be made in the other, or values land in the wrong
     * fields. Null strings come back as null.
     */
    public SearchDepartmentStaffFilter(android.os.Parcel in) {
        staffId = in.readString();
        staffName = in.readString();
        position = in.readString();
        department = in.readString();
        room = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        profileUrl = in.readString();
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getRoom() {
        return room;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(staffId);
        parcel.writeString(staffName);
        parcel.writeString(position);
        parcel.writeString(department);
        parcel.writeString(room);
        parcel.writeString(phoneNumber);
        parcel.writeString(email);
        parcel.writeString(profileUrl);
    }
}
