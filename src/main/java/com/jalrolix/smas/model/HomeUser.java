/*
 * Holds a user's profile, school and district data and a set of boolean flags, as read from JSON
 * with Gson, with each field bound to a snake_case key through @SerializedName. Instances come
 * either from Gson, which fills fields directly by those keys, or from the twenty-argument
 * constructor. Getters and setters then read and change the values in place, with no validation or
 * derived state. Ids are plain ints, while names and the semester start date are kept as unparsed
 * strings. JSON keys missing from a response leave ints at 0, booleans false and strings null.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HomeUser {
    /**
     * Takes values in field order except avatarUrl, which it never sets, so getAvatarUrl returns
     * null for a constructed instance until setAvatarUrl is called. Argument order matters because
     * neighbors share a type and a swap still compiles: userType, teacherId and schoolId are three
     * ints in a row, ueRoleId and supervisingDeptId are two, provinceId and districtId are two,
     * and canViewStatistic through isUpdateImage are seven booleans.
     */
    public HomeUser(String avatar, String fullName, int userType, int teacherId, int schoolId, String schoolName, int ueRoleId, int supervisingDeptId, String supervisingDept, String startSemesterDate, int provinceId, int districtId, String districtName, boolean canViewStatistic, boolean canSendMsgGroup, boolean canSendMsg, boolean notifyWhenReceiveNewMessage, boolean notifyWhenScheduleWasChanged, boolean isViewAll, boolean isUpdateImage) {
        this.avatar = avatar;
        this.fullName = fullName;
        this.userType = userType;
        this.teacherId = teacherId;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.ueRoleId = ueRoleId;
        this.supervisingDeptId = supervisingDeptId;
        this.supervisingDept = supervisingDept;
        this.startSemesterDate = startSemesterDate;
        this.provinceId = provinceId;
        this.districtId = districtId;
        this.districtName = districtName;
        this.canViewStatistic = canViewStatistic;
        this.canSendMsgGroup = canSendMsgGroup;
        this.canSendMsg = canSendMsg;
        this.notifyWhenReceiveNewMessage = notifyWhenReceiveNewMessage;
        this.notifyWhenScheduleWasChanged = notifyWhenScheduleWasChanged;
        this.isViewAll = isViewAll;
        this.isUpdateImage = isUpdateImage;
    }

    /**
     * Kept apart from avatar: Gson fills the two from different keys, and getAvatarUrl reads only
     * this one.
     */
    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Bound to the avatar key, not avatar_url; the constructor's avatar argument and setAvatar
     * both land here.
     */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("full_name")
    private String fullName;

    /**
     * Kept as a raw int; this class gives no names to its values.
     */
    @SerializedName("user_type")
    private int userType;

    @SerializedName("teacher_id")
    private int teacherId;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("school_name")
    private String schoolName;

    /**
     * The JSON key is user_role_id while the field and its accessors are named ueRoleId; renaming
     * the field keeps the JSON binding as long as the annotation value stays the same.
     */
    @SerializedName("user_role_id")
    private int ueRoleId;

    @SerializedName("supervising_dept_id")
    private int supervisingDeptId;

    @SerializedName("supervising_dept")
    private String supervisingDept;

    /**
     * Stored as the raw JSON string; nothing here parses it or checks its format.
     */
    @SerializedName("start_semester_date")
    private String startSemesterDate;

    @SerializedName("province_id")
    private int provinceId;

    @SerializedName("district_id")
    private int districtId;

    @SerializedName("district_name")
    private String districtName;

    @SerializedName("can_view_statistic")
    private boolean canViewStatistic;

    @SerializedName("can_send_msg_group")
    private boolean canSendMsgGroup;

    @SerializedName("can_send_msg")
    private boolean canSendMsg;

    @SerializedName("notify_when_receive_new_message")
    private boolean notifyWhenReceiveNewMessage;

    @SerializedName("notify_when_schedule_was_changed")
    private boolean notifyWhenScheduleWasChanged;

    /**
     * The field keeps its is prefix, so its accessors are isViewAll() and setViewAll(boolean);
     * Gson binds through the annotation, not through these method names.
     */
    @SerializedName("is_view_all")
    private boolean isViewAll;

    @SerializedName("is_update_image")
    private boolean isUpdateImage;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStartSemesterDate() {
        return startSemesterDate;
    }

    public String getSupervisingDept() {
        return supervisingDept;
    }

    public int getSupervisingDeptId() {
        return supervisingDeptId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getUeRoleId() {
        return ueRoleId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isCanSendMsg() {
        return canSendMsg;
    }

    public boolean isCanSendMsgGroup() {
        return canSendMsgGroup;
    }

    public boolean isCanViewStatistic() {
        return canViewStatistic;
    }

    public boolean isNotifyWhenReceiveNewMessage() {
        return notifyWhenReceiveNewMessage;
    }

    public boolean isNotifyWhenScheduleWasChanged() {
        return notifyWhenScheduleWasChanged;
    }

    public boolean isUpdateImage() {
        return isUpdateImage;
    }

    public boolean isViewAll() {
        return isViewAll;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCanSendMsg(boolean canSendMsg) {
        this.canSendMsg = canSendMsg;
    }

    public void setCanSendMsgGroup(boolean canSendMsgGroup) {
        this.canSendMsgGroup = canSendMsgGroup;
    }

    public void setCanViewStatistic(boolean canViewStatistic) {
        this.canViewStatistic = canViewStatistic;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNotifyWhenReceiveNewMessage(boolean notifyWhenReceiveNewMessage) {
        this.notifyWhenReceiveNewMessage = notifyWhenReceiveNewMessage;
    }

    public void setNotifyWhenScheduleWasChanged(boolean notifyWhenScheduleWasChanged) {
        this.notifyWhenScheduleWasChanged = notifyWhenScheduleWasChanged;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStartSemesterDate(String startSemesterDate) {
        this.startSemesterDate = startSemesterDate;
    }

    public void setSupervisingDept(String supervisingDept) {
        this.supervisingDept = supervisingDept;
    }

    public void setSupervisingDeptId(int supervisingDeptId) {
        this.supervisingDeptId = supervisingDeptId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setUeRoleId(int ueRoleId) {
        this.ueRoleId = ueRoleId;
    }

    /**
     * Like setViewAll, this drops the field's is prefix, so a bean tool deriving property names
     * from the setters sees updateImage and viewAll.
     */
    public void setUpdateImage(boolean updateImage) {
        isUpdateImage = updateImage;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setViewAll(boolean viewAll) {
        isViewAll = viewAll;
    }
}
