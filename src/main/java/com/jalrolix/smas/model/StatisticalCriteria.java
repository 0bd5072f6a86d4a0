/*
 * Holds a set of filter values: seven strings, seven ints whose names end in Pos, and an int
 * statisticalType, each with a plain getter and setter. Every field carries Gson's Expose, so all
 * fifteen are kept even when Gson is set to skip fields without it. The Parceler @Parcel
 * annotation marks the class for StatisticalCriteria$$Parcelable, which copies the same fifteen
 * fields into and out of a Parcel by name.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

@Parcel
public class StatisticalCriteria {
    @com.google.gson.annotations.Expose
    private String district;
    @com.google.gson.annotations.Expose
    private String nation;
    @com.google.gson.annotations.Expose
    private String qualification;
    @com.google.gson.annotations.Expose
    private String scholastic;
    @com.google.gson.annotations.Expose
    private String schoolLevel;
    @com.google.gson.annotations.Expose
    private String schoolType;
    @com.google.gson.annotations.Expose
    private String typeContract;
    @com.google.gson.annotations.Expose
    private int statisticalType;
    @com.google.gson.annotations.Expose
    private int districtPos;
    @com.google.gson.annotations.Expose
    private int nationPos;
    @com.google.gson.annotations.Expose
    private int qualificationPos;
    @com.google.gson.annotations.Expose
    private int scholasticPos;
    @com.google.gson.annotations.Expose
    private int schoolLevelPos;
    @com.google.gson.annotations.Expose
    private int schoolTypePos;
    @com.google.gson.annotations.Expose
    private int typeContractPos;

    /**
     * Getters return fields as stored: a String never set is null and an int never set is zero.
     */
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

    /**
     * Setters accept any value, including null strings and negative ints, without checks.
     */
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
