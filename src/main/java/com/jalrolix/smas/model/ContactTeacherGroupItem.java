/*
 * Holds one teacher contact group read from JSON: its id, name and member count, plus a view-mode
 * value that has no JSON key of its own. It implements Parcelable by hand so it can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR is what the platform calls to rebuild an instance.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactTeacherGroupItem implements Parcelable {
	@SerializedName(value = "contact_group_id")
	private int contactGroupId;
	@SerializedName(value = "contact_group_name")
	private String contactGroupName;
	@SerializedName(value = "total_member")
	private int totalMember;

	private int modeViewId = 0;

	public ContactTeacherGroupItem(int contactGroupId, String contactGroupName,
								   int totalMember) {
		this.contactGroupId = contactGroupId;
		this.contactGroupName = contactGroupName;
		this.totalMember = totalMember;
	}

	public int getModeViewId() {
		return modeViewId;
	}

	public void setModeViewId(int modeViewId) {
		this.modeViewId = modeViewId;
	}

	/**
	 * Reads int, string, int, int in exactly the order writeToParcel writes them. Reordering
	 * either side would shift every later value.
	 */
	protected ContactTeacherGroupItem(Parcel in) {
		contactGroupId = in.readInt();
		contactGroupName = in.readString();
		totalMember = in.readInt();
		modeViewId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(contactGroupId);
		dest.writeString(contactGroupName);
		dest.writeInt(totalMember);
		dest.writeInt(modeViewId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ContactTeacherGroupItem> CREATOR = new Creator<ContactTeacherGroupItem>() {
		@Override
		public ContactTeacherGroupItem createFromParcel(Parcel in) {
			return new ContactTeacherGroupItem(in);
		}

		@Override
		public ContactTeacherGroupItem[] newArray(int size) {
			return new ContactTeacherGroupItem[size];
		}
	};

	public int getContactGroupId() {
		return contactGroupId;
	}

	public void setContactGroupId(int contactGroupId) {
		this.contactGroupId = contactGroupId;
	}

	public String getContactGroupName() {
		return contactGroupName;
	}

	public void setContactGroupName(String contactGroupName) {
		this.contactGroupName = contactGroupName;
	}

	public int getTotalMember() {
		return totalMember;
	}

	public void setTotalMember(int totalMember) {
		this.totalMember = totalMember;
	}

}
