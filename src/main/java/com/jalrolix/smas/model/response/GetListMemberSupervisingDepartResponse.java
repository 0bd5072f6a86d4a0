/*
 * Wraps a list of MemberSupervisingDepartResponse entries read from the reply's "data" key; Gson
 * leaves it null when that key is missing.
 */
package com.jalrolix.smas.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetListMemberSupervisingDepartResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<MemberSupervisingDepartResponse> memberSupervisingDepartResponses;

    public List<MemberSupervisingDepartResponse> getMemberSupervisingDepartResponses() {
        return memberSupervisingDepartResponses;
    }
}
