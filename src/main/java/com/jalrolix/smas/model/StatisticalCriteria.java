package com.jalrolix.smas.model;

import org.parceler.Parcel;

/**
 * Parceled through StatisticalCriteria$$Parcelable, which names every field below as a string
 * literal and handles them in its own fixed order. Renaming, adding or retyping a field here needs
 * the same change there, in both write and read.
 */
@Parcel
public class StatisticalCriteria {
    /**
     * Each criterion is held twice, as its text and as an int position. Nothing here keeps the two
     * consistent. An unset String stays null and an unset position stays 0, so a position of 0 is
     * indistinguishable from one never set.
     */
    @q6.a_2
    private String district;
    @q6.a_2
    private String nation;
    @q6.a_2
    private String qualification;
    @q6.a_2
    private String scholastic;
    @q6.a_2
    private String schoolLevel;
    @q6.a_2
    private String schoolType;
    @q6.a_2
    private String typeContract;
    @q6.a_2
    private int statisticalType;
    @q6.a_2
    private int districtPos;
    @q6.a_2
    private int nationPos;
    @q6.a_2
    private int qualificationPos;
    @q6.a_2
    private int scholasticPos;
    @q6.a_2
    private int schoolLevelPos;
    @q6.a_2
    private int schoolTypePos;
    @q6.a_2
    private int typeContractPos;

    public String getDistrict() {
        return district;
    }

    public int getDistrictPos() {
        return districtPos;
    }

    public String getNation() {
        return nation;
    }

    public int getNationPos() {
        return nationPos;
    }

    public String getQualification() {
        return qualification;
    }

    public int getQualificationPos() {
        return qualificationPos;
    }

    public String getScholastic() {
        return scholastic;
    }

    public int getScholasticPos() {
        return scholasticPos;
    }

    public String getSchoolLevel() {
        return schoolLevel;
    }

    public int getSchoolLevelPos() {
        return schoolLevelPos;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public int getSchoolTypePos() {
        return schoolTypePos;
    }

    public int getStatisticalType() {
        return statisticalType;
    }

    public String getTypeContract() {
        return typeContract;
    }

    public int getTypeContractPos() {
        return typeContractPos;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictPos(int districtPos) {
        this.districtPos = districtPos;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationPos(int nationPos) {
        this.nationPos = nationPos;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setQualificationPos(int qualificationPos) {
        this.qualificationPos = qualificationPos;
    }

    public void setScholastic(String scholastic) {
        this.scholastic = scholastic;
    }

    public void setScholasticPos(int scholasticPos) {
        this.scholasticPos = scholasticPos;
    }

    public void setSchoolLevel(String schoolLevel) {
        this.schoolLevel = schoolLevel;
    }

    public void setSchoolLevelPos(int schoolLevelPos) {
        this.schoolLevelPos = schoolLevelPos;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public void setSchoolTypePos(int schoolTypePos) {
        this.schoolTypePos = schoolTypePos;
    }

    public void setStatisticalType(int statisticalType) {
        this.statisticalType = statisticalType;
    }

    public void setTypeContract(String typeContract) {
        this.typeContract = typeContract;
    }

    public void setTypeContractPos(int typeContractPos) {
        this.typeContractPos = typeContractPos;
    }
}
