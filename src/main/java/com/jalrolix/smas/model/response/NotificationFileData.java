/*
 * Pairs a file's extension with its data_file content, both kept as strings. Gson builds it
 * through the no-argument constructor. The two-argument constructor and the setters let code
 * create or change a value directly.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class NotificationFileData {
	public NotificationFileData() {
		super();
	}

	public NotificationFileData(String extension, String dataFile) {
		super();
		this.extension = extension;
		this.dataFile = dataFile;
	}

	@SerializedName("extension")
	private String extension;
	@SerializedName("data_file")
	private String dataFile;

	public String getDataFile() {
		return dataFile;
	}

	public String getExtension() {
		return extension;
	}

	public void setDataFile(String dataFile) {
		this.dataFile = dataFile;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
