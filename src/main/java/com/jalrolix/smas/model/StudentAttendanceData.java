/*
 * Holds an attendance summary decoded by Gson: submission flags, pupil and absence counts, and the
 * list of StudentAttendance entries.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceData {

    @SerializedName("is_submit")
    private boolean isSubmit;

    /**
     * Taken from the JSON as is, not computed from pupils, so it can differ from pupils.size().
     */
    @SerializedName("total_pupil")
    private int totalPupil;

    @SerializedName("excused_absences")
    private int excusedAbsences;

    @SerializedName("unexcused_absences")
    private int unexcusedAbsences;

    @SerializedName("is_submit_attendance_image")
    private boolean isSubmitAttendanceImage;

    @SerializedName("pupils")
    private List<StudentAttendance> pupils;

    public StudentAttendanceData(){

    }

    /**
     * Sets everything except isSubmitAttendanceImage, which stays false.
     */
    public StudentAttendanceData(boolean isSubmit, int totalPupil, int excusedAbsences,
                                 int unexcusedAbsences, List<StudentAttendance> pupils) {
        this.isSubmit = isSubmit;
        this.totalPupil = totalPupil;
        this.excusedAbsences = excusedAbsences;
        this.unexcusedAbsences = unexcusedAbsences;
        this.pupils = pupils;
    }

    public int getExcusedAbsences() {
        return excusedAbsences;
    }

    /**
     * Returns the stored list itself, or null when it was never set or the JSON lacked the pupils
     * key.
     */
    public List<StudentAttendance> getPupils() {
        return pupils;
    }

    public int getTotalPupil() {
        return totalPupil;
    }

    public int getUnexcusedAbsences() {
        return unexcusedAbsences;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public boolean isSubmitAttendanceImage(){
        return isSubmitAttendanceImage;
    }
}
