package com.jalrolix.smas.model.request;

import q6.a_2;
import q6.c_2;

/**
 * One pupil's evaluation. Both values are longs and read 0 until set.
 */
public class SaveGrowthStudentListItemModel {
    @a_2
    @c_2("evaluationType")
    private long evaluationType;

    @a_2
    @c_2("pupilID")
    private long pupilId;


    public long getEvaluationType() {
        return evaluationType;
    }

    public long getPupilId() {
        return pupilId;
    }

    public void setEvaluationType(long evaluationType) {
        this.evaluationType = evaluationType;
    }

    public void setPupilId(long pupilId) {
        this.pupilId = pupilId;
    }
}
