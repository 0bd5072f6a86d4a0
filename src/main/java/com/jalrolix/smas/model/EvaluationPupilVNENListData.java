/*
 * Evaluation list for pupils as read from JSON: a lock flag, a submit flag and the pupils array.
 * The field is declared as a concrete ArrayList, so Gson builds an ArrayList for "pupils" and
 * callers can add or remove entries in place through the getter. The constructor and setters allow
 * building or updating the data after parsing.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EvaluationPupilVNENListData {
	/**
	 * Gson reads this from "is_lock", and a missing key leaves it false. is_submit below behaves
	 * the same way.
	 */
	@SerializedName(value = "is_lock")
	private boolean isLock;

	@SerializedName(value = "is_submit")
	private boolean isSubmit;
	
	@SerializedName(value = "pupils")
	private ArrayList<EvaluationPupilVNENListPupils> evaluationPupilVNENListPupils;

	public EvaluationPupilVNENListData(boolean isLock, boolean isSubmit,
			ArrayList<EvaluationPupilVNENListPupils> evaluationPupilVNENListPupils) {
		this.isLock = isLock;
		this.isSubmit = isSubmit;
		this.evaluationPupilVNENListPupils = evaluationPupilVNENListPupils;
	}

	public ArrayList<EvaluationPupilVNENListPupils> getEvaluationPupilVNENListPupils() {
		return evaluationPupilVNENListPupils;
	}

	public boolean isLock() {
		return isLock;
	}

	public boolean isSubmit() {
		return isSubmit;
	}

	public void setEvaluationPupilVNENListPupils(
			ArrayList<EvaluationPupilVNENListPupils> evaluationPupilVNENListPupils) {
		this.evaluationPupilVNENListPupils = evaluationPupilVNENListPupils;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void setSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}
}
