package com.jalrolix.smas.model.request;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * Send request that can address several classes through listClass and several pupils through
 * messageList. Int fields that are never set stay 0, and booleans stay false.
 */
public class ClassContactSendRequestModel {

    @a_2
    @c_2("from_date")
    private String fromDate;

    @a_2
    @c_2("list_class_id")
    private List<Long> listClass;

    @a_2
    @c_2("list_pupil_message")
    private List<ClassContactSendItemRequestModel> messageList;

    /**
     * monthId is a String, while weekId, periodId, semesterId and examId are ints.
     */
    @a_2
    @c_2("month_id")
    private String monthId;

    @a_2
    @c_2("to_date")
    private String toDate;

    @a_2
    @c_2("is_send_multi_class")
    private boolean multiClass;

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    @a_2
    @c_2("semester_id")
    private int semesterId;

    @a_2
    @c_2("teacher_id")
    private String teacherId;

    @a_2
    @c_2("type_message")
    private int typeMessage;

    @a_2
    @c_2("user_id")
    private String userId;

    @a_2
    @c_2("week_id")
    private int weekId;

    @a_2
    @c_2("period_id")
    private int periodId;

    @a_2
    @c_2("exam_id")
    private int examId;

    @a_2
    @c_2("grade")
    private String grade;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    /**
     * Declared after the methods but still a field of every request; it stays false until
     * setSignedMessages is called.
     */
    @a_2
    @c_2("is_allow_sign_message")
    private boolean signedMessages;

    /**
     * Returns typeMessage. The getter name matches neither the field nor setTypeMessage.
     */
    public int getTypeId() {
        return typeMessage;
    }

    /**
     * Returns the stored list, not a copy.
     */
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
