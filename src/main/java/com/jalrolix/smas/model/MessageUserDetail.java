package com.jalrolix.smas.model;

import json.JsonKey;

/**
 * Getters only, with no setters.
 */
public class MessageUserDetail {

    @JsonKey("item_name")
    private String itemName;

    @JsonKey("id")
    private String userId;

    @JsonKey("phone_number")
    private String phoneNumber;

    /**
     * Held as the response's text rather than a number; callers get it exactly as received.
     */
    @JsonKey("remaining_money")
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
