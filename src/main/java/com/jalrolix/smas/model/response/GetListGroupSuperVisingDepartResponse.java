package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GroupSuperVisingDepartResponse;

import q6.JsonName;

/**
 * Despite the plural name, the field holds one GroupSuperVisingDepartResponse under "data".
 */
public class GetListGroupSuperVisingDepartResponse extends BaseResponse {
    @JsonName(value = "data")
    private GroupSuperVisingDepartResponse groupSuperVisingDepartResponses;

    public GroupSuperVisingDepartResponse getGroupSuperVisingDepartResponses() {
        return groupSuperVisingDepartResponses;
    }
}
