/*
 * Holds one class's data as parsed from JSON by Gson, plus extra fields the app sets itself, and
 * can be passed between Android components in two ways. The @Parcel annotation backs the
 * ClassObject$$Parcelable wrapper, which carries every field, while the class's own Parcelable
 * methods carry a subset. An instance rebuilt through CREATOR therefore has null
 * attendanceSections and the initialiser values for the rest, such as an empty monthId and 0 for
 * examId.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ClassObject implements Parcelable {

    /**
     * Used by Android for the hand-written format; it calls the Parcel constructor, not the
     * ClassObject$$Parcelable wrapper.
     */
    public static final Creator<ClassObject> CREATOR = new Creator<ClassObject>() {
        @Override
        public ClassObject createFromParcel(android.os.Parcel in) {
            return new ClassObject(in);
        }

        @Override
        public ClassObject[] newArray(int size) {
            return new ClassObject[size];
        }
    };
    @SerializedName("class_id") private long classId;
    @SerializedName("class_name") private String className;
    @SerializedName("class_total") private int classTotal;
    @SerializedName("grade_id") private int classGradeId;
    /**
     * The JSON key "section" fills sections while "sections" fills attendanceSections; the keys
     * are crossed relative to the field names, so keep them as they are when renaming.
     */
    @SerializedName("section") private List<Section> sections;
    @SerializedName("sections") private List<Section> attendanceSections;
    @SerializedName("teacher_id") private long teacherId;
    @SerializedName("teacher_name") private String teacherName;
    @SerializedName("sub_teacher_name") private String subTeacherName;
    @SerializedName("class_is_vnen") private boolean classVNEN;
    @SerializedName("check_allday")  private String checkallday;
    @SerializedName("num_male")  private int numMale;
    @SerializedName("num_female")  private int numFemale;
    @SerializedName("circulars_id")  private int circularId;
    private int modeViewId = 0;
    private long optionModeId = 0;
    private String monthId = "";
    private int weekId;
    private int periodId = 0;
    private int examId = 0;
    private int semesterId;
    private String mMonthMN = "";
    private String mDateMN = "";
    private String fromDate = "";
    private String toDate = "";
    private int modeViewPos = 0;

    /**
     * Needed by ClassObject$$Parcelable.read, which creates an empty instance and fills its fields
     * afterwards.
     */
    public ClassObject() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; classVNEN travels as a byte where any
     * non-zero value is true, and sections uses the typed-list format, so a null list comes back
     * as null.
     */
    public ClassObject(android.os.Parcel in) {
        classId = in.readLong();
        classVNEN = in.readByte() != 0;
        className = in.readString();
        classTotal = in.readInt();
        classGradeId = in.readInt();
        teacherId = in.readLong();
        teacherName = in.readString();
        subTeacherName = in.readString();
        sections = in.createTypedArrayList(Section.CREATOR);
        checkallday = in.readString();
        numMale = in.readInt();
        numFemale = in.readInt();
        circularId = in.readInt();
    }

    /**
     * Only the name and id are set; the other fields keep their defaults or initialisers, for
     * example monthId "" and attendanceSections null.
     */
    public ClassObject(String className, long classId) {
        this.className = className;
        this.classId = classId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Section> getAttendanceSections() {
        return attendanceSections;
    }

    public String getCheckallday() {
        return checkallday;
    }

    public int getCircularId() {
        return circularId;
    }

    public int getClassGradeId() {
        return classGradeId;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassTotal() {
        return classTotal;
    }

    public int getExamId() {
        return examId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getModeViewId() {
        return modeViewId;
    }

    public int getModeViewPos() {
        return modeViewPos;
    }

    public String getMonthId() {
        return monthId;
    }

    public int getNumFemale() {
        return numFemale;
    }

    public int getNumMale() {
        return numMale;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getOptionModeId() {
        return optionModeId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public List<Section> getSections() {
        return sections;
    }

    public int getSemesterId() {
        return semesterId;
    }

    public String getSubTeacherName() {
        return subTeacherName;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getToDate() {
        return toDate;
    }

    public int getWeekId() {
        return weekId;
    }

    public String getmDateMN() {
        return mDateMN;
    }

    public String getmMonthMN() {
        return mMonthMN;
    }

    public boolean isClassVNEN() {
        return classVNEN;
    }

    public void setAttendanceSections(List<Section> attendanceSections) {
        this.attendanceSections = attendanceSections;
    }

    public void setCheckallday(String checkallday) {
        this.checkallday = checkallday;
    }

    public void setCircularId(int circularId) {
        this.circularId = circularId;
    }

    public void setClassGradeId(int classGradeId) {
        this.classGradeId = classGradeId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassTotal(int classTotal) {
        this.classTotal = classTotal;
    }

    public void setClassVNEN(boolean classVNEN) {
        this.classVNEN = classVNEN;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setModeViewId(int modeViewId) {
        this.modeViewId = modeViewId;
    }

    public void setModeViewPos(int modeViewPos) {
        this.modeViewPos = modeViewPos;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public void setNumFemale(int numFemale) {
        this.numFemale = numFemale;
    }

    public void setNumMale(int numMale) {
        this.numMale = numMale;
    }

    public void setOptionModeId(long optionModeId) {
        this.optionModeId = optionModeId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public void setSubTeacherName(String subTeacherName) {
        this.subTeacherName = subTeacherName;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public void setmDateMN(String mDateMN) {
        this.mDateMN = mDateMN;
    }

    public void setmMonthMN(String mMonthMN) {
        this.mMonthMN = mMonthMN;
    }

    /**
     * Writes thirteen fields in the order the Parcel constructor reads them; attendanceSections,
     * the month and date strings and the mode, week, period, exam and semester ids are not
     * included.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(classId);
        dest.writeByte((byte) (classVNEN ? 1 : 0));
        dest.writeString(className);
        dest.writeInt(classTotal);
        dest.writeInt(classGradeId);
        dest.writeLong(teacherId);
        dest.writeString(teacherName);
        dest.writeString(subTeacherName);
        dest.writeTypedList(sections);
        dest.writeString(checkallday);
        dest.writeInt(numMale);
        dest.writeInt(numFemale);
        dest.writeInt(circularId);
    }
}
