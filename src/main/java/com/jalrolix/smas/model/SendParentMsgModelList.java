package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class SendParentMsgModelList {
    @c_2("list_content_sms")
    private List<SendParentMsgModel> sendParentMsgModels;

    /**
     * Returns the list itself rather than a copy, and it is null if never set.
     */
    public List<SendParentMsgModel> getSendParentMsgModels() {
        return sendParentMsgModels;
    }
}
