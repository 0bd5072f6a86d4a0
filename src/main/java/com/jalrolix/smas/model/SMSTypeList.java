/*
 * Gson target that splits SMS types into two lists of ModeViewListItem, keyed
 * "list_sms_type_of_class" and "list_sms_type_of_school"; a list is null when its key is missing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SMSTypeList {
    @SerializedName("list_sms_type_of_class")
    private List<ModeViewListItem> listSMSClass;

    @SerializedName("list_sms_type_of_school")
    private List<ModeViewListItem> listSMSSchool;

    public List<ModeViewListItem> getListSMSClass() {
        return listSMSClass;
    }

    public List<ModeViewListItem> getListSMSSchool() {
        return listSMSSchool;
    }
}
