/*
 * Wraps the StudentAttendanceData object under the reply's "data" key; it is null when that key is
 * absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceData;

import com.google.gson.annotations.SerializedName;

public class GetListStudentAttendanceResponse extends BaseResponse {
    @SerializedName(value = "data")
    private StudentAttendanceData data;

    public StudentAttendanceData getData() {
        return data;
    }
}
