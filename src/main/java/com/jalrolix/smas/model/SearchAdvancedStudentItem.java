/*
 * Holds ten string search criteria as one object and carries them between screens through
 * Parceler. The @Parcel annotation pairs it with SearchAdvancedStudentItem$$Parcelable. That
 * wrapper builds it with the implicit no-argument constructor and reads and writes the public
 * fields directly rather than through the accessors. Every field is null until set, and a null
 * survives a parcel round trip.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

@Parcel
public class SearchAdvancedStudentItem {

    /**
     * The fields are public so the parcel wrapper can assign them without reflection. Adding a
     * field here means adding a matching read line and write line there, at the same position on
     * both sides.
     */
    public String classId;
    public String codeOrName;
    public String districtId;
    public String statusId;
    public String educationLevelId;
    public String schoolId;
    public String policyTargetId;
    public String academicYearId;
    public String ethnicId;
    public String religionId;


    public String getAcademicYearId() {
        return academicYearId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCodeOrName() {
        return codeOrName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getEducationLevelId() {
        return educationLevelId;
    }

    public String getEthnicId() {
        return ethnicId;
    }

    public String getPolicyTargetId() {
        return policyTargetId;
    }

    public String getReligionId() {
        return religionId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCodeOrName(String codeOrName) {
        this.codeOrName = codeOrName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setEducationLevelId(String educationLevelId) {
        this.educationLevelId = educationLevelId;
    }

    public void setEthnicId(String ethnicId) {
        this.ethnicId = ethnicId;
    }

    public void setPolicyTargetId(String policyTargetId) {
        this.policyTargetId = policyTargetId;
    }

    public void setReligionId(String religionId) {
        this.religionId = religionId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
}
