/*
 * Carries a teacher's identity, a week with its date range and several int selectors between
 * screens as a Parcelable. The ten-argument constructor sets everything except the two flags,
 * which start false and are changed through setters. The copy constructor clones all twelve fields
 * into an independent object whose setters no longer affect the source. writeToParcel and the
 * Parcel constructor must keep the same field order, with booleans sent as single bytes.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachingScheduleBundle implements Parcelable {
    /**
     * Named values for an int section choice; nothing in this class checks sectionId against them,
     * so any int is stored.
     */
    public static final int SECTION_MORNING_AND_AFTERNOON = 1;
    public static final int SECTION_ALL_DAY = 2;

    private long teacherId;
    private String teacherName;
    private String weekName;
    private String weekId;
    private String currentDate;
    private String fromDate;
    private String toDate;
    private int sectionId;
    private int userType;
    private int type;
    private boolean isCurrentYear;
    private boolean flowApproval;

    /**
     * Argument order differs from field order: fromDate and toDate come before currentDate, so
     * swapping these String arguments still compiles and silently stores the wrong dates.
     */
    public TeachingScheduleBundle(long teacherId, String teacherName, String weekName,
                                  String weekId, String fromDate, String toDate, String currentDate,
                                  int sectionId, int userType, int type) {
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.weekName = weekName;
        this.weekId = weekId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.currentDate = currentDate;
        this.sectionId = sectionId;
        this.userType = userType;
        this.type = type;
    }

    /**
     * Reads in writeToParcel's order: teacherId, the six strings, the three ints, then
     * flowApproval before isCurrentYear; each flag byte counts as true only when it equals 1.
     */
    protected TeachingScheduleBundle(Parcel in) {
        teacherId = in.readLong();
        teacherName = in.readString();
        weekName = in.readString();
        weekId = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
        currentDate = in.readString();
        sectionId = in.readInt();
        userType = in.readInt();
        type = in.readInt();
        flowApproval = in.readByte() == 1;
        isCurrentYear = in.readByte() == 1;
    }

    /**
     * The Strings are shared with the source, which is harmless since String is immutable; every
     * other field is a primitive copied by value.
     */
    public TeachingScheduleBundle(TeachingScheduleBundle teachingScheduleBundle) {
        this.teacherId = teachingScheduleBundle.teacherId;
        this.teacherName = teachingScheduleBundle.teacherName;
        this.weekName = teachingScheduleBundle.weekName;
        this.weekId = teachingScheduleBundle.weekId;
        this.currentDate = teachingScheduleBundle.currentDate;
        this.fromDate = teachingScheduleBundle.fromDate;
        this.toDate = teachingScheduleBundle.toDate;
        this.sectionId = teachingScheduleBundle.sectionId;
        this.userType = teachingScheduleBundle.userType;
        this.type = teachingScheduleBundle.type;
        this.flowApproval = teachingScheduleBundle.flowApproval;
        this.isCurrentYear = teachingScheduleBundle.isCurrentYear;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getSectionId() {
        return sectionId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getToDate() {
        return toDate;
    }

    public int getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public String getWeekId() {
        return weekId;
    }

    public String getWeekName() {
        return weekName;
    }

    public boolean isCurrentYear() {
        return isCurrentYear;
    }

    public boolean isFlowApproval() {
        return flowApproval;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setCurrentYear(boolean currentYear) {
        isCurrentYear = currentYear;
    }

    public void setFlowApproval(boolean flowApproval) {
        this.flowApproval = flowApproval;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(teacherId);
        dest.writeString(teacherName);
        dest.writeString(weekName);
        dest.writeString(weekId);
        dest.writeString(fromDate);
        dest.writeString(toDate);
        dest.writeString(currentDate);
        dest.writeInt(sectionId);
        dest.writeInt(userType);
        dest.writeInt(type);
        // Example: flowApproval true and isCurrentYear false write bytes 1 then 0, which the
        // Parcel constructor reads back as true and false.
        dest.writeByte((byte) (flowApproval ? 1 : 0));
        dest.writeByte((byte) (isCurrentYear ? 1 : 0));
    }
}
