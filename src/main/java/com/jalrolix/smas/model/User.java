/*
 * Holds a user's profile as read from JSON: ids, role and level, location, notification settings,
 * permission flags, schools and a token. There are no setters and only a no-arg constructor, so
 * every value comes from deserialization. The three permission flags are read through can-prefixed
 * methods rather than is or get.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * A key missing from the JSON leaves its field at the Java default: false, 0 or null.
     */
    @SerializedName("can_view_statistic")
    private boolean canViewStatistic;

    @SerializedName("can_send_msg_group")
    private boolean canSendMsgGroup;

    @SerializedName("can_send_msg")
    private boolean canSendMsg;

    /**
     * User, role, teacher and school-year ids are longs, while the province, supervising
     * department and district ids are strings, following their JSON types.
     */
    @SerializedName("user_role_id")
    private long userRoleId;

    @SerializedName("province_id")
    private String provinceId;

    @SerializedName("supervising_dept_id")
    private String supervisingDeptId;

    @SerializedName("notify_when_schedule_was_changed")
    private boolean notifyWhenScheduleWasChanged;

    @SerializedName("teacher_id")
    private long teacherId;

    @SerializedName("user_level_name")
    private String userLevelName;

    /**
     * Null when the schools key is absent, so code walking it should allow for that.
     */
    @SerializedName("schools")
    private List<School> schools;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("user_fullname")
    private String userFullName;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("token")
    private String token;

    @SerializedName("school_year_id")
    private long schoolYearId;

    @SerializedName("user_role_name")
    private String userRoleName;

    @SerializedName("notify_when_receive_new_message")
    private boolean notifyWhenReceiveNewMessage;

    @SerializedName("district_name")
    private String districtName;

    @SerializedName("district_id")
    private String districtId;

    /**
     * Gives Gson an explicit no-arg constructor to create the instance before setting fields.
     */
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
