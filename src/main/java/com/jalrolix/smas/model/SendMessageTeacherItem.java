/*
 * Holds the outcome of sending a teacher message: the count sent via app, the count sent via SMS,
 * and a single string of numbers. Gson fills it as the data object of SendMessageTeacherResponse.
 * cloneObject gives an independent copy.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SendMessageTeacherItem implements CloneableObject<SendMessageTeacherItem>{

    public SendMessageTeacherItem(){}

    public SendMessageTeacherItem(int appSuccessQuantity, int smsSuccessQuantity,
            String mobileNotSendList) {
        this.appSuccessQuantity = appSuccessQuantity;
        this.smsSuccessQuantity = smsSuccessQuantity;
        this.mobileNotSendList = mobileNotSendList;
    }

    /**
     * Both counts stay 0 when their keys are missing from the JSON.
     */
    @SerializedName("send_via_app")
    private int appSuccessQuantity;

    @SerializedName("send_via_sms")
    private int smsSuccessQuantity;

    /**
     * danh sach so dien thoai gui khong thanh cong
     */
    @SerializedName("mobile_not_send")
    private String mobileNotSendList;

    /**
     * Copies the two counts and the string reference into a new instance. Later changes to either
     * object leave the other unchanged.
     */
    public SendMessageTeacherItem cloneObject() {
        SendMessageTeacherItem obj = new SendMessageTeacherItem();
        obj.appSuccessQuantity = this.appSuccessQuantity;
        obj.smsSuccessQuantity = this.smsSuccessQuantity;
        obj.mobileNotSendList = this.mobileNotSendList;
        return obj;
    }

    public int getAppSuccessQuantity() {
        return appSuccessQuantity;
    }

    public String getMobileNotSendList() {
        return mobileNotSendList;
    }

    public int getSmsSuccessQuantity() {
        return smsSuccessQuantity;
    }
}
