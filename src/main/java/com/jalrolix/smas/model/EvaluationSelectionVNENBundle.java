/*
 * Holds one selection of class, VNEN evaluation aspect, semester, subject, evaluation type and
 * month, with lock and exemption flags, so it can be copied, compared and passed between Android
 * components as a Parcelable. Ids and positions start at -1 and strings start empty, except
 * evaluationTypeDesc, which stays null until set. The copy constructor gives a caller an editable
 * copy while the old selection is kept, and hasChanged compares the two by ids and the all-year
 * flag only. writeToParcel and the Parcel constructor must keep the same field order, because
 * values are read back by position.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationSelectionVNENBundle implements Parcelable {
	/**
	 * The selected class; it may be null, and then hasChanged skips the class comparison entirely.
	 */
	private ClassObject classObject;
	private String evaluationAspectName = ""; // Tên đối tượng VNEN
	private String evaluationAspectDesc = ""; // Mô tả đối tượng VNEN
	private int evaluationAspectId = -1; // Mã đối tượng VNEN
	/**
	 * Index of the chosen aspect in its list; like the other ...Position fields it stays -1 until
	 * set, and none of the position fields take part in hasChanged.
	 */
	private int evaluationAspectPosition = -1;

	private int semesterId = -1; // Học kỳ
	private int semesterPosition = -1;
	private String semesterName = "";

	private String subjectName = "";
	private int subjectId = -1;
	private int subjectPosition = -1;
	private boolean isCommentingSubject = false; // Là môn nhận xét?

	private String evaluationTypeName = ""; // Loại kỳ đánh giá
	private String evaluationTypeCode = ""; // Định dánh VNEN
	private int evaluationTypePosition = -1;

	private boolean isLock; // type/subject is_lock in list
	/**
	 * Compared in hasChanged, whereas evaluationTypeCode and evaluationTypeName are not.
	 */
	private int evaluationType; // type in list
	
	private int monthId = -1; // Tháng/học kỳ
	private int monthPosition = -1; // Index trong danh sách Adapter Spinner
	private String monthName = "";
	
	/**
	 * Has no default, so it is null unless set; writeString and readString carry that null through
	 * the parcel unchanged.
	 */
	private String evaluationTypeDesc; // Kỳ I/ Kỳ II for HKI/HKII
	/**
	 * Compared in hasChanged, unlike the subject lock, type lock and exemption flags below it.
	 */
	private boolean isAllYear = false;
	private boolean isSubjectLock = false;
	private boolean isTypeLock = false;
	private boolean isExemption = false;
	public ClassObject getClassObject() {
		return classObject;
	}

	public void setClassObject(ClassObject classObject) {
		this.classObject = classObject;
	}

	public String getEvaluationAspectDesc() {
		return evaluationAspectDesc;
	}

	public void setEvaluationAspectDesc(String evaluationAspectDesc) {
		this.evaluationAspectDesc = evaluationAspectDesc;
	}

	public int getEvaluationAspectId() {
		return evaluationAspectId;
	}

	public void setEvaluationAspectId(int evaluationAspectId) {
		this.evaluationAspectId = evaluationAspectId;
	}

	public String getEvaluationAspectName() {
		return evaluationAspectName;
	}

	public void setEvaluationAspectName(String evaluationAspectName) {
		this.evaluationAspectName = evaluationAspectName;
	}

	public int getEvaluationAspectPosition() {
		return evaluationAspectPosition;
	}

	public void setEvaluationAspectPosition(int evaluationAspectPosition) {
		this.evaluationAspectPosition = evaluationAspectPosition;
	}

	public int getEvaluationType() {
		return evaluationType;
	}

	public void setEvaluationType(int evaluationType) {
		this.evaluationType = evaluationType;
	}

	public String getEvaluationTypeCode() {
		return evaluationTypeCode;
	}

	public void setEvaluationTypeCode(String evaluationTypeCode) {
		this.evaluationTypeCode = evaluationTypeCode;
	}

	public String getEvaluationTypeDesc() {
		return evaluationTypeDesc;
	}

	public void setEvaluationTypeDesc(String evaluationTypeDesc) {
		this.evaluationTypeDesc = evaluationTypeDesc;
	}

	public String getEvaluationTypeName() {
		return evaluationTypeName;
	}

	public void setEvaluationTypeName(String evaluationTypeName) {
		this.evaluationTypeName = evaluationTypeName;
	}

	public int getEvaluationTypePosition() {
		return evaluationTypePosition;
	}

	public void setEvaluationTypePosition(int evaluationTypePosition) {
		this.evaluationTypePosition = evaluationTypePosition;
	}

	public int getMonthId() {
		return monthId;
	}

	public void setMonthId(int monthId) {
		this.monthId = monthId;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public int getMonthPosition() {
		return monthPosition;
	}

	public void setMonthPosition(int monthPosition) {
		this.monthPosition = monthPosition;
	}

	public int getSemesterId() {
		return semesterId;
	}

	public void setSemesterId(int semesterId) {
		this.semesterId = semesterId;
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

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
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

	public boolean isAllYear() {
		return isAllYear;
	}

	public void setAllYear(boolean isAllYear) {
		this.isAllYear = isAllYear;
	}

	public boolean isCommentingSubject() {
		return isCommentingSubject;
	}

	public void setCommentingSubject(boolean isCommentingSubject) {
		this.isCommentingSubject = isCommentingSubject;
	}

	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public boolean isSubjectLock() {
		return isSubjectLock;
	}

	public void setSubjectLock(boolean isSubjectLock) {
		this.isSubjectLock = isSubjectLock;
	}

	public boolean isTypeLock() {
		return isTypeLock;
	}

	public void setTypeLock(boolean isTypeLock) {
		this.isTypeLock = isTypeLock;
	}
	

	public boolean isExemption() {
		return isExemption;
	}

	public void setExemption(boolean isExemption) {
		this.isExemption = isExemption;
	}

	/**
	 * Leaves every field at its declared default: -1 for ids and positions, empty strings, false
	 * flags.
	 */
	public EvaluationSelectionVNENBundle() {
		super();
	}

	/**
	 * Sets only the class; every other selection keeps its default.
	 */
	public EvaluationSelectionVNENBundle(ClassObject classObject) {
		super();
		this.classObject = classObject;
	}

	/**
	 * Sets every field in one call; the parameter order differs from the field order (monthName
	 * comes before monthPosition here), so callers must match arguments by name, not by field
	 * declaration order.
	 */
	public EvaluationSelectionVNENBundle(ClassObject classObject,
			String evaluationAspectName, String evaluationAspectDesc,
			int evaluationAspectId, int evaluationAspectPosition,
			int semesterId, int semesterPosition, String semesterName,
			String subjectName, int subjectId, int subjectPosition,
			boolean isCommentingSubject, String evaluationTypeName,
			String evaluationTypeCode, int evaluationTypePosition,
			boolean isLock, int evaluationType, int monthId,
			String monthName, int monthPosition,
			String evaluationTypeDesc, boolean isAllYear,
			boolean isSubjectLock, boolean isTypeLock, boolean isExemption) {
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
		this.isCommentingSubject = isCommentingSubject;
		this.evaluationTypeName = evaluationTypeName;
		this.evaluationTypeCode = evaluationTypeCode;
		this.evaluationTypePosition = evaluationTypePosition;
		this.isLock = isLock;
		this.evaluationType = evaluationType;
		this.monthId = monthId;
		this.monthName = monthName;
		this.monthPosition = monthPosition;
		this.evaluationTypeDesc = evaluationTypeDesc;
		this.isAllYear = isAllYear;
		this.isSubjectLock = isSubjectLock;
		this.isTypeLock = isTypeLock;
		this.isExemption = isExemption;
	}

	/**
	 * Copies each field from selBundle, which must be non-null; the ClassObject reference and the
	 * immutable strings are shared, so setters on the copy leave selBundle alone but changes made
	 * inside the shared ClassObject show in both.
	 */
	public EvaluationSelectionVNENBundle(
			EvaluationSelectionVNENBundle selBundle) {
		this.classObject = selBundle.classObject;

		this.evaluationAspectName = selBundle.evaluationAspectName;
		this.evaluationAspectDesc = selBundle.evaluationAspectDesc;
		this.evaluationAspectId = selBundle.evaluationAspectId;
		this.evaluationAspectPosition = selBundle.evaluationAspectPosition;

		this.semesterId = selBundle.semesterId;
		this.semesterPosition = selBundle.semesterPosition;
		this.semesterName = selBundle.semesterName;

		this.subjectName = selBundle.subjectName;
		this.subjectId = selBundle.subjectId;
		this.subjectPosition = selBundle.subjectPosition;

		this.isCommentingSubject = selBundle.isCommentingSubject;
		this.evaluationTypeName = selBundle.evaluationTypeName;
		this.evaluationTypeCode = selBundle.evaluationTypeCode;
		this.evaluationTypePosition = selBundle.evaluationTypePosition;

		this.isLock = selBundle.isLock;
		this.evaluationType = selBundle.evaluationType;

		this.monthId = selBundle.monthId;
		this.monthName = selBundle.monthName;
		this.monthPosition = selBundle.monthPosition;

		this.evaluationTypeDesc = selBundle.evaluationTypeDesc;
		this.isAllYear = selBundle.isAllYear;
		this.isSubjectLock = selBundle.isSubjectLock;
		this.isTypeLock = selBundle.isTypeLock;
		this.isExemption = selBundle.isExemption;
	}

	// Kiểm tra xem có đổi Lớp, đối tượng VNEN, học kỳ, môn, tháng, loại đánh giá hoặc cả năm
	public boolean hasChanged(EvaluationSelectionVNENBundle bundle) {
		// The class comparison runs only when this bundle has a class, and then the argument's
		// class must also be non-null, since getClassId is called on it.
		if (this.classObject != null) {
			if (this.classObject.getClassId() != bundle.getClassObject()
					.getClassId()) {
				return true;
			}
		}
		// Otherwise a change means a different aspect, semester, subject, month, evaluation type
		// or all-year flag; names, positions, type code and the lock and exemption flags are
		// ignored. Example: two bundles with subjectId 5 that differ only in subjectPosition (2
		// versus 3) return false.
		return this.evaluationAspectId != bundle.evaluationAspectId ||
				this.semesterId != bundle.semesterId ||
				this.subjectId != bundle.subjectId ||
				this.monthId != bundle.monthId ||
				this.evaluationType != bundle.evaluationType ||
				this.isAllYear != bundle.isAllYear;
	}

	@Override
	public int describeContents() {
		// 0 signals that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of writes here is the wire format: the Parcel constructor reads the same
		// fields in the same order, so adding or moving a field means changing both places
		// together.
		dest.writeParcelable(this.classObject, flags);
		dest.writeString(this.evaluationAspectName);
		dest.writeString(this.evaluationAspectDesc);
		dest.writeInt(this.evaluationAspectId);
		dest.writeInt(this.evaluationAspectPosition);
		dest.writeInt(this.semesterId);
		dest.writeInt(this.semesterPosition);
		dest.writeString(this.semesterName);
		dest.writeString(this.subjectName);
		dest.writeInt(this.subjectId);
		dest.writeInt(this.subjectPosition);
		// Booleans are written as a single byte, 1 for true and 0 for false, because this method
		// writes every flag through writeByte.
		dest.writeByte((byte) (this.isCommentingSubject ? 1 : 0));
		dest.writeString(this.evaluationTypeName);
		dest.writeString(this.evaluationTypeCode);
		dest.writeInt(this.evaluationTypePosition);
		dest.writeByte((byte) (this.isLock ? 1 : 0));
		dest.writeInt(this.evaluationType);
		dest.writeInt(this.monthId);
		dest.writeString(this.monthName);
		dest.writeInt(this.monthPosition);
		dest.writeString(this.evaluationTypeDesc);
		dest.writeByte((byte) (this.isAllYear ? 1 : 0));
		dest.writeByte((byte) (this.isSubjectLock ? 1 : 0));
		dest.writeByte((byte) (this.isTypeLock ? 1 : 0));
		dest.writeByte((byte) (this.isExemption ? 1 : 0));
	}

	protected EvaluationSelectionVNENBundle(Parcel in) {
		// Uses ClassObject's class loader so the nested Parcelable can be recreated; a null
		// written for classObject comes back as null.
		this.classObject = in.readParcelable(ClassObject.class
				.getClassLoader());
		this.evaluationAspectName = in.readString();
		this.evaluationAspectDesc = in.readString();
		this.evaluationAspectId = in.readInt();
		this.evaluationAspectPosition = in.readInt();
		this.semesterId = in.readInt();
		this.semesterPosition = in.readInt();
		this.semesterName = in.readString();
		this.subjectName = in.readString();
		this.subjectId = in.readInt();
		this.subjectPosition = in.readInt();
		// Reverses the byte encoding used by writeToParcel: any non-zero byte reads as true.
		this.isCommentingSubject = in.readByte() != 0;
		this.evaluationTypeName = in.readString();
		this.evaluationTypeCode = in.readString();
		this.evaluationTypePosition = in.readInt();
		this.isLock = in.readByte() != 0;
		this.evaluationType = in.readInt();
		this.monthId = in.readInt();
		this.monthName = in.readString();
		this.monthPosition = in.readInt();
		this.evaluationTypeDesc = in.readString();
		this.isAllYear = in.readByte() != 0;
		this.isSubjectLock = in.readByte() != 0;
		this.isTypeLock = in.readByte() != 0;
		this.isExemption = in.readByte() != 0;
	}

	/**
	 * Android looks up this static field to rebuild bundles from a Parcel; createFromParcel
	 * delegates to the protected Parcel constructor and newArray allocates an empty array of the
	 * requested size.
	 */
	public static final Creator<EvaluationSelectionVNENBundle> CREATOR = new Creator<EvaluationSelectionVNENBundle>() {
		@Override
		public EvaluationSelectionVNENBundle createFromParcel(Parcel source) {
			return new EvaluationSelectionVNENBundle(source);
		}

		@Override
		public EvaluationSelectionVNENBundle[] newArray(int size) {
			return new EvaluationSelectionVNENBundle[size];
		}
	};

	/**
	 * Returns the same CREATOR instance held in the static field.
	 */
	public static Creator<EvaluationSelectionVNENBundle> getCREATOR() {
		return CREATOR;
	}
}
