package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassStudentAttendanceData;

import q6.JsonName;

/**
 * Wraps one ClassStudentAttendanceData under "data". getData returns null if the field was never
 * set.
 */
public class ClassStudentAttendanceResponse extends BaseResponse {
    @JsonName(value = "data")
    private ClassStudentAttendanceData data;

    public ClassStudentAttendanceData getData() {
        return data;
    }
}
