/*
 * Holds a schedule's submission and approval flags, a status code, approval text and a list of
 * per-day details, all mapped from JSON by Gson. It implements Parcelable by hand, and its @Parcel
 * annotation also lets the Parceler wrapper read and write the same fields in a different layout;
 * a Parcel written by one path must be read back by the same path. The copy constructors build new
 * day objects, so edits to a copy's days do not reach the source.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class TeachingScheduleData implements Parcelable {
    /**
     * The three status codes are plain ints; setStatus stores any int without checking it against
     * them.
     */
    public static final int STATUS_NOT_APPROVED = 0;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_CANCELED = 2;
    @SerializedName("is_submit")
    private boolean isSubmit;
    @SerializedName("is_approval_or_cancel")
    private boolean isApprovalOrCancel;
    @SerializedName("status")
    private int status;
    @SerializedName("approved_info")
    private String approvedInfo;
    @SerializedName("approved_note")
    private String approvedNote;
    /**
     * Filled from the JSON key "dates", not "dayOfWeeks".
     */
    @SerializedName("dates")
    private ArrayList<TeachingScheduleDayOfWeekDetail> dayOfWeeks;

    public TeachingScheduleData() {
    }

    /**
     * Deep-copies the days by constructing a new TeachingScheduleDayOfWeekDetail from each one;
     * the source's day list must not be null, since its size is read.
     */
    public TeachingScheduleData(TeachingScheduleData teachingScheduleData) {
        this.isSubmit = teachingScheduleData.isSubmit;
        this.isApprovalOrCancel = teachingScheduleData.isApprovalOrCancel;
        this.status = teachingScheduleData.status;
        this.approvedInfo = teachingScheduleData.approvedInfo;
        this.approvedNote = teachingScheduleData.approvedNote;
        this.dayOfWeeks = new ArrayList<>();
        for (int i = 0; i < teachingScheduleData.getDayOfWeeks().size(); i++) {
            this.dayOfWeeks.add(new TeachingScheduleDayOfWeekDetail(teachingScheduleData.getDayOfWeeks().get(i)));
        }
    }

    // When copyStatus is false only the days are copied; the flag is also passed on to each day.
    public TeachingScheduleData(TeachingScheduleData teachingScheduleData, boolean copyStatus) {
        if (copyStatus) {
            this.isSubmit = teachingScheduleData.isSubmit;
            this.isApprovalOrCancel = teachingScheduleData.isApprovalOrCancel;
            this.status = teachingScheduleData.status;
            this.approvedInfo = teachingScheduleData.approvedInfo;
            this.approvedNote = teachingScheduleData.approvedNote;
            this.dayOfWeeks = new ArrayList<>();
            for (int i = 0; i < teachingScheduleData.getDayOfWeeks().size(); i++) {
                this.dayOfWeeks.add(new TeachingScheduleDayOfWeekDetail(teachingScheduleData.getDayOfWeeks().get(i), true));
            }
        } else {
            // The status fields stay at their defaults here: false, false, 0 and null.
            this.dayOfWeeks = new ArrayList<>();
            for (int i = 0; i < teachingScheduleData.getDayOfWeeks().size(); i++) {
                this.dayOfWeeks.add(new TeachingScheduleDayOfWeekDetail(teachingScheduleData.getDayOfWeeks().get(i), false));
            }
        }
    }

    public String getApprovedInfo() {
        return approvedInfo;
    }

    public String getApprovedNote() {
        return approvedNote;
    }

    public ArrayList<TeachingScheduleDayOfWeekDetail> getDayOfWeeks() {
        return dayOfWeeks;
    }

    public int getStatus() {
        return status;
    }

    public boolean isApprovalOrCancel() {
        return isApprovalOrCancel;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setApprovalOrCancel(boolean approvalOrCancel) {
        isApprovalOrCancel = approvalOrCancel;
    }

    public void setApprovedInfo(String approvedInfo) {
        this.approvedInfo = approvedInfo;
    }

    public void setApprovedNote(String approvedNote) {
        this.approvedNote = approvedNote;
    }

    public void setDayOfWeeks(ArrayList<TeachingScheduleDayOfWeekDetail> dayOfWeeks) {
        this.dayOfWeeks = dayOfWeeks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    /**
     * Reads in writeToParcel's order; a flag byte counts as true when nonzero, and a list written
     * from null comes back as null through createTypedArrayList.
     */
    protected TeachingScheduleData(android.os.Parcel in) {
        isSubmit = in.readByte() != 0;
        isApprovalOrCancel = in.readByte() != 0;
        status = in.readInt();
        approvedInfo = in.readString();
        approvedNote = in.readString();
        dayOfWeeks = in.createTypedArrayList(TeachingScheduleDayOfWeekDetail.CREATOR);
    }

    public static final Creator<TeachingScheduleData> CREATOR = new Creator<TeachingScheduleData>() {
        @Override
        public TeachingScheduleData createFromParcel(android.os.Parcel in) {
            return new TeachingScheduleData(in);
        }

        @Override
        public TeachingScheduleData[] newArray(int size) {
            return new TeachingScheduleData[size];
        }
    };

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeByte((byte) (isSubmit ? 1 : 0));
        dest.writeByte((byte) (isApprovalOrCancel ? 1 : 0));
        dest.writeInt(status);
        dest.writeString(approvedInfo);
        dest.writeString(approvedNote);
        // writeTypedList writes -1 for a null list, or else the size followed by each day, which
        // createTypedArrayList reverses.
        dest.writeTypedList(dayOfWeeks);
    }
}
