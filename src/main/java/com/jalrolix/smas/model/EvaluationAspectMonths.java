/*
 * A month entry for evaluation aspects: display name, month id, semester id and a lock flag, set
 * either by Gson or by the constructor. toString returns only the name, so adapters that render
 * items through toString, such as a spinner's default ArrayAdapter, show the month name.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class EvaluationAspectMonths {
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "month_id")
	private int monthId;
	@SerializedName(value = "is_lock")
	private boolean isLock;
	@SerializedName(value = "semester_id")
	private int semesterId;

	/**
	 * The arguments come as name, monthId, semesterId, isLock, which is not the field order, so
	 * check the order at call sites.
	 */
	public EvaluationAspectMonths(String name, int monthId, int semesterId, boolean isLock) {
		this.name = name;
		this.monthId = monthId;
		this.semesterId = semesterId;
		this.isLock = isLock;
	}

	public int getMonthId() {
		return monthId;
	}

	public String getName() {
		return name;
	}

	public int getSemesterId() {
		return semesterId;
	}

	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void setMonthId(int monthId) {
		this.monthId = monthId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSemesterId(int semesterId) {
		this.semesterId = semesterId;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
