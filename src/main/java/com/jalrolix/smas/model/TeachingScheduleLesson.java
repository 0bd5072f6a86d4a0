/*
 * Holds one lesson row of a teaching schedule as Gson maps it from JSON, and groups its flat
 * fields into four value objects: class, subject, program lesson and teaching aid. Each group
 * getter returns null when that group's number is 0 and its text is null or empty. Each group
 * setter, given null, writes back exactly those empty values, so a cleared group reads as null
 * again. validateInput builds on those getters to rate how complete the row is. The class also
 * implements Parcelable by hand, in a field order different from the Parceler wrapper's, so each
 * path must keep its own read and write in step.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class TeachingScheduleLesson implements Parcelable {
    /**
     * Values for classifyUtensil; setTeachingAid(null) writes 1, the same value as
     * UTENSIL_AVAILABLE.
     */
    public static final int UTENSIL_AVAILABLE = 1;
    public static final int UTENSIL_SELF_MADE = 2;
    /**
     * Both status values are nonzero, so a new lesson's status of 0 matches neither.
     */
    public static final int STATUS_TEACHING_COMPENSATION = 1;
    public static final int STATUS_OFF_FROM_TEACHING = 2;
    //Thu tu tiet trong lich bao giang
    @SerializedName("lesson")
    private int lesson;
    //Ma tiet trong phan phoi chuong trinh
    @SerializedName("distribute_program")
    private int distributeProgram;
    //Ma lop
    @SerializedName("class_id")
    private int classId;
    // Ten lop.
    @SerializedName("class_name")
    private String className;
    //Ma mon hoc
    @SerializedName("subject_id")
    private int subjectId;
    /**
     * Copied into and out of TeachingScheduleSubject together with subjectId and subjectName, but
     * it plays no part in whether getSubject returns null.
     */
    @SerializedName("assign_subject_id")
    private int assignSubjectId;
    @SerializedName("subject_name")
    private String subjectName;
    //Ten bai giang
    @SerializedName("lesson_name")
    private String lessonName;
    //Ten do dung giang day
    @SerializedName("teaching_utensil")
    private String teachingUtensil;
    //So luong do dung
    @SerializedName("number_utensil")
    private int numberUtensil;
    //Loai do dung: 1: do dung da co: 2:do dung tu lam
    @SerializedName("classify_utensil")
    private int classifyUtensil;
    // Trang thai tiet hoc: 1: day bu: 2: nghi day
    @SerializedName("status")
    private int status;
    // Ma lich bao giang.
    @SerializedName("teaching_schedule_id")
    private long teachingScheduleId;
    /**
     * Compared by equals, but not part of any group getter.
     */
    @SerializedName("section_id")
    private int sectionId;
    // Ngay trong thoi khoa bieu
    @SerializedName("schedule_date")
    private String scheduleDate;
    /**
     * Like scheduleDate and teachingScheduleId, this is copied and parceled but ignored by equals.
     */
    @SerializedName("subject_order")
    private String subjectOrder;

    /**
     * Used by the Parceler wrapper, which creates an empty lesson and then sets each field by
     * name.
     */
    public TeachingScheduleLesson() {

    }

    /**
     * Reads the 16 fields in exactly the order writeToParcel writes them; a change to either
     * method must be made to the other.
     */
    protected TeachingScheduleLesson(android.os.Parcel in) {
        lesson = in.readInt();
        distributeProgram = in.readInt();
        classId = in.readInt();
        className = in.readString();
        subjectId = in.readInt();
        assignSubjectId = in.readInt();
        subjectName = in.readString();
        lessonName = in.readString();
        teachingUtensil = in.readString();
        numberUtensil = in.readInt();
        classifyUtensil = in.readInt();
        status = in.readInt();
        teachingScheduleId = in.readLong();
        sectionId = in.readInt();
        scheduleDate = in.readString();
        subjectOrder = in.readString();
    }

    /**
     * Copies field by field; strings are shared references, and String is immutable, so later
     * setter calls on the copy do not change the source.
     */
    public TeachingScheduleLesson(TeachingScheduleLesson teachingScheduleLesson) {
        this.lesson = teachingScheduleLesson.lesson;
        this.distributeProgram = teachingScheduleLesson.distributeProgram;
        this.classId = teachingScheduleLesson.classId;
        this.className = teachingScheduleLesson.className;
        this.subjectId = teachingScheduleLesson.subjectId;
        this.assignSubjectId = teachingScheduleLesson.assignSubjectId;
        this.subjectName = teachingScheduleLesson.subjectName;
        this.lessonName = teachingScheduleLesson.lessonName;
        this.teachingUtensil = teachingScheduleLesson.teachingUtensil;
        this.numberUtensil = teachingScheduleLesson.numberUtensil;
        this.classifyUtensil = teachingScheduleLesson.classifyUtensil;
        this.status = teachingScheduleLesson.status;
        this.teachingScheduleId = teachingScheduleLesson.teachingScheduleId;
        this.sectionId = teachingScheduleLesson.sectionId;
        this.scheduleDate = teachingScheduleLesson.scheduleDate;
        this.subjectOrder = teachingScheduleLesson.subjectOrder;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(lesson);
        dest.writeInt(distributeProgram);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeInt(subjectId);
        dest.writeInt(assignSubjectId);
        dest.writeString(subjectName);
        dest.writeString(lessonName);
        dest.writeString(teachingUtensil);
        dest.writeInt(numberUtensil);
        dest.writeInt(classifyUtensil);
        dest.writeInt(status);
        dest.writeLong(teachingScheduleId);
        dest.writeInt(sectionId);
        dest.writeString(scheduleDate);
        dest.writeString(subjectOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Compares the nine int fields and four text fields, treating null text as equal to empty
     * text; teachingScheduleId, scheduleDate and subjectOrder are not compared. For example, a
     * lesson with className null equals one with className "" if everything else matches. This
     * overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is TeachingScheduleLesson, and a null argument throws NullPointerException.
     */
    public boolean equals(TeachingScheduleLesson teachingScheduleLesson) {
        // null text fields compare as empty strings
        String thisClassName = className == null ? "" : className;
        String otherClassName = teachingScheduleLesson.className == null ? "" : teachingScheduleLesson.className;
        String thisSubjectName = subjectName == null ? "" : subjectName;
        String otherSubjectName = teachingScheduleLesson.subjectName == null ? "" : teachingScheduleLesson.subjectName;
        String thisLessonName = lessonName == null ? "" : lessonName;
        String otherLessonName = teachingScheduleLesson.lessonName == null ? "" : teachingScheduleLesson.lessonName;
        String thisTeachingUtensil = teachingUtensil == null ? "" : teachingUtensil;
        String otherTeachingUtensil = teachingScheduleLesson.teachingUtensil == null ? "" : teachingScheduleLesson.teachingUtensil;

        return this.lesson == teachingScheduleLesson.lesson &&
                this.distributeProgram == teachingScheduleLesson.distributeProgram &&
                this.classId == teachingScheduleLesson.classId &&
                this.subjectId == teachingScheduleLesson.subjectId &&
                this.assignSubjectId == teachingScheduleLesson.assignSubjectId &&
                this.numberUtensil == teachingScheduleLesson.numberUtensil &&
                this.classifyUtensil == teachingScheduleLesson.classifyUtensil &&
                this.status == teachingScheduleLesson.status &&
                this.sectionId == teachingScheduleLesson.sectionId &&
                thisClassName.equals(otherClassName) &&
                thisSubjectName.equals(otherSubjectName) &&
                thisLessonName.equals(otherLessonName) &&
                thisTeachingUtensil.equals(otherTeachingUtensil);
    }

    public int getAssignSubjectId() {
        return assignSubjectId;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassifyUtensil() {
        return classifyUtensil;
    }

    /**
     * Returns null only when distributeProgram is 0 and lessonName is null or empty; program 5
     * with an empty name still yields DistributeLesson(5, "").
     */
    public DistributeLesson getDistributeLesson() {
        if (distributeProgram == 0 && (lessonName == null || lessonName.isEmpty())) {
            return null;
        } else {
            return new DistributeLesson(distributeProgram, lessonName);
        }

    }

    public int getDistributeProgram() {
        return distributeProgram;
    }

    public int getLesson() {
        return lesson;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getNumberUtensil() {
        return numberUtensil;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same rule as getDistributeLesson, applied to subjectId and subjectName; assignSubjectId is
     * passed along but does not decide null, so id 0, name "" and assignSubjectId 7 still returns
     * null.
     */
    public TeachingScheduleSubject getSubject() {
        if (subjectId == 0 && (subjectName == null || subjectName.isEmpty())) {
            return null;
        } else {
            return new TeachingScheduleSubject(subjectId, subjectName, assignSubjectId);
        }

    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectOrder() {
        return subjectOrder;
    }

    /**
     * Null when the name is null or empty and the quantity is 0; classifyUtensil does not count,
     * so the 1 left by setTeachingAid(null) still reads as no aid.
     */
    public TeachingAid getTeachingAid() {
        if ((teachingUtensil == null || teachingUtensil.isEmpty()) && numberUtensil == 0) {
            return null;
        } else {
            return new TeachingAid(teachingUtensil, numberUtensil, classifyUtensil);
        }

    }

    public long getTeachingScheduleId() {
        return teachingScheduleId;
    }

    public String getTeachingUtensil() {
        return teachingUtensil;
    }

    /**
     * Null when classId is 0 and className is null or empty; note that ClassObject takes the name
     * before the id.
     */
    public ClassObject getmClass() {
        if (classId == 0 && (className == null || className.isEmpty())) {
            return null;

        } else {
            return new ClassObject(className, classId);
        }

    }

    public void setAssignSubjectId(int assignSubjectId) {
        this.assignSubjectId = assignSubjectId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassifyUtensil(int classifyUtensil) {
        this.classifyUtensil = classifyUtensil;
    }

    /**
     * Null clears the pair to 0 and "", which getDistributeLesson then reads back as null.
     */
    public void setDistributeLesson(DistributeLesson distributeLesson) {
        if (distributeLesson != null) {
            this.distributeProgram = distributeLesson.getDistributeLessonNumber();
            this.lessonName = distributeLesson.getDistributeLessonName();
        } else {
            this.distributeProgram = 0;
            this.lessonName = "";
        }

    }

    public void setDistributeProgram(int distributeProgram) {
        this.distributeProgram = distributeProgram;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setNumberUtensil(int numberUtensil) {
        this.numberUtensil = numberUtensil;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null clears all three subject fields to 0 or "", so getSubject then returns null.
     */
    public void setSubject(TeachingScheduleSubject subjectName) {
        if (subjectName != null) {
            this.subjectId = subjectName.getSubjectId();
            this.subjectName = subjectName.getSubjectName();
            this.assignSubjectId = subjectName.getAssignSubjectId();
        } else {
            this.subjectId = 0;
            this.subjectName = "";
            this.assignSubjectId = 0;
        }

    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectOrder(String subjectOrder) {
        this.subjectOrder = subjectOrder;
    }

    /**
     * Null clears name and quantity and sets classifyUtensil to 1, the UTENSIL_AVAILABLE value;
     * getTeachingAid then returns null.
     */
    public void setTeachingAid(TeachingAid teachingAid) {
        if (teachingAid != null) {
            this.teachingUtensil = teachingAid.getName();
            this.numberUtensil = teachingAid.getQuantity();
            this.classifyUtensil = teachingAid.getClassify();
        } else {
            this.teachingUtensil = "";
            this.numberUtensil = 0;
            this.classifyUtensil = 1;
        }

    }

    public void setTeachingScheduleId(long teachingScheduleId) {
        this.teachingScheduleId = teachingScheduleId;
    }

    public void setTeachingUtensil(String teachingUtensil) {
        this.teachingUtensil = teachingUtensil;
    }

    /**
     * The class id is narrowed to int by the cast; null clears the pair to 0 and "", so getmClass
     * then returns null.
     */
    public void setmClass(ClassObject mClass) {
        if (mClass != null) {
            this.classId = (int) mClass.getClassId();
            this.className = mClass.getClassName();
        } else {
            this.classId = 0;
            this.className = "";
        }

    }

    /**
     * Kiem tra su toan ven cua model nay. 0: chua nhap, 1: nhap xong, -1: thieu thong tin
     */
    public int validateInput() {
        // 0 only when all four groups are empty; a teaching aid alone is enough to leave this
        // state.
        if (getmClass() == null && getSubject() == null && getDistributeLesson() == null && getTeachingAid() == null)
            return 0;
        // 1 needs class, subject and program lesson, while the teaching aid is optional. Anything
        // in between gives -1, for example class and subject set but distributeProgram 0 with no
        // lesson name, or only an aid.
        if (getmClass() != null && getSubject() != null && getDistributeLesson() != null)
            return 1;
        return -1;
    }

    /**
     * Rebuilds through the protected Parcel constructor, used when the lesson itself, not the
     * Parceler wrapper, is put in a Parcel.
     */
    public static final Creator<TeachingScheduleLesson> CREATOR = new Creator<TeachingScheduleLesson>() {
        @Override
        public TeachingScheduleLesson createFromParcel(android.os.Parcel in) {
            return new TeachingScheduleLesson(in);
        }

        @Override
        public TeachingScheduleLesson[] newArray(int size) {
            return new TeachingScheduleLesson[size];
        }
    };
}
