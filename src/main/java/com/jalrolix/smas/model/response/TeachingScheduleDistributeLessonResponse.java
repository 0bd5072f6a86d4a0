/*
 * Response holding a list of DistributeLesson entries, read by Gson from "data" or passed in
 * directly, with getData generated by Lombok.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DistributeLesson;

import java.util.List;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class TeachingScheduleDistributeLessonResponse extends BaseResponse {

    @SerializedName("data")
    private List<DistributeLesson> data;
    /**
     * Takes the caller's list as is; the inherited BaseResponse fields are not set here.
     */
    public TeachingScheduleDistributeLessonResponse(List<DistributeLesson> data){
        this.data = data;
    }

}
