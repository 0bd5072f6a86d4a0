package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import q6.c_2;

/**
 * Parcelable entry with a from/to float range, a conduct value and name, and a field order.
 */
public class ConductViolate  implements Parcelable{
    @c_2("field_order")
    private int fieldOrder;
    @c_2("from")
    private float from;
    @c_2("to")
    private float to;
    @c_2("conduct_value")
    private int conductValue;
    @c_2("conduct_name")
    private String conductName;

    /**
     * The read order (int, float, float, int, string) must match writeToParcel exactly. A change
     * on one side shifts every later field.
     */
    protected ConductViolate(Parcel in) {
        fieldOrder = in.readInt();
        from = in.readFloat();
        to = in.readFloat();
        conductValue = in.readInt();
        conductName = in.readString();
    }

    public String getConductName() {
        return conductName;
    }

    public int getConductValue() {
        return conductValue;
    }


    public int getFieldOrder() {
        return fieldOrder;
    }

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fieldOrder);
        dest.writeFloat(from);
        dest.writeFloat(to);
        dest.writeInt(conductValue);
        dest.writeString(conductName);
    }

    public static final Creator<ConductViolate> CREATOR = new Creator<ConductViolate>() {
        @Override
        public ConductViolate createFromParcel(Parcel in) {
            return new ConductViolate(in);
        }

        @Override
        public ConductViolate[] newArray(int size) {
            return new ConductViolate[size];
        }
    };
}
