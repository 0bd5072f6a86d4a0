/*
 * Response holding one TeachingScheduleData under "data", which Gson fills, Lombok gives a getter,
 * and Parceler marks for parcelling by its companion class.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeachingScheduleData;

import org.parceler.Parcel;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
@Parcel
public class TeachingScheduleMainResponse extends BaseResponse {

    @SerializedName("data")
    private TeachingScheduleData data;

    /**
     * TeachingScheduleMainResponse$$Parcelable.read calls this no-arg constructor before setting
     * the fields.
     */
    public TeachingScheduleMainResponse() {}

    public TeachingScheduleMainResponse(TeachingScheduleData data) {
        this.data = data;
    }

}
