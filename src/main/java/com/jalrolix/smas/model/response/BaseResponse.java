/*
 * Gson fills the four fields from success, error_message, error_code and token, and subclasses add
 * their own data field. Because success is a primitive, a reply without that key reads as false.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server reply. A failed reply carries an error code and a message; a
 * successful one leaves the error code null. The generated $$Parcelable classes of the responses
 * reach these fields by name ("success", "errorMessage", "errorCode", "token").
 */
public class BaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("token")
    private String token;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getToken() {
        return token;
    }
}
