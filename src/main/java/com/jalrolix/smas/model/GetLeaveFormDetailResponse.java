package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class GetLeaveFormDetailResponse extends BaseResponse {

    @c_2("data")
    private GetLeaveFormDetail getLeaveFormDetail;

    /**
     * Returns the nested detail itself. It is null until filled.
     */
    public GetLeaveFormDetail getGetLeaveFormDetail() {
        return getLeaveFormDetail;
    }
}
