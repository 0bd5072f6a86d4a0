/*
 * Wraps a list of plain strings read from "data"; the list is null if that key is missing.
 */
package com.jalrolix.smas.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetQuickCommentResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<String> quickComments;

    public List<String> getQuickComments() {
        return quickComments;
    }
}
