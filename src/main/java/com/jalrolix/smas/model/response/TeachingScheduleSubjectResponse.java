/*
 * Response holding a list of TeachingScheduleSubject entries from "data", with getData generated
 * by Lombok's @Getter.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeachingScheduleSubject;

import java.util.List;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class TeachingScheduleSubjectResponse extends BaseResponse {

    @SerializedName("data")
    private List<TeachingScheduleSubject> data;

    /**
     * Stores the given list as is and leaves the inherited BaseResponse fields untouched.
     */
    public TeachingScheduleSubjectResponse(List<TeachingScheduleSubject> data){
        this.data = data;
    }

}
