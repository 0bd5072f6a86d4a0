/*
 * Holds one teacher as a message recipient: Gson maps the id, name, mobile and SMS count, and two
 * selection flags, checked and isSendAll, change only through their setters. cloneObject produces
 * a separate copy, so toggling a flag on the copy leaves the original as it was.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class TeacherMessageModel implements CloneableObject<TeacherMessageModel> {
	/**
	 * Starts false in both constructors.
	 */
	private boolean checked = false;

	@SerializedName("teacher_id")
	private int id;

	@SerializedName("full_name")
	private String name;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("total_sms_promotion")
	private int totalSMS;
	private boolean isSendAll;

    public TeacherMessageModel() {

    }

	public TeacherMessageModel(int id, String name,
	                           String mobile, int totalSMS) {
		this.id = id;
		this.name = name;
		this.mobile = mobile;
		this.totalSMS = totalSMS;
	}

    @Override
    public TeacherMessageModel cloneObject() {
        // Copies all six fields, including the checked and isSendAll selection state. The strings
        // are shared but cannot be modified.
        TeacherMessageModel model = new TeacherMessageModel();
        model.checked = checked;
        model.id = id;
        model.mobile = mobile;
        model.totalSMS = totalSMS;
        model.name = name;
        model.isSendAll = isSendAll;
        return model;
    }

    public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

    public int getToTalSMS() {
		return totalSMS;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

    public boolean isSendAll() {
        return isSendAll;
    }

    public void setSendAll(boolean isSendAll) {
        this.isSendAll = isSendAll;
    }
}
