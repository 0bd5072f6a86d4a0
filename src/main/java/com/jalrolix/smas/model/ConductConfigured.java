/*
 * Holds conduct configuration from JSON: a flag for ranking by capacity, a list of ConductCapacity
 * entries and a list of ConductViolate ranges. Only the boolean takes part in the Parcel round
 * trip. An instance rebuilt from a Parcel therefore has null capacities and violates lists, and
 * those lists are populated only through Gson.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductConfigured implements Parcelable {
    @SerializedName("is_rank_conduct_by_capacity")
    private boolean isRankedByCapacity;
    @SerializedName("capacities")
    private List<ConductCapacity> capacities;
    @SerializedName("violates")
    private List<ConductViolate> violates;

    protected ConductConfigured(Parcel in) {
        // The flag travels as a single byte, where any nonzero value means true, matching the 1 or
        // 0 that writeToParcel writes.
        isRankedByCapacity = in.readByte() != 0;
    }

    public List<ConductCapacity> getCapacities() {
        return capacities;
    }

    public List<ConductViolate> getViolates() {
        return violates;
    }

    public boolean isRankedByCapacity() {
        return isRankedByCapacity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRankedByCapacity ? 1 : 0));
    }

    public static final Creator<ConductConfigured> CREATOR = new Creator<ConductConfigured>() {
        @Override
        public ConductConfigured createFromParcel(Parcel in) {
            return new ConductConfigured(in);
        }

        @Override
        public ConductConfigured[] newArray(int size) {
            return new ConductConfigured[size];
        }
    };
}
