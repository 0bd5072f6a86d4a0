/*
 * Holds one school record from JSON. Gson maps keys such as telephone and sync_code onto
 * differently named private fields. The @Parcel annotation pairs it with
 * SearchSchoolItem$$Parcelable, which needs the public no-argument constructor and sets the fields
 * by name. cloneObject gives callers a separate instance with the same values.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class SearchSchoolItem implements CloneableObject<SearchSchoolItem> {

    @SerializedName("school_id")
    private String schoolId;

    @SerializedName("school_name")
    private String schoolName;

    @SerializedName("school_type")
    private String schoolType;

    @SerializedName("telephone")
    private String phoneNumber;

    @SerializedName("sync_code")
    private String standardCode;

    @SerializedName("district_id")
    private String district_id;

    public SearchSchoolItem(){}

    /**
     * Reads six strings in the order schoolId, schoolName, schoolType, phoneNumber, standardCode,
     * district_id. That order differs from the Parceler wrapper's, so this constructor reads only
     * parcels laid out this way.
     */
    protected SearchSchoolItem(android.os.Parcel in) {
        schoolId = in.readString();
        schoolName = in.readString();
        schoolType = in.readString();
        phoneNumber = in.readString();
        standardCode = in.readString();
        district_id = in.readString();
    }

    /**
     * Copies all six fields into a new instance. The copy holds the same String references, but
     * reassigning a field on either object does not affect the other.
     */
    public SearchSchoolItem cloneObject() {
        SearchSchoolItem obj = new SearchSchoolItem();
        obj.schoolId = this.schoolId;
        obj.schoolName = this.schoolName;
        obj.schoolType = this.schoolType;
        obj.phoneNumber = this.phoneNumber;
        obj.standardCode = this.standardCode;
        obj.district_id = this.district_id;
        return obj;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getStandardCode() {
        return standardCode;
    }

}
