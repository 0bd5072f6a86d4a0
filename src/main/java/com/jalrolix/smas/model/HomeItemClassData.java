/*
 * Holds one class's summary as decoded from JSON by Gson, along with view-selection values (mode,
 * date range, month, period, exam, week, semester) kept beside it, and lets the whole object pass
 * between Android components as a Parcelable. Gson fills the annotated fields by their keys, while
 * the remaining fields are set through the full constructor or the setters. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back strictly in the
 * sequence it was written.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeItemClassData implements Parcelable {

	@SerializedName("class_id")
	private long classId;
	@SerializedName("class_is_vnen")
	private boolean classVNEN;
	@SerializedName("class_name")
	private String className;
	@SerializedName("class_total")
	private int classTotal;
	@SerializedName("grade_id")
	private int classGradeId;
	@SerializedName("teacher_id")
	private long teacherId;
	@SerializedName("teacher_name")
	private String teacherName;
	@SerializedName("sub_teacher_name")
	private String subTeacherName;
	/**
	 * The JSON keys "section" and "sections" are distinct, so these two lists are filled
	 * independently, and either one is null when its key is absent from the response.
	 */
	@SerializedName("section")
	private List<Section> sections;
	@SerializedName("sections")
	private List<Section> attendanceSections;
	@SerializedName("check_allday")
	private String checkallday;
	@SerializedName("num_male")
	private int numMale;
	@SerializedName("num_female")
	private int numFemale;

	/**
	 * The class has no no-argument constructor, so when Gson builds an instance these initial
	 * values (0 and empty strings) are not applied and a missing string stays null; the defaults
	 * hold only for objects made in code.
	 */
	private int modeViewId = 0;
	private long optionModeId = 0;
	private String fromDate = "";
	private String toDate = "";
	private String mMonthMN = "";
	private String mDateMN = "";
	private String monthId = "";
	private int periodId = 0;
	private int examId = 0;
	private int weekId = 0;
	private int semesterId = 0;
	private int modeViewPos = 0;


	/**
	 * Assigns every argument exactly as given, null included; the lists are stored by reference,
	 * so later changes the caller makes to them show through this object.
	 */
	public HomeItemClassData(long classId, boolean classVNEN, String className, int classTotal, int classGradeId, long teacherId, String teacherName, String subTeacherName, List<Section> sections, List<Section> attendanceSections, String checkallday, int numMale, int numFemale, int modeViewId, long optionModeId, String fromDate, String toDate, String mMonthMN, String mDateMN, String monthId, int periodId, int examId, int weekId, int semesterId, int modeViewPos) {
		this.classId = classId;
		this.classVNEN = classVNEN;
		this.className = className;
		this.classTotal = classTotal;
		this.classGradeId = classGradeId;
		this.teacherId = teacherId;
		this.teacherName = teacherName;
		this.subTeacherName = subTeacherName;
		this.sections = sections;
		this.attendanceSections = attendanceSections;
		this.checkallday = checkallday;
		this.numMale = numMale;
		this.numFemale = numFemale;
		this.modeViewId = modeViewId;
		this.optionModeId = optionModeId;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.mMonthMN = mMonthMN;
		this.mDateMN = mDateMN;
		this.monthId = monthId;
		this.periodId = periodId;
		this.examId = examId;
		this.weekId = weekId;
		this.semesterId = semesterId;
		this.modeViewPos = modeViewPos;
	}


	/**
	 * Reads the fields in exactly the order writeToParcel writes them; adding, moving or dropping
	 * one read without the matching write shifts every later value into the wrong field. The
	 * boolean comes back from a single byte, so a written 1 reads as true and 0 as false.
	 */
	protected HomeItemClassData(Parcel in) {
		this.classId = in.readLong();
		this.classVNEN = in.readByte() != 0;
		this.className = in.readString();
		this.classTotal = in.readInt();
		this.classGradeId = in.readInt();
		this.teacherId = in.readLong();
		this.teacherName = in.readString();
		this.subTeacherName = in.readString();
		// createTypedArrayList rebuilds each Section through Section.CREATOR and returns null when
		// a null list was written, so a missing list stays missing across the round trip.
		this.sections = in.createTypedArrayList(Section.CREATOR);
		this.attendanceSections = in.createTypedArrayList(Section.CREATOR);
		this.checkallday = in.readString();
		this.numMale = in.readInt();
		this.numFemale = in.readInt();
		this.modeViewId = in.readInt();
		this.optionModeId = in.readLong();
		this.fromDate = in.readString();
		this.toDate = in.readString();
		this.mMonthMN = in.readString();
		this.mDateMN = in.readString();
		this.monthId = in.readString();
		this.periodId = in.readInt();
		this.examId = in.readInt();
		this.weekId = in.readInt();
		this.semesterId = in.readInt();
		this.modeViewPos = in.readInt();
	}

	/**
	 * Android calls createFromParcel to rebuild an instance and newArray to size arrays of this
	 * type; createFromParcel hands the whole Parcel to the protected constructor above.
	 */
	public static final Creator<HomeItemClassData> CREATOR = new Creator<HomeItemClassData>() {
		@Override
		public HomeItemClassData createFromParcel(Parcel in) {
			return new HomeItemClassData(in);
		}

		@Override
		public HomeItemClassData[] newArray(int size) {
			return new HomeItemClassData[size];
		}
	};


	public List<Section> getAttendanceSections() {
		return attendanceSections;
	}

	public void setAttendanceSections(List<Section> attendanceSections) {
		this.attendanceSections = attendanceSections;
	}

	public String getCheckallday() {
		return checkallday;
	}

	public void setCheckallday(String checkallday) {
		this.checkallday = checkallday;
	}

	public int getNumMale() {
		return numMale;
	}

	public void setNumMale(int numMale) {
		this.numMale = numMale;
	}

	public int getNumFemale() {
		return numFemale;
	}

	public void setNumFemale(int numFemale) {
		this.numFemale = numFemale;
	}

	public int getClassTotal() {
		return classTotal;
	}

	public void setClassTotal(int classTotal) {
		this.classTotal = classTotal;
	}

	public List<Section> getSections() {
		return sections;
	}

	public void setSections(List<Section> sections) {
		this.sections = sections;
	}

	public long getClassId() {
		return classId;
	}

	public void setClassId(long classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(long teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getSubTeacherName() {
		return subTeacherName;
	}

	public void setSubTeacherName(String subTeacherName) {
		this.subTeacherName = subTeacherName;
	}

	public boolean isClassVNEN() {
		return classVNEN;
	}

	public void setClassVNEN(boolean classVNEN) {
		this.classVNEN = classVNEN;
	}

	public int getClassGradeId() {
		return classGradeId;
	}

	public void setClassGradeId(int classGradeId) {
		this.classGradeId = classGradeId;
	}

	public int getModeViewId() {
		return modeViewId;
	}

	public void setModeViewId(int modeViewId) {
		this.modeViewId = modeViewId;
	}

	public long getOptionModeId() {
		return optionModeId;
	}

	public void setOptionModeId(long optionModeId) {
		this.optionModeId = optionModeId;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getmMonthMN() {
		return mMonthMN;
	}

	public void setmMonthMN(String mMonthMN) {
		this.mMonthMN = mMonthMN;
	}

	public String getmDateMN() {
		return mDateMN;
	}

	public void setmDateMN(String mDateMN) {
		this.mDateMN = mDateMN;
	}

	public String getMonthId() {
		return monthId;
	}

	public void setMonthId(String monthId) {
		this.monthId = monthId;
	}

	public int getPeriodId() {
		return periodId;
	}

	public void setPeriodId(int periodId) {
		this.periodId = periodId;
	}

	public int getExamId() {
		return examId;
	}

	public void setExamId(int examId) {
		this.examId = examId;
	}

	public int getWeekId() {
		return weekId;
	}

	public void setWeekId(int weekId) {
		this.weekId = weekId;
	}

	public int getSemesterId() {
		return semesterId;
	}

	public void setSemesterId(int semesterId) {
		this.semesterId = semesterId;
	}

	public int getModeViewPos() {
		return modeViewPos;
	}

	public void setModeViewPos(int modeViewPos) {
		this.modeViewPos = modeViewPos;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes each field in a fixed order that the Parcel constructor mirrors, and the flags
	 * argument is not used. Strings and lists may be null here, since writeString and
	 * writeTypedList record the null and it reads back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.classId);
		dest.writeByte(this.classVNEN ? (byte) 1 : (byte) 0);
		dest.writeString(this.className);
		dest.writeInt(this.classTotal);
		dest.writeInt(this.classGradeId);
		dest.writeLong(this.teacherId);
		dest.writeString(this.teacherName);
		dest.writeString(this.subTeacherName);
		// writeTypedList writes the list size and then each Section through its own writeToParcel,
		// so Section must stay Parcelable with a matching CREATOR.
		dest.writeTypedList(this.sections);
		dest.writeTypedList(this.attendanceSections);
		dest.writeString(this.checkallday);
		dest.writeInt(this.numMale);
		dest.writeInt(this.numFemale);
		dest.writeInt(this.modeViewId);
		dest.writeLong(this.optionModeId);
		dest.writeString(this.fromDate);
		dest.writeString(this.toDate);
		dest.writeString(this.mMonthMN);
		dest.writeString(this.mDateMN);
		dest.writeString(this.monthId);
		dest.writeInt(this.periodId);
		dest.writeInt(this.examId);
		dest.writeInt(this.weekId);
		dest.writeInt(this.semesterId);
		dest.writeInt(this.modeViewPos);
	}
}
