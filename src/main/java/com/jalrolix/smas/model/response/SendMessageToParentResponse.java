package com.jalrolix.smas.model.response;

import q6.c_2;

public class SendMessageToParentResponse extends BaseResponse {
    @c_2("data")
    private SendMessageToParentItem data;

    public SendMessageToParentItem getData() {
        return data;
    }
}
