/*
 * Gson response whose "data" object becomes a GetLeaveFormDetail beside the BaseResponse fields;
 * @Parcel lets GetLeaveFormDetailResponse$$Parcelable parcel it.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetLeaveFormDetailResponse extends BaseResponse {

    @SerializedName("data")
    private GetLeaveFormDetail getLeaveFormDetail;

    public GetLeaveFormDetail getGetLeaveFormDetail() {
        return getLeaveFormDetail;
    }
}
