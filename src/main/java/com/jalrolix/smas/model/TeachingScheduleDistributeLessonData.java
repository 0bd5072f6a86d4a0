/*
 * Wraps the distribute_lessons list for Gson; the constructor stores the caller's list itself, so
 * later changes to it show through the getter.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleDistributeLessonData {
    @SerializedName("distribute_lessons")
    private List<DistributeLesson> distributeLessons;

    public TeachingScheduleDistributeLessonData(List<DistributeLesson> distributeLessons){
        this.distributeLessons =distributeLessons;
    }


    public List<DistributeLesson> getDistributeLessons() {
        return distributeLessons;
    }
}
