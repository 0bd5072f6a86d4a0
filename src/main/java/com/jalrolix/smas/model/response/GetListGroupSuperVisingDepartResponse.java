/*
 * Holds one GroupSuperVisingDepartResponse object, not a list, taken from the reply's "data" key;
 * it stays null when that key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GroupSuperVisingDepartResponse;

import com.google.gson.annotations.SerializedName;

public class GetListGroupSuperVisingDepartResponse extends BaseResponse {
    @SerializedName(value = "data")
    private GroupSuperVisingDepartResponse groupSuperVisingDepartResponses;

    public GroupSuperVisingDepartResponse getGroupSuperVisingDepartResponses() {
        return groupSuperVisingDepartResponses;
    }
}
