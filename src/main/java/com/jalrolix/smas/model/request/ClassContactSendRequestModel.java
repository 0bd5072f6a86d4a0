/*
 * Assembles a class-contact send request: target class IDs, per-student messages, a date range,
 * month, week, period, exam, semester and message type, plus school, user and teacher IDs and two
 * boolean flags. Callers fill it through setters, and only the class list, message list and type
 * have getters. Unset int fields are still written as 0, while unset strings and lists stay null.
 */
package com.jalrolix.smas.model.request;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassContactSendRequestModel {

    @Expose
    @SerializedName("from_date")
    private String fromDate;

    /**
     * Written as a JSON array of numbers under list_class_id; it is stored alongside the
     * is_send_multi_class flag, which is set separately.
     */
    @Expose
    @SerializedName("list_class_id")
    private List<Long> listClass;

    /**
     * Each ClassContactSendItemRequestModel pairs a student_id with its content, so one request
     * can carry a different text for every student.
     */
    @Expose
    @SerializedName("list_pupil_message")
    private List<ClassContactSendItemRequestModel> messageList;

    @Expose
    @SerializedName("month_id")
    private String monthId;

    @Expose
    @SerializedName("to_date")
    private String toDate;

    @Expose
    @SerializedName("is_send_multi_class")
    private boolean multiClass;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    @Expose
    @SerializedName("semester_id")
    private int semesterId;

    @Expose
    @SerializedName("teacher_id")
    private String teacherId;

    @Expose
    @SerializedName("type_message")
    private int typeMessage;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("week_id")
    private int weekId;

    @Expose
    @SerializedName("period_id")
    private int periodId;

    @Expose
    @SerializedName("exam_id")
    private int examId;

    @Expose
    @SerializedName("grade")
    private String grade;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Expose
    @SerializedName("is_allow_sign_message")
    private boolean signedMessages;

    /**
     * Returns the value stored by setTypeMessage, which is the one sent as type_message.
     */
    public int getTypeId() {
        return typeMessage;
    }

    public List<Long> getListClass() {
        return listClass;
    }

    public List<ClassContactSendItemRequestModel> getMessageList() {
        return messageList;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setListClass(List<Long> listClass) {
        this.listClass = listClass;
    }

    public void setMessageList(List<ClassContactSendItemRequestModel> messageList) {
        this.messageList = messageList;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public void setMultiClass(boolean multiClass) {
        this.multiClass = multiClass;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYearId(String schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public void setSignedMessages(boolean signedMessages) {
        this.signedMessages = signedMessages;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTypeMessage(int type) {
        this.typeMessage = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }
}
