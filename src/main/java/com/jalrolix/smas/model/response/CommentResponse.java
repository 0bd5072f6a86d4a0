/*
 * A reply whose data key holds one CommentData, alongside the shared success and error fields it
 * inherits.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.CommentData;

import com.google.gson.annotations.SerializedName;

public class CommentResponse extends BaseResponse {

    @SerializedName("data")
    private CommentData data;

    public CommentData getData() {
        return data;
    }
}
