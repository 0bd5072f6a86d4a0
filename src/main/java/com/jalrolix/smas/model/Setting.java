/*
 * A BaseResponse to which Gson adds one boolean read from the choice key. The boolean is false
 * when the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class Setting extends BaseResponse{

    @SerializedName("choice")
    private boolean choice;
}
