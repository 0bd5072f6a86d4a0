package com.jalrolix.smas.model;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class ListFieldsScoreListEvaluationDataVNEN {
	@c_2("field_code") private String fieldCode;
	@c_2("field_name") private String fieldName;
	@c_2("field_selection") @q6.a_2
	private String[] fieldSelection = null;
	@c_2("field_type") private int fieldType;
	@c_2("field_value") private String fieldValue;
	@c_2("field_edit") private boolean fieldEdit;
	@c_2("field_id") private String fieldId;
	@c_2("is_exempted") private boolean isExempted;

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
		// The match is case-insensitive, so "mg" also counts. The stored isExempted flag alone
		// makes this true. Example: value "MG" with code "NX" gives false unless the flag is set.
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
