package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

public class SendMessageTeacherResponse extends BaseResponse {
    @c_2("data")
    private SendMessageTeacherItem data;

    /**
     * Returns data as stored, which is null if it was never set.
     */
    public SendMessageTeacherItem getData() {
        return data;
    }
}
