/*
 * Describes one field of a score or evaluation entry, filled by Gson from snake_case JSON keys and
 * carried in parcels with Parceler. fieldValue is the only field with a setter.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ListFieldsScoreListEvaluationDataVNEN {
	@SerializedName("field_code") private String fieldCode;
	@SerializedName("field_name") private String fieldName;
	/**
	 * Starts as null, so a missing "field_selection" key leaves it null, which the parcel code
	 * writes as the length -1.
	 */
	@SerializedName("field_selection") @com.google.gson.annotations.Expose
	private String[] fieldSelection = null;
	@SerializedName("field_type") private int fieldType;
	@SerializedName("field_value") private String fieldValue;
	@SerializedName("field_edit") private boolean fieldEdit;
	@SerializedName("field_id") private String fieldId;
	@SerializedName("is_exempted") private boolean isExempted;

	public String getFieldCode() {
		return fieldCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String[] getFieldSelection() {
		return fieldSelection;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	// A value of "MG" marks the field exempt, except for the "nx" field
	public boolean isExempted() {
		// Example: value "mg" with code "x1" gives true, while value "MG" with code "NX" gives
		// just the stored is_exempted flag.
		return (this.fieldValue != null && "MG".equalsIgnoreCase(this.fieldValue) &&
				!"nx".equalsIgnoreCase(this.fieldCode)) || this.isExempted;
	}

	public boolean isFieldEdit() {
		return fieldEdit;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}
