/*
 * Represents one teacher or staff search result decoded by Gson. It can be parcelled two ways:
 * through its own Parcelable CREATOR and writeToParcel, or through the Parceler wrapper
 * TeacherAndStaffSearchItem$$Parcelable enabled by @Parcel. Its own writeToParcel puts empty
 * strings in place of profileUrl and urlAvatar. cloneItem leaves out urlAvatar, and leaves out
 * profileUrl too unless asked to copy it.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class TeacherAndStaffSearchItem implements Parcelable {
    @SerializedName("teacher_id")
    private long staffId;

    @SerializedName("teacher_name")
    private String staffName;

    @SerializedName("position")
    private String position;

    @SerializedName("working_school")
    private String workingPlace;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("profile_url")
    private String profileUrl;

    @SerializedName("image")
    private String urlAvatar;

    @SerializedName("image_url")
    private String imageUrl;

    public TeacherAndStaffSearchItem() {
    }

    protected TeacherAndStaffSearchItem(android.os.Parcel in) {
        // Reads in writeToParcel's order, so profileUrl and urlAvatar come back as the empty
        // strings written there, not the originals.
        staffId = in.readLong();
        staffName = in.readString();
        position = in.readString();
        workingPlace = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        profileUrl = in.readString();
        urlAvatar = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Copies every field reference except urlAvatar, which stays null in the clone. profileUrl is
     * copied only when cloneProfile is true and is null otherwise. Strings cannot be modified, so
     * the copies share nothing that can change.
     */
    public TeacherAndStaffSearchItem cloneItem(boolean cloneProfile) {
        TeacherAndStaffSearchItem cloneItem = new TeacherAndStaffSearchItem();
        cloneItem.staffId = this.staffId;
        cloneItem.staffName = this.staffName;
        cloneItem.position = this.position;
        cloneItem.workingPlace = this.workingPlace;
        cloneItem.phoneNumber = this.phoneNumber;
        cloneItem.email = this.email;
        if (cloneProfile) {
            cloneItem.profileUrl = this.profileUrl;
        }
        cloneItem.imageUrl = this.imageUrl;
        return cloneItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPosition() {
        return position;
    }

    public long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getWorkingPlace() {
        return workingPlace;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(staffId);
        dest.writeString(staffName);
        dest.writeString(position);
        dest.writeString(workingPlace);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        // These two slots hold profileUrl and then urlAvatar; the Parcel constructor reads them
        // back into those fields.
        dest.writeString("");
        dest.writeString("");
        dest.writeString(imageUrl);
    }

    /**
     * CREATOR uses the Parcel constructor, so items written with writeToParcel must be read
     * through it and not through TeacherAndStaffSearchItem$$Parcelable, whose layout differs.
     */
    public static final Creator<TeacherAndStaffSearchItem> CREATOR = new Creator<TeacherAndStaffSearchItem>() {
        @Override
        public TeacherAndStaffSearchItem createFromParcel(android.os.Parcel in) {
            return new TeacherAndStaffSearchItem(in);
        }

        @Override
        public TeacherAndStaffSearchItem[] newArray(int size) {
            return new TeacherAndStaffSearchItem[size];
        }
    };
}
