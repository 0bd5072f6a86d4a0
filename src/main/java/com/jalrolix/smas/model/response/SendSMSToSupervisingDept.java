package com.jalrolix.smas.model.response;

import q6.c_2;

/**
 * Unlike its siblings, this class does not extend BaseResponse. counter and
 * numOfPromotionInternalSMS have no getters, and the balance is kept as a String.
 */
public class SendSMSToSupervisingDept {

    @c_2("balance_of_ewallet")
    private String balanceOfEwallet;


    @c_2("messages")
    private ConversationsSupervisingDeptDetailModel conversationsSupervisingDeptDetailModel;

    @c_2("counter")
    private int counter;

    @c_2("num_of_promotion_internal_SMS")
    private int numOfPromotionInternalSMS;


    public String getBalanceOfEWallet() {
        return balanceOfEwallet;
    }

    public ConversationsSupervisingDeptDetailModel getConversationsSupervisingDeptDetailModel() {
        return conversationsSupervisingDeptDetailModel;
    }
}
