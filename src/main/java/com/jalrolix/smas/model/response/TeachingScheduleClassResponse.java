/*
 * Response holding a list of TeachingScheduleClassData, with Lombok's @Getter supplying getData;
 * it can be filled by Gson from "data" or built directly.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeachingScheduleClassData;

import java.util.List;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class TeachingScheduleClassResponse extends BaseResponse {

    @SerializedName("data")
    private List<TeachingScheduleClassData> data;

    /**
     * Sets only data; the fields inherited from BaseResponse are not touched here.
     */
    public TeachingScheduleClassResponse(List<TeachingScheduleClassData> data){
        this.data = data;
    }

}
