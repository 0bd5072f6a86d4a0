/*
 * Wraps the ClassStudentAttendanceData object under the reply's "data" key; Gson leaves it null
 * when the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassStudentAttendanceData;

import com.google.gson.annotations.SerializedName;

public class ClassStudentAttendanceResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ClassStudentAttendanceData data;

    public ClassStudentAttendanceData getData() {
        return data;
    }
}
