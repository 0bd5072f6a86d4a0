/*
 * Wraps the list of GrowEvaluationIndexListItem entries from "data"; getData returns that same
 * list, which is null if the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GrowEvaluationIndexListItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationIndexResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<GrowEvaluationIndexListItem> growEvaluationIndexItemList;

    public List<GrowEvaluationIndexListItem> getData() {
        return growEvaluationIndexItemList;
    }
}
