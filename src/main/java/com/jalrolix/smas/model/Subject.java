/*
 * Models a school subject, decoded by Gson from the subject_* keys and parcelled through
 * Subject$$Parcelable. The no-argument constructor leaves id, orderId and isCommenting at 0 and
 * name null until setters or Gson fill them.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Subject {
    @SerializedName("subject_id")
    @com.google.gson.annotations.Expose
    private int id;
    @SerializedName("subject_name")
    @com.google.gson.annotations.Expose
    private String name;
    @SerializedName("order_id")
    @com.google.gson.annotations.Expose
    private int orderId;

    @SerializedName("is_commenting")
    @com.google.gson.annotations.Expose
    private int isCommenting;

    public Subject() {
    }

    public Subject(int id, String name, int orderId, int isCommenting) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.isCommenting = isCommenting;
    }

    public int getId() {
        return id;
    }

    public int getIsCommenting() {
        return isCommenting;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCommenting(int isCommenting) {
        this.isCommenting = isCommenting;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Returns only the name, which is null when unset, so text built from a subject shows just
        // that.
        return name;
    }
}
