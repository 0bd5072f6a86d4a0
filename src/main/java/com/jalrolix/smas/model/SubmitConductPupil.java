/*
 * Packs one pupil's conduct evaluation and comment for submission, with Gson naming the fields
 * pupil_id, evaluation and comment. The values are fixed at construction.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SubmitConductPupil {
    @SerializedName("pupil_id")
    private int pupil_id;

    @SerializedName("evaluation")
    private int evaluation;

    @SerializedName("comment")
    private String comment;

    public SubmitConductPupil(int pupil_id,
                              int evaluation,
                              String comment) {
        this.pupil_id = pupil_id;
        this.evaluation = evaluation;
        this.comment = comment;
    }

    @Override
    public String toString() {
        // For pupil 5, evaluation 2 and a null comment this yields "5 - 2 - null".
        return this.pupil_id + " - " + this.evaluation + " - " + this.comment;
    }
}
