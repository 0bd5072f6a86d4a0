/*
 * Gson model for one statistics entry read from the field_type, field_color, field_value and
 * field_percent keys; value and percent are floats, the color stays the raw string from JSON, and
 * missing keys leave 0 or null.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class EvaluationVNENStatisticsDetail {
	@SerializedName("field_type")
	private String fieldType;
	@SerializedName("field_color")
	private String fieldColor;
	@SerializedName("field_value")
	private float fieldValue;
	@SerializedName("field_percent")
	private float fieldPercent;
	
	public EvaluationVNENStatisticsDetail() {
		super();
	}
	
	public EvaluationVNENStatisticsDetail(String fieldType, String fieldColor,
			float fieldValue, float fieldPercent) {
		super();
		this.fieldType = fieldType;
		this.fieldColor = fieldColor;
		this.fieldValue = fieldValue;
		this.fieldPercent = fieldPercent;
	}

	public String getFieldColor() {
		return fieldColor;
	}

	public float getFieldPercent() {
		return fieldPercent;
	}

	public String getFieldType() {
		return fieldType;
	}

	public float getFieldValue() {
		return fieldValue;
	}
}
