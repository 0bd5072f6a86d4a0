/*
 * Holds one class's data as Gson decodes it from JSON through the SerializedName keys, plus
 * further fields set through setters for state such as a checked flag, a view mode, a date range
 * and selected period and value picks. The object can pass between Android components as a
 * Parcelable: writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Getters and setters expose each
 * field, and getTotalMessages derives a total from the two message counters.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassItem implements Parcelable{
    @SerializedName("total_pupil")
    private int                 numStudents;
    @SerializedName("class_name")
    private String              className;
    @SerializedName("class_id")
    private long                classId;
    @SerializedName("total_sent")
    private int                 sentMessage;
    @SerializedName("total_rest")
    private int                 remainingMessages;
    @SerializedName("is_vnen_class")
    private boolean             isVNEN;
    @SerializedName("teacher_id")
    private long teacherId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("sub_teacher_name")
    private String              subTeacherName;

    /**
     * Kept as the raw string from JSON, not converted to a boolean.
     */
    @SerializedName("check_allday")
    private String              checkAllDay;

    @SerializedName("grade_id")
    private int                 classGradeId;
    /**
     * Fields from here to chekLoadData have no SerializedName, so Gson matches them by their Java
     * names; their initial values of 0 and "" hold whenever neither the JSON nor a setter supplies
     * them.
     */
    private boolean             checked;
    private int                 modeViewId = 0;
    private String              optionModeId = "";
    private String              fromDate = "";
    private String              toDate = "";
    private String              monthId = "";
    private String              periodId = "";
    private String              examId = "";
    private String              weekId = "";
    private String              semesterId = "";
    private int                 modeViewPos = 0;
    private int                 posValue;
    private String              value = "";
    private int                 posValue2;
    private String              value2 = "";
    private String              modeViewName = "";
    private int                 chekLoadData = 0;
    @SerializedName("circulars_id")
    private int circularId;

    /**
     * This list is the only field left out of writeToParcel and the Parcel constructor, so an item
     * rebuilt from a Parcel has sections set to null even if the sender's item had a list.
     */
    @SerializedName("section")
    private List<Section> sections;

    /**
     * Gson uses this no-arg constructor when decoding, so the field initializers above run first
     * and JSON values then overwrite only the keys that are present.
     */
    public ClassItem() {
        super();
    }

    /**
     * Sets only name and id; every other field keeps its default, so for example
     * getTotalMessages() returns 0 until the message counters are set.
     */
    public ClassItem(String className, long classId) {
        super();
        this.className = className;
        this.classId = classId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later value, such as a string being read where an int was written. Strings read here come
     * back null if null was written, which replaces the "" defaults.
     */
    public ClassItem(Parcel in) {
        numStudents = in.readInt();
        className = in.readString();
        classId = in.readLong();
        sentMessage = in.readInt();
        remainingMessages = in.readInt();
        // Booleans travel as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        isVNEN = in.readByte() != 0;
        teacherId = in.readLong();
        teacherName = in.readString();
        subTeacherName = in.readString();

        checkAllDay = in.readString();

        classGradeId = in.readInt();
        checked = in.readByte() != 0;
        modeViewId = in.readInt();
        optionModeId = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
        monthId = in.readString();
        periodId = in.readString();
        examId = in.readString();
        weekId = in.readString();
        semesterId = in.readString();
        modeViewPos =  in.readInt();
        posValue = in.readInt();
        value = in.readString();
        posValue2 = in.readInt();
        value2 = in.readString();
        modeViewName = in.readString();
        chekLoadData = in.readInt();
        circularId = in.readInt();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor, so both lists must change
     * together when fields are added or moved; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numStudents);
        dest.writeString(className);
        dest.writeLong(classId);
        dest.writeInt(sentMessage);
        dest.writeInt(remainingMessages);
        dest.writeByte((byte) (isVNEN ? 1 : 0));
        dest.writeLong(teacherId);
        dest.writeString(teacherName);
        dest.writeString(subTeacherName);

        dest.writeString(checkAllDay);

        dest.writeInt(classGradeId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(modeViewId);
        dest.writeString(optionModeId);
        dest.writeString(fromDate);
        dest.writeString(toDate);
        dest.writeString(monthId);
        dest.writeString(periodId);
        dest.writeString(examId);
        dest.writeString(weekId);
        dest.writeString(semesterId);
        dest.writeInt(modeViewPos);
        dest.writeInt(posValue);
        dest.writeString(value);
        dest.writeInt(posValue2);
        dest.writeString(value2);
        dest.writeString(modeViewName);
        dest.writeInt(chekLoadData);
        dest.writeInt(circularId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild ClassItem objects, and arrays
     * of them, from a Parcel.
     */
    public static final Creator<ClassItem> CREATOR = new Creator<ClassItem>() {
        @Override
        public ClassItem createFromParcel(Parcel in) {
            return new ClassItem(in);
        }

        @Override
        public ClassItem[] newArray(int size) {
            return new ClassItem[size];
        }
    };

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getNumStudents() {
        return numStudents;
    }

    public String getClassName() {
        return className;
    }

    public long getClassId() {
        return classId;
    }

    public int getSentMessage() {
        return sentMessage;
    }

    public int getRemainingMessages() {
        return remainingMessages;
    }

    public boolean isVNEN() {
        return isVNEN;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSubTeacherName() {
        return subTeacherName;
    }

    public int getClassGradeId() {
        return classGradeId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNumStudents(int numStudents) {
        this.numStudents = numStudents;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setSentMessage(int sentMessage) {
        this.sentMessage = sentMessage;
    }

    public void setRemainingMessages(int remainingMessages) {
        this.remainingMessages = remainingMessages;
    }

    public void setVNEN(boolean VNEN) {
        isVNEN = VNEN;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setSubTeacherName(String subTeacherName) {
        this.subTeacherName = subTeacherName;
    }

    public void setClassGradeId(int classGradeId) {
        this.classGradeId = classGradeId;
    }

    public int getModeViewId() {
        return modeViewId;
    }

    public String getOptionModeId() {
        return optionModeId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getMonthId() {
        return monthId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getExamId() {
        return examId;
    }

    public String getWeekId() {
        return weekId;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setModeViewId(int modeViewId) {
        this.modeViewId = modeViewId;
    }

    public void setOptionModeId(String optionModeId) {
        this.optionModeId = optionModeId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public int getModeViewPos() {
        return modeViewPos;
    }

    public String getValue() {
        return value;
    }

    public int getPosValue() {
        return posValue;
    }

    public String getValue2() {
        return value2;
    }

    public int getPosValue2() {
        return posValue2;
    }

    public String getModeViewName() {
        return modeViewName;
    }

    public void setModeViewPos(int modeViewPos) {
        this.modeViewPos = modeViewPos;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPosValue(int posValue) {
        this.posValue = posValue;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setPosValue2(int posValue2) {
        this.posValue2 = posValue2;
    }

    public void setModeViewName(String modeViewName) {
        this.modeViewName = modeViewName;
    }

    /**
     * Sum of the sent and remaining counts, computed on each call rather than stored: 12 sent and
     * 8 remaining gives 20.
     */
    public int getTotalMessages() {
        return sentMessage + remainingMessages;
    }

    public int getChekLoadData() {
        return chekLoadData;
    }

    public void setChekLoadData(int chekLoadData) {
        this.chekLoadData = chekLoadData;
    }

    public String getCheckAllDay() {
        return checkAllDay;
    }

    public void setCheckAllDay(String checkAllDay) {
        this.checkAllDay = checkAllDay;
    }

    public int getCircularId() {
        return circularId;
    }

    public void setCircularId(int circularId) {
        this.circularId = circularId;
    }
}
