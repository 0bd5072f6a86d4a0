/*
 * One member as parsed by Gson. JSON keys map to differently named fields, for example "user_id"
 * to userAccountId and "member_name" to fullName, so search by the key when tracing data. The
 * setters allow building or editing a member in code.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class Member {

    /**
     * Both ids are long, so a missing key leaves 0, which cannot be told apart from an id sent as
     * 0.
     */
    @SerializedName(value = "user_id")
    private long userAccountId;
    @SerializedName(value = "member_id")
    private long memberId;
    @SerializedName(value = "member_name")
    private String fullName;
    @SerializedName(value = "member_phone_no")
    private String phoneNumber;

    public String getFullName() {
        return fullName;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getUserAccountId() {
        return userAccountId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserAccountId(long userAccountId) {
        this.userAccountId = userAccountId;
    }
}
