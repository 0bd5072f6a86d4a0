/*
 * Holds one student's id, name and list of FieldsGeneral values, filled from JSON by Gson through
 * the SerializedName keys and parcelled by ScoreGeneralList$$Parcelable. equals and hashCode both
 * depend on studentid, and equals also compares the field values position by position.
 */
package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ScoreGeneralList {

    @SerializedName("student_id")
    private String studentid;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("fields_general")
    private List<FieldsGeneral> fieldsGenerals;

    public List<FieldsGeneral> getFieldsGenerals() {
        return fieldsGenerals;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentid() {
        return studentid;
    }

    /**
     * Equal only when studentid matches (null-safe), both lists are non-null, the sizes match and
     * each pair of values at the same index is equal; studentName is not compared. A pair where
     * either value is null is skipped, so values ["8", null] and ["8", "9"] compare equal, while
     * two null lists give false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;

        ScoreGeneralList compare = (ScoreGeneralList) o;
        if (studentid == null ? compare.studentid != null : !studentid.equals(compare.studentid)) return false;

        if (this.fieldsGenerals == null || compare.getFieldsGenerals() == null) {
            return false;
        }
        if (this.fieldsGenerals.size() == compare.fieldsGenerals.size()) {
            for (int i = 0; i < this.fieldsGenerals.size(); i++) {
                String FieldValueSource = this.fieldsGenerals.get(i).getFieldValue();
                String FieldValueCompare = compare.getFieldsGenerals().get(i).getFieldValue();
                if (FieldValueSource != null && FieldValueCompare != null) {
                    if (!FieldValueSource.equals(FieldValueCompare)) {
                        return false;
                    }
                }
            }
            return true;
        } else return false;
    }

    /**
     * Uses the parsed studentid as the hash, so "42" gives 42. A null or non-numeric id makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(studentid);
    }
}
