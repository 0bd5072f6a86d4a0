/*
 * Holds one recipient row of a teacher's sent-message history: name, mobile number, a boolean
 * status and a type string, filled by Gson from the JSON keys full_name, mobile, status and type.
 * It implements Parcelable so a row can be put into an Intent or Bundle and rebuilt on the other
 * side through CREATOR. The parcel constructor and writeToParcel must keep the same field order,
 * fullName, mobile, status, type, or values are read back into the wrong fields.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistorySendMessageTeacherDetailItem implements Parcelable {

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    /**
     * Rebuilds an item from a parcel written by writeToParcel; reads go in exactly the order of
     * the writes, and a null string written there comes back as null.
     */
    protected HistorySendMessageTeacherDetailItem(Parcel in) {
        fullName = in.readString();
        mobile = in.readString();
        status = in.readBoolean();
        type = in.readString();
    }

    public static final Creator<HistorySendMessageTeacherDetailItem> CREATOR = new Creator<HistorySendMessageTeacherDetailItem>() {
        @Override
        public HistorySendMessageTeacherDetailItem createFromParcel(Parcel in) {
            return new HistorySendMessageTeacherDetailItem(in);
        }

        @Override
        public HistorySendMessageTeacherDetailItem[] newArray(int size) {
            return new HistorySendMessageTeacherDetailItem[size];
        }
    };

    public HistorySendMessageTeacherDetailItem(String fullName, String mobile, boolean status, String type) {
        this.fullName = fullName;
        this.mobile = mobile;
        this.status = status;
        this.type = type;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(mobile);
        // status goes in with writeBoolean at the third position, which the parcel constructor
        // matches with readBoolean at the same position.
        dest.writeBoolean(status);
        dest.writeString(type);
    }
}
