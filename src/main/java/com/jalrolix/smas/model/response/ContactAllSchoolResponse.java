/*
 * Wraps a ContactSchoolLevelList body read from the reply's "data" key; null when that key is
 * missing.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class ContactAllSchoolResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ContactSchoolLevelList data;

    public ContactSchoolLevelList getData() {
        return data;
    }
}
