package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceData;

import q6.JsonName;

/**
 * Wraps one StudentAttendanceData under "data". getData returns null if the field was never set.
 */
public class GetListStudentAttendanceResponse extends BaseResponse {
    @JsonName(value = "data")
    private StudentAttendanceData data;

    public StudentAttendanceData getData() {
        return data;
    }
}
