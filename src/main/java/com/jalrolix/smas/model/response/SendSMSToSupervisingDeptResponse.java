package com.jalrolix.smas.model.response;

import q6.c_2;

public class SendSMSToSupervisingDeptResponse extends BaseResponse {
    @c_2("data")
    private SendSMSToSupervisingDept sendSMSToSupervisingDept;

    public SendSMSToSupervisingDept getSendSMSToSupervisingDept() {
        return sendSMSToSupervisingDept;
    }
}
