package com.jalrolix.smas.model.response;

import java.util.List;

import q6.JsonName;

/**
 * Holds the quick comments as plain strings under "data". The getter returns null if the field was
 * never set.
 */
public class GetQuickCommentResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<String> quickComments;

    public List<String> getQuickComments() {
        return quickComments;
    }
}
