/*
 * Holds one pupil's weekly evaluation: a week value, a good-children value and a free comment,
 * under the JSON keys as spelled. Every field is marked with Expose, so it is kept even when Gson
 * is set to include only exposed fields. cloneItem makes an independent copy for editing.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class WeekComment {
    @SerializedName("PupilID")
    @com.google.gson.annotations.Expose
    private String pupilID;

    @SerializedName("ValuaWeek")
    @com.google.gson.annotations.Expose
    private int valueWeek;

    @SerializedName("ValGooodChildren")
    @com.google.gson.annotations.Expose
    private int valGoodChildren;

    /**
     * Starts as an empty string, so a new instance has a non-null comment until a setter or a JSON
     * null replaces it.
     */
    @SerializedName("Comment")
    @com.google.gson.annotations.Expose
    private String comment="";

    /**
     * Copies every field into a new instance. All fields are ints or immutable strings, so the
     * copy shares no changeable state with the original.
     */
    public WeekComment cloneItem(){
        WeekComment ct = new WeekComment();
        ct.comment = this.comment;
        ct.pupilID = this.pupilID;
        ct.valGoodChildren = this.valGoodChildren;
        ct.valueWeek = this.valueWeek;
        return ct;
    }

    public String getComment() {
        return comment;
    }

    public String getPupilID() {
        return pupilID;
    }

    public int getValGoodChildren() {
        return valGoodChildren;
    }

    public int getValueWeek() {
        return valueWeek;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPupilID(String pupilID) {
        this.pupilID = pupilID;
    }

    public void setValGoodChildren(int valGoodChildren) {
        this.valGoodChildren = valGoodChildren;
    }

    public void setValueWeek(int valueWeek) {
        this.valueWeek = valueWeek;
    }
}
