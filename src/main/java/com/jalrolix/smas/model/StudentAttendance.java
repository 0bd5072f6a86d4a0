/*
 * Carries one pupil's attendance entry. Gson fills it from JSON, and it moves between Android
 * components through the Parcel constructor and writeToParcel, which share one field order.
 * attendance holds a code from the ATTENDANCE_ constants, and histories nests a
 * StudentAttendanceHistoryData that is itself Parcelable. The copy constructor duplicates field
 * values but shares the histories object with its source.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentAttendance implements Parcelable {
    /**
     * Codes for the attendance field; setAttendance stores any int, so nothing in this class keeps
     * the value within 0 to 3.
     */
    public static final int ATTENDANCE_NONE = 0;
    public static final int ATTENDANCE_EXCUSED_ABSENCE = 1;
    public static final int ATTENDANCE_PRESENT = 2;
    public static final int ATTENDANCE_UNEXCUSED_ABSENCE = 3;

    @SerializedName("pupil_id")
    private long studentId;

    @SerializedName("name")
    private String studentName;

    @SerializedName("attendance")
    private int attendance;

    @SerializedName("attendance_image")
    private String attendanceImage;

    @SerializedName("is_attendance_image")
    private boolean isAttendanceImage;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("histories")
    private StudentAttendanceHistoryData histories;

    /**
     * Reads in the order writeToParcel writes: long, string, int, string, byte, string, string,
     * parcelable. The byte means true when it is nonzero.
     */
    protected StudentAttendance(Parcel in) {
        studentId = in.readLong();
        studentName = in.readString();
        attendance = in.readInt();
        attendanceImage = in.readString();
        isAttendanceImage = in.readByte() != 0;
        avatar = in.readString();
        avatarUrl = in.readString();
        // The class loader of StudentAttendanceHistoryData lets the nested object be found; a null
        // written by writeParcelable comes back as null.
        histories = in.readParcelable(StudentAttendanceHistoryData.class.getClassLoader());
    }

    public static final Creator<StudentAttendance> CREATOR = new Creator<StudentAttendance>() {
        @Override
        public StudentAttendance createFromParcel(Parcel in) {
            return new StudentAttendance(in);
        }

        @Override
        public StudentAttendance[] newArray(int size) {
            return new StudentAttendance[size];
        }
    };

    /**
     * Strings and primitives are copied by value, but histories is the same object as the
     * source's, so changing its counts or details shows through both.
     */
    public StudentAttendance(StudentAttendance studentAttendance){
        studentId = studentAttendance.studentId;
        studentName = studentAttendance.studentName;
        attendance = studentAttendance.attendance;
        attendanceImage = studentAttendance.attendanceImage;
        isAttendanceImage = studentAttendance.isAttendanceImage;
        avatar = studentAttendance.avatar;
        avatarUrl = studentAttendance.avatarUrl;
        histories = studentAttendance.histories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAttendance() {
        return attendance;
    }

    public String getAttendanceImage() {
        return attendanceImage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public StudentAttendanceHistoryData getHistories() {
        return histories;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isAttendanceImage() {
        return isAttendanceImage;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setAttendanceImage(String attendanceImage) {
        this.attendanceImage = attendanceImage;
    }

    /**
     * The argument type picks the field: this boolean overload sets isAttendanceImage, while the
     * String overload sets attendanceImage.
     */
    public void setAttendanceImage(boolean attendanceImage) {
        isAttendanceImage = attendanceImage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHistories(StudentAttendanceHistoryData histories) {
        this.histories = histories;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Shows only the id, the name and the attendance code, one per line; images, avatar and
     * histories are left out.
     */
    @Override
    public String toString() {
        return "Student attendance: {" +
                "\nStudent ID: " + studentId +
                "\nStudent name: " + studentName +
                "\nAttendance: " + attendance + '\n' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(studentId);
        dest.writeString(studentName);
        dest.writeInt(attendance);
        dest.writeString(attendanceImage);
        dest.writeByte((byte) (isAttendanceImage ? 1 : 0));
        dest.writeString(avatar);
        dest.writeString(avatarUrl);
        // flags is passed on unchanged to the nested parcelable's own write.
        dest.writeParcelable(histories, flags);
    }
}
