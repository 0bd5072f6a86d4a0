/*
 * Data of a supervising-department SMS reply: balance_of_ewallet as text, the messages object as
 * one ConversationsSupervisingDeptDetailModel, and two int counts. Only the balance and the
 * messages have getters. Unlike the classes around it, it does not extend BaseResponse.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class SendSMSToSupervisingDept {

    @SerializedName("balance_of_ewallet")
    private String balanceOfEwallet;


    @SerializedName("messages")
    private ConversationsSupervisingDeptDetailModel conversationsSupervisingDeptDetailModel;

    @SerializedName("counter")
    private int counter;

    @SerializedName("num_of_promotion_internal_SMS")
    private int numOfPromotionInternalSMS;


    public String getBalanceOfEWallet() {
        return balanceOfEwallet;
    }

    public ConversationsSupervisingDeptDetailModel getConversationsSupervisingDeptDetailModel() {
        return conversationsSupervisingDeptDetailModel;
    }
}
