/*
 * Carries a class together with the chosen semester, subject and score column, each as a name, id
 * and position, plus a second set of semester values and two flags. This lets the whole selection
 * be passed between Android components as one Parcelable. An instance can be filled by the setters
 * or the full constructor, or rebuilt from a Parcel by CREATOR. writeToParcel and the Parcel
 * constructor move every field in one fixed order, so the two must always change together.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreListChooseEnterScoreBundle implements Parcelable {
    /**
     * Set only by the full constructor, the Parcel constructor or the method named ClassItem; it
     * stays null after the no-arg constructor.
     */
    private ClassItem classObject;

    /**
     * semesterName and subjectName start as empty strings, while the other names and the ids start
     * as null.
     */
    private String semesterName = "";
    private String semesterId;
    /**
     * Each position stays -1 until a setter or constructor supplies another value.
     */
    private int semesterPosition = -1;
    private String oldSemesterName;
    private String oldSemesterId;
    private int oldSemesterPosition = -1;
    private String subjectName = "";
    private String subjectId;
    private int subjectPosition = -1;
    private String columnScoreName;
    private String columnScoreId;
    private int columnScorePosition = -1;
    private boolean isLockColumnScore;
    private boolean isAllYear = false;

    public ScoreListChooseEnterScoreBundle() {
    }

    /**
     * Assigns classObject and returns nothing; despite the type-like name it is an ordinary
     * method, not a constructor, and getClassObject reads the value back.
     */
    public void ClassItem(ClassItem classObject) {
        this.classObject = classObject;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public int getSemesterPosition() {
        return semesterPosition;
    }

    public void setSemesterPosition(int semesterPosition) {
        this.semesterPosition = semesterPosition;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubjectPosition() {
        return subjectPosition;
    }

    public void setSubjectPosition(int subjectPosition) {
        this.subjectPosition = subjectPosition;
    }

    public String getColumnScoreName() {
        return columnScoreName;
    }

    public void setColumnScoreName(String columnScoreName) {
        this.columnScoreName = columnScoreName;
    }

    public int getColumnScorePosition() {
        return columnScorePosition;
    }

    public void setColumnScorePosition(int columnScorePosition) {
        this.columnScorePosition = columnScorePosition;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getColumnScoreId() {
        return columnScoreId;
    }

    public void setColumnScoreId(String columnScoreId) {
        this.columnScoreId = columnScoreId;
    }

    public String getOldSemesterName() {
        return oldSemesterName;
    }

    public void setOldSemesterName(String oldSemesterName) {
        this.oldSemesterName = oldSemesterName;
    }

    public String getOldSemesterId() {
        return oldSemesterId;
    }

    public void setOldSemesterId(String oldSemesterId) {
        this.oldSemesterId = oldSemesterId;
    }

    public int getOldSemesterPosition() {
        return oldSemesterPosition;
    }

    public void setOldSemesterPosition(int oldSemesterPosition) {
        this.oldSemesterPosition = oldSemesterPosition;
    }

    public boolean isLockColumnScore() {
        return isLockColumnScore;
    }

    public void setLockColumnScore(boolean lockColumnScore) {
        isLockColumnScore = lockColumnScore;
    }

    public boolean isAllYear() {
        return isAllYear;
    }

    public void setAllYear(boolean allYear) {
        isAllYear = allYear;
    }

    /**
     * Copies every argument as given, with no checks, so null names passed here replace the
     * empty-string defaults; is_allyear sets isAllYear.
     */
    public ScoreListChooseEnterScoreBundle(ClassItem classObject, String semesterName, String semesterId, int semesterPosition, String oldSemesterName, String oldSemesterId, int oldSemesterPosition, String subjectName, String subjectId, int subjectPosition, String columnScoreName, String columnScoreId, int columnScorePosition, boolean isLockColumnScore, boolean is_allyear) {
        this.classObject = classObject;

        this.semesterName = semesterName;
        this.semesterId = semesterId;
        this.semesterPosition = semesterPosition;
        this.oldSemesterName = oldSemesterName;
        this.oldSemesterId = oldSemesterId;
        this.oldSemesterPosition = oldSemesterPosition;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.subjectPosition = subjectPosition;
        this.columnScoreName = columnScoreName;
        this.columnScoreId = columnScoreId;
        this.columnScorePosition = columnScorePosition;
        this.isLockColumnScore = isLockColumnScore;
        this.isAllYear = is_allyear;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Moving, adding or removing a
     * read without the matching write shifts every later value.
     */
    protected ScoreListChooseEnterScoreBundle(Parcel in) {
        // readParcelable needs a class loader to create the ClassItem, and the loader of this
        // class is used. A null classObject written by writeParcelable reads back as null.
        classObject = in.readParcelable(getClass().getClassLoader());

        semesterName = in.readString();
        semesterId = in.readString();
        semesterPosition = in.readInt();
        oldSemesterName = in.readString();
        oldSemesterId = in.readString();
        oldSemesterPosition = in.readInt();
        subjectName = in.readString();
        subjectId = in.readString();
        subjectPosition = in.readInt();
        columnScoreName = in.readString();
        columnScoreId = in.readString();
        columnScorePosition = in.readInt();
        // Booleans are sent as ints, 1 for true and 0 for false, and any non-zero value reads back
        // as true.
        isLockColumnScore = in.readInt() != 0;
        isAllYear = in.readInt() != 0;

    }

    /**
     * Lets Android rebuild instances from a Parcel, either one at a time or as a typed array.
     */
    public static final Creator<ScoreListChooseEnterScoreBundle> CREATOR = new Creator<ScoreListChooseEnterScoreBundle>() {
        @Override
        public ScoreListChooseEnterScoreBundle createFromParcel(Parcel in) {
            return new ScoreListChooseEnterScoreBundle(in);
        }

        @Override
        public ScoreListChooseEnterScoreBundle[] newArray(int size) {
            return new ScoreListChooseEnterScoreBundle[size];
        }
    };

    /**
     * Returns 0, declaring that the parcelled contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // classObject goes first to match the first read in the Parcel constructor; flags are
        // passed on to ClassItem's own writeToParcel.
        dest.writeParcelable(classObject, flags);

        dest.writeString(semesterName);
        dest.writeString(semesterId);
        dest.writeInt(semesterPosition);
        dest.writeString(oldSemesterName);
        dest.writeString(oldSemesterId);
        dest.writeInt(oldSemesterPosition);
        dest.writeString(subjectName);
        dest.writeString(subjectId);
        dest.writeInt(subjectPosition);
        dest.writeString(columnScoreName);
        dest.writeString(columnScoreId);
        dest.writeInt(columnScorePosition);
        dest.writeInt(isLockColumnScore ? 1 : 0);
        dest.writeInt(isAllYear ? 1 : 0);

    }

    public ClassItem getClassObject() {
        return classObject;
    }


}
