package com.jalrolix.smas.model;

import q6.c_2;

public class PhysicalItem {

    /**
     * Height and weight are kept as strings, so no unit or numeric range is checked here. pupilId
     * is a primitive int and reads 0 when unset.
     */
    @q6.a_2
    @c_2("height")
    private String height;

    @q6.a_2
    @c_2("pupil_id")
    private int pupilId;

    @q6.a_2
    @c_2("weight")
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
