/*
 * Wraps the list of GrowEvaluationStudentListItem entries from "data"; getData returns that same
 * list, which is null if the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GrowEvaluationStudentListItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationStudentResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<GrowEvaluationStudentListItem> growEvaluationStudentList;

    public List<GrowEvaluationStudentListItem> getData() {
        return growEvaluationStudentList;
    }
}
