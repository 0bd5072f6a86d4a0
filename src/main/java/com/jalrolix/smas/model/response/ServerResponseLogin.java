/*
 * Holds a login reply that Gson reads from JSON and that can also pass between Android components
 * as a Parcelable. It carries the user id, the failed and maximum password attempt counts, the
 * role id and a token string. writeToParcel and the Parcel constructor must stay in step, field
 * for field.
 */
package com.jalrolix.smas.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServerResponseLogin extends BaseResponse implements Parcelable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("failed_password_attemp_count")
    private int failedPasswordAttempCount;

    @SerializedName("max_failed_password_attemp_count")
    private int maxFailedPasswordAttempCount;

    @SerializedName("user_role_id")
    private long userRoleId;

    @SerializedName("token_read_mark")
    private String tokenReadMark;

    /**
     * Reads in the exact order writeToParcel writes: string, int, int, long, string. Reordering
     * either side assigns values to the wrong fields. Fields of the superclass are not restored
     * here.
     */
    protected ServerResponseLogin(Parcel in) {
        userId = in.readString();
        failedPasswordAttempCount = in.readInt();
        maxFailedPasswordAttempCount = in.readInt();
        userRoleId = in.readLong();
        tokenReadMark = in.readString();
    }

    public int getFailedPasswordAttempCount() {
        return failedPasswordAttempCount;
    }

    public int getMaxFailedPasswordAttempCount() {
        return maxFailedPasswordAttempCount;
    }

    public String getTokenReadMark() {
        return tokenReadMark;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    /**
     * Parcelable requires this. createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ServerResponseLogin> CREATOR = new Creator<ServerResponseLogin>() {
        @Override
        public ServerResponseLogin createFromParcel(Parcel in) {
            return new ServerResponseLogin(in);
        }

        @Override
        public ServerResponseLogin[] newArray(int size) {
            return new ServerResponseLogin[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeInt(failedPasswordAttempCount);
        parcel.writeInt(maxFailedPasswordAttempCount);
        parcel.writeLong(userRoleId);
        parcel.writeString(tokenReadMark);
    }
}
