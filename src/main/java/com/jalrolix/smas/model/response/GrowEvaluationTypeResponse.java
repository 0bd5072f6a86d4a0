/*
 * Wraps the list of GrowEvaluationTypeListItem entries from "data"; getData returns that same
 * list, or null if the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GrowEvaluationTypeListItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationTypeResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<GrowEvaluationTypeListItem> growEvaluationItemList;

    public List<GrowEvaluationTypeListItem> getData() {
        return growEvaluationItemList;
    }
}
