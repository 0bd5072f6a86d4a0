/*
 * Holds a teacher and staff search request, a free-text term plus optional filters, and moves it
 * between Android components as a Parcelable. Each filter id is a String that starts as "-1" and
 * is replaced through its setter. writeToParcel and the Parcel constructor handle the nine values
 * in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherAndStaffAdvancedSearchBundle implements Parcelable {

    /**
     * False by default; it is parcelled as a single byte.
     */
    private boolean isAdvancedSearch;
    /**
     * Starts null; Parcel.writeString and readString carry null through, so it can come back null.
     */
    private String searchTerm;
    /**
     * The Parcel constructor overwrites this and the other "-1" defaults with the parcelled
     * strings, null included if null was written.
     */
    private String districtId = "-1";
    private String schoolId = "-1";
    private String contractType = "-1";
    private String levelId = "-1";
    private String workLocationId = "-1";
    private String positionId = "-1";
    private String statusId = "-1";

    public TeacherAndStaffAdvancedSearchBundle() {
    }

    public TeacherAndStaffAdvancedSearchBundle(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isAdvancedSearch = in.readByte() != 0;
        // Reads must follow writeToParcel's order: term, district, school, contract type, level,
        // work location, position, status. Any mismatch puts each later value into the wrong
        // field.
        searchTerm = in.readString();
        districtId = in.readString();
        schoolId = in.readString();
        contractType = in.readString();
        levelId = in.readString();
        workLocationId = in.readString();
        positionId = in.readString();
        statusId = in.readString();
    }

    public static final Creator<TeacherAndStaffAdvancedSearchBundle> CREATOR = new Creator<TeacherAndStaffAdvancedSearchBundle>() {
        @Override
        public TeacherAndStaffAdvancedSearchBundle createFromParcel(Parcel in) {
            return new TeacherAndStaffAdvancedSearchBundle(in);
        }

        @Override
        public TeacherAndStaffAdvancedSearchBundle[] newArray(int size) {
            return new TeacherAndStaffAdvancedSearchBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContractType() {
        return contractType;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getWorkLocationId() {
        return workLocationId;
    }

    public boolean isAdvancedSearch() {
        return isAdvancedSearch;
    }

    public void setAdvancedSearch(boolean advancedSearch) {
        isAdvancedSearch = advancedSearch;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setWorkLocationId(String workLocationId) {
        this.workLocationId = workLocationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field needs the same change in the Parcel constructor.
        dest.writeByte((byte) (isAdvancedSearch ? 1 : 0));
        dest.writeString(searchTerm);
        dest.writeString(districtId);
        dest.writeString(schoolId);
        dest.writeString(contractType);
        dest.writeString(levelId);
        dest.writeString(workLocationId);
        dest.writeString(positionId);
        dest.writeString(statusId);
    }
}
