/*
 * Carries a pupil's height and weight together with the pupil id, mapped by Gson to snake_case
 * JSON keys, with setters so the object can be built in code as well as parsed.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class PhysicalItem {

    /**
     * Height and weight are held as String, so any numeric parsing or unit handling is left to the
     * caller.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("height")
    private String height;

    @com.google.gson.annotations.Expose
    @SerializedName("pupil_id")
    private int pupilId;

    @com.google.gson.annotations.Expose
    @SerializedName("weight")
    private String weight;

    public String getHeight() {
        return height;
    }

    public int getPupilId() {
        return pupilId;
    }

    public String getWeight() {
        return weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
