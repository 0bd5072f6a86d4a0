package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * With the no-arg constructor every boolean starts false, every id and number starts 0, and every
 * reference starts null.
 */
public class User {
    /**
     * The three permission flags are exposed through canViewStatistic, canSendMsgGroup and
     * canSendMsg, not through is or get names.
     */
    @c_2("can_view_statistic")
    private boolean canViewStatistic;

    @c_2("can_send_msg_group")
    private boolean canSendMsgGroup;

    @c_2("can_send_msg")
    private boolean canSendMsg;

    @c_2("user_role_id")
    private long userRoleId;

    /**
     * provinceId, supervisingDeptId and districtId are Strings, while the role, teacher, user and
     * school-year ids are longs.
     */
    @c_2("province_id")
    private String provinceId;

    @c_2("supervising_dept_id")
    private String supervisingDeptId;

    @c_2("notify_when_schedule_was_changed")
    private boolean notifyWhenScheduleWasChanged;

    @c_2("teacher_id")
    private long teacherId;

    @c_2("user_level_name")
    private String userLevelName;

    @c_2("schools")
    private List<School> schools;

    @c_2("user_image")
    private String userImage;

    @c_2("user_fullname")
    private String userFullName;

    @c_2("user_id")
    private long userId;

    @c_2("token")
    private String token;

    @c_2("school_year_id")
    private long schoolYearId;

    @c_2("user_role_name")
    private String userRoleName;

    @c_2("notify_when_receive_new_message")
    private boolean notifyWhenReceiveNewMessage;

    @c_2("district_name")
    private String districtName;

    @c_2("district_id")
    private String districtId;

    public User() {
    }

    public boolean canViewStatistic() {
        return canViewStatistic;
    }

    public boolean canSendMsgGroup() {
        return canSendMsgGroup;
    }

    public boolean canSendMsg() {
        return canSendMsg;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSupervisingDeptId() {
        return supervisingDeptId;
    }

    public boolean isNotifyWhenScheduleWasChanged() {
        return notifyWhenScheduleWasChanged;
    }

    public long getTeacherId() {
        return teacherId;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made by the caller show in this
     * User.
     */
    public List<School> getSchools() {
        return schools;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public long getSchoolYearId() {
        return schoolYearId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public boolean isNotifyWhenReceiveNewMessage() {
        return notifyWhenReceiveNewMessage;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getUserLevelName() {
        return userLevelName;
    }
}
