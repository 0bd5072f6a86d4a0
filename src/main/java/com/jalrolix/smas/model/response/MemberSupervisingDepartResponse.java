/*
 * Holds one supervising-department employee entry that Gson reads from JSON through the
 * @SerializedName keys, plus a local selection flag. cloneObject returns a separate instance with
 * the same values, so changing the selection on one copy leaves the other unchanged.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.CloneableObject;

import com.google.gson.annotations.SerializedName;

public class MemberSupervisingDepartResponse implements CloneableObject<MemberSupervisingDepartResponse> {

    @SerializedName("district_office_name")
    private String districtOfficeName;

    @SerializedName("school_name")
    private String schoolName;

    /**
     * Read from the JSON key employee_exitmsg. The key comes from the annotation and not from the
     * field name.
     */
    @SerializedName("employee_exitmsg")
    private String employeeExistingMsg;

    @SerializedName("employee_id")
    private int employeeId;

    @SerializedName("employee_name")
    private String employeeName;

    @SerializedName("employee_phone")
    private String employeePhone;

    @SerializedName("supervising_dept_id")
    private int supervisingDeptId;

    private boolean isSelected = false;

    @Override
    public MemberSupervisingDepartResponse cloneObject() {
        // Copies all eight fields one by one. A field added later must also be copied here, or the
        // clone will hold that field's default value.
        MemberSupervisingDepartResponse item = new MemberSupervisingDepartResponse();
        item.employeeExistingMsg = this.employeeExistingMsg;
        item.employeeId = this.employeeId;
        item.employeePhone = this.employeePhone;
        item.employeeName = this.employeeName;
        item.supervisingDeptId = this.supervisingDeptId;
        item.isSelected = this.isSelected;
        item.schoolName = this.schoolName;
        item.districtOfficeName = this.districtOfficeName;
        return item;
    }

    public String getDistrictOfficeName() {
        return districtOfficeName;
    }

    public String getEmployeeExistingMsg() {
        return employeeExistingMsg;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSupervisingDeptId() {
        return supervisingDeptId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
