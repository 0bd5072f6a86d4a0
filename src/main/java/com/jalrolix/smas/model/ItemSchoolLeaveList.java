/*
 * Android Parcelable model of one leave request, mapped to JSON keys through Gson annotations and
 * passed between components by writing it to a Parcel and reading it back. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order and with matching types. If
 * they differ, later fields shift and read back wrong values.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemSchoolLeaveList implements Parcelable {
    @SerializedName("leave_form_id")
    private long leaveFormId;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("student_id")
    private long studentId;

    @SerializedName("requester")
    private String requester;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("status_name")
    private String statusName;

    /**
     * The JSON key extra_message is stored here and read through getRejectedReason.
     */
    @SerializedName("extra_message")
    private String rejectedReason;

    @SerializedName("off_from")
    private String offFrom;

    @SerializedName("off_to")
    private String offTo;

    /**
     * Reads in the order writeToParcel writes: leaveFormId, studentName, studentId, requester,
     * offFrom, offTo, statusId, statusName, rejectedReason. This differs from the declaration
     * order, so a new field must go into the same position in both methods.
     */
    protected ItemSchoolLeaveList(Parcel in) {
        leaveFormId = in.readLong();
        studentName = in.readString();
        studentId = in.readLong();
        requester = in.readString();
        offFrom = in.readString();
        offTo = in.readString();
        statusId = in.readInt();
        statusName = in.readString();
        rejectedReason = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<ItemSchoolLeaveList> CREATOR = new Creator<ItemSchoolLeaveList>() {
        @Override
        public ItemSchoolLeaveList createFromParcel(Parcel in) {
            return new ItemSchoolLeaveList(in);
        }

        @Override
        public ItemSchoolLeaveList[] newArray(int size) {
            return new ItemSchoolLeaveList[size];
        }
    };

    public long getLeaveFormId() {
        return leaveFormId;
    }

    public String getOffFrom() {
        return offFrom;
    }

    public String getOffTo() {
        return offTo;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getRequester() {
        return requester;
    }

    /**
     * The int field is widened to long here, while setStatusId takes an int.
     */
    public long getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setLeaveFormId(long leaveFormId) {
        this.leaveFormId = leaveFormId;
    }

    public void setOffFrom(String offFrom) {
        this.offFrom = offFrom;
    }

    public void setOffTo(String offTo) {
        this.offTo = offTo;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(leaveFormId);
        parcel.writeString(studentName);
        parcel.writeLong(studentId);
        parcel.writeString(requester);
        parcel.writeString(offFrom);
        parcel.writeString(offTo);
        parcel.writeInt(statusId);
        parcel.writeString(statusName);
        parcel.writeString(rejectedReason);
    }
}
