/*
 * Holds one user entry read by Gson: id, name, phone number and remaining money. The remaining
 * money stays as the text received, with no numeric parsing, and the class offers only getters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class MessageUserDetail {

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("id")
    private String userId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("remaining_money")
    private String remainingMoney;

    public MessageUserDetail() {}

    public String getItemName() {
        return itemName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRemainingMoney() {
        return remainingMoney;
    }

    public String getUserId() {
        return userId;
    }

}
