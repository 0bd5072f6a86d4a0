package com.jalrolix.smas.model.response;

import java.util.List;

import q6.JsonName;

/**
 * Holds the list of supervising-department members under "data". The getter returns null if the
 * field was never set.
 */
public class GetListMemberSupervisingDepartResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<MemberSupervisingDepartResponse> memberSupervisingDepartResponses;

    public List<MemberSupervisingDepartResponse> getMemberSupervisingDepartResponses() {
        return memberSupervisingDepartResponses;
    }
}
