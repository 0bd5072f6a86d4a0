/*
 * Extends BaseResponse with the "data" array, parsed into a list of
 * ClassItemGetAllEvaluationSelectionVNEN. The getter returns that same list, which is null when
 * the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassGetAllEvaluationVNENResponse extends BaseResponse {

    @SerializedName("data")
    private List<ClassItemGetAllEvaluationSelectionVNEN> itemEvaluationAspects;

    public List<ClassItemGetAllEvaluationSelectionVNEN> getItemEvaluationAspects() {
        return itemEvaluationAspects;
    }
}
