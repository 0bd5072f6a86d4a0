/*
 * Carries a selection of class, evaluation aspect, semester, subject, evaluation type and lock
 * state, and can be passed between Android components as a Parcelable. For most choices it keeps
 * an id or code, a display name and a list position. writeToParcel and the private Parcel
 * constructor work as a pair: they write and read the same seventeen values in the same order, and
 * CREATOR passes Parcel data to that constructor.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationSelectionBundle implements Parcelable{
    private ClassObject classObject;
    private String evaluationAspectName;
    private String evaluationAspectDesc;
    private int evaluationAspectId;
    private int evaluationAspectPosition;
    private int semesterId;
    private int semesterPosition;
    private String semesterName;
    private String subjectName;
    private int subjectId;
    private int subjectPosition;
    private String evaluationTypeName;
    private String evaluationTypeCode;
    private int evaluationTypePosition;
    /**
     * isLock has no explicit default, so it starts false; it travels through the Parcel as an int.
     */
    private boolean isLock;

    /**
     * The no-arg constructor does not set evaluationType or evaluationTypeDesc, so they start as 0
     * and null, unlike the -1 and "" defaults of the other fields.
     */
    private int evaluationType;
    private String evaluationTypeDesc;

    /**
     * Sets every id and position to -1, which lies outside any list index range, and every name,
     * description and code to "". classObject stays null and isLock stays false.
     */
    public EvaluationSelectionBundle(){
        this.evaluationAspectName = "";
        this.evaluationAspectDesc = "";
        this.evaluationAspectId = -1;
        this.evaluationAspectPosition = -1;
        this.semesterId = -1;
        this.semesterPosition = -1;
        this.semesterName = "";
        this.subjectName = "";
        this.subjectId = -1;
        this.subjectPosition = -1;
        this.evaluationTypeName = "";
        this.evaluationTypeCode = "";
        this.evaluationTypePosition = -1;
    }

    /**
     * Takes all seventeen values in the order the fields are declared and stores the references as
     * given, so null strings stay null rather than becoming "".
     */
    public EvaluationSelectionBundle(ClassObject classObject, String evaluationAspectName, String evaluationAspectDesc, int evaluationAspectId, int evaluationAspectPosition, int semesterId, int semesterPosition, String semesterName, String subjectName, int subjectId, int subjectPosition, String evaluationTypeName, String evaluationTypeCode, int evaluationTypePosition, boolean isLock, int evaluationType, String evaluationTypeDesc) {
        this.classObject = classObject;
        this.evaluationAspectName = evaluationAspectName;
        this.evaluationAspectDesc = evaluationAspectDesc;
        this.evaluationAspectId = evaluationAspectId;
        this.evaluationAspectPosition = evaluationAspectPosition;
        this.semesterId = semesterId;
        this.semesterPosition = semesterPosition;
        this.semesterName = semesterName;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.subjectPosition = subjectPosition;
        this.evaluationTypeName = evaluationTypeName;
        this.evaluationTypeCode = evaluationTypeCode;
        this.evaluationTypePosition = evaluationTypePosition;
        this.isLock = isLock;
        this.evaluationType = evaluationType;
        this.evaluationTypeDesc = evaluationTypeDesc;
    }

    /**
     * Rebuilds a bundle from a Parcel. The defaults set first repeat those of the no-arg
     * constructor, and the reads below then replace each of them.
     */
    private EvaluationSelectionBundle(Parcel in) {
        this.evaluationAspectName = "";
        this.evaluationAspectDesc = "";
        this.evaluationAspectId = -1;
        this.evaluationAspectPosition = -1;
        this.semesterId = -1;
        this.semesterPosition = -1;
        this.semesterName = "";
        this.subjectName = "";
        this.subjectId = -1;
        this.subjectPosition = -1;
        this.evaluationTypeName = "";
        this.evaluationTypeCode = "";
        this.evaluationTypePosition = -1;
        // The reads must follow exactly the order of writeToParcel, because a Parcel is read in
        // sequence with no field names. Reading semesterId before evaluationAspectPosition, for
        // example, would silently swap the two values. The class loader of ClassObject is passed
        // so the nested Parcelable can be created.
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        evaluationAspectName = in.readString();
        evaluationAspectDesc = in.readString();
        evaluationAspectId = in.readInt();
        evaluationAspectPosition = in.readInt();
        semesterId = in.readInt();
        semesterPosition = in.readInt();
        semesterName = in.readString();
        subjectName = in.readString();
        subjectId = in.readInt();
        subjectPosition = in.readInt();
        evaluationTypeName = in.readString();
        evaluationTypeCode = in.readString();
        evaluationTypePosition = in.readInt();
        // The boolean was written as 1 or 0, and any nonzero int reads back as true.
        isLock = in.readInt() != 0;
        evaluationType = in.readInt();
        evaluationTypeDesc = in.readString();
    }

    /**
     * The Parcelable contract requires this object: createFromParcel hands off to the private
     * constructor, and newArray returns a typed array of the requested size with every slot null.
     */
    public static final Creator<EvaluationSelectionBundle> CREATOR = new Creator<EvaluationSelectionBundle>() {
        @Override
        public EvaluationSelectionBundle createFromParcel(Parcel in) {
            return new EvaluationSelectionBundle(in);
        }

        @Override
        public EvaluationSelectionBundle[] newArray(int size) {
            return new EvaluationSelectionBundle[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Creator<EvaluationSelectionBundle> getCREATOR() {
        return CREATOR;
    }

    public ClassObject getClassObject() {
        return classObject;
    }

    public String getEvaluationAspectDesc() {
        return evaluationAspectDesc;
    }

    public int getEvaluationAspectId() {
        return evaluationAspectId;
    }

    public String getEvaluationAspectName() {
        return evaluationAspectName;
    }

    public int getEvaluationAspectPosition() {
        return evaluationAspectPosition;
    }

    public int getEvaluationType() {
        return evaluationType;
    }

    public String getEvaluationTypeCode() {
        return evaluationTypeCode;
    }

    public String getEvaluationTypeDesc() {
        return evaluationTypeDesc;
    }

    public String getEvaluationTypeName() {
        return evaluationTypeName;
    }

    public int getEvaluationTypePosition() {
        return evaluationTypePosition;
    }

    public int getSemesterId() {
        return semesterId;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public int getSemesterPosition() {
        return semesterPosition;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSubjectPosition() {
        return subjectPosition;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setEvaluationAspectDesc(String evaluationAspectDesc) {
        this.evaluationAspectDesc = evaluationAspectDesc;
    }

    public void setEvaluationAspectId(int evaluationAspectId) {
        this.evaluationAspectId = evaluationAspectId;
    }

    public void setEvaluationAspectName(String evaluationAspectName) {
        this.evaluationAspectName = evaluationAspectName;
    }

    public void setEvaluationAspectPosition(int evaluationAspectPosition) {
        this.evaluationAspectPosition = evaluationAspectPosition;
    }

    public void setEvaluationType(int evaluationType) {
        this.evaluationType = evaluationType;
    }

    public void setEvaluationTypeCode(String evaluationTypeCode) {
        this.evaluationTypeCode = evaluationTypeCode;
    }

    public void setEvaluationTypeDesc(String evaluationTypeDesc) {
        this.evaluationTypeDesc = evaluationTypeDesc;
    }

    public void setEvaluationTypeName(String evaluationTypeName) {
        this.evaluationTypeName = evaluationTypeName;
    }

    public void setEvaluationTypePosition(int evaluationTypePosition) {
        this.evaluationTypePosition = evaluationTypePosition;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public void setSemesterPosition(int semesterPosition) {
        this.semesterPosition = semesterPosition;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectPosition(int subjectPosition) {
        this.subjectPosition = subjectPosition;
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested ClassObject is written under the same conditions as
        // this bundle; a null classObject is written as null and reads back as null.
        dest.writeParcelable(classObject, flags);
        dest.writeString(evaluationAspectName);
        dest.writeString(evaluationAspectDesc);
        dest.writeInt(evaluationAspectId);
        dest.writeInt(evaluationAspectPosition);
        dest.writeInt(semesterId);
        dest.writeInt(semesterPosition);
        dest.writeString(semesterName);
        dest.writeString(subjectName);
        dest.writeInt(subjectId);
        dest.writeInt(subjectPosition);
        dest.writeString(evaluationTypeName);
        dest.writeString(evaluationTypeCode);
        dest.writeInt(evaluationTypePosition);
        // Stored as 1 or 0, to match the readInt() != 0 check in the Parcel constructor.
        dest.writeInt(this.isLock ? 1 : 0);
        dest.writeInt(evaluationType);
        dest.writeString(evaluationTypeDesc);
    }
}
