/*
 * Gson maps the "data" object to a SendSMSToSupervisingDept. It stays null when the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class SendSMSToSupervisingDeptResponse extends BaseResponse {
    @SerializedName("data")
    private SendSMSToSupervisingDept sendSMSToSupervisingDept;

    public SendSMSToSupervisingDept getSendSMSToSupervisingDept() {
        return sendSMSToSupervisingDept;
    }
}
