/*
 * Groups the profile payload decoded by Gson: the user, classes, lessons, messages, teaching
 * schedules and the "is_update_image" flag. Each list is null when its key is missing from the
 * JSON.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeProfileData {

	@SerializedName("user")
	private User user;
	@SerializedName("classes")
	private List<ClassObject> classes;
	@SerializedName("lessons")
	private List<Lesson> lessons;
	@SerializedName("messages")
	private List<Message> messages;
	@SerializedName("teaching_schedule")
	private List<TeachingSchedule> teachingSchedules;
	@SerializedName("is_update_image")
	private boolean isUpdateImage;

	public User getUser() {
		return user;
	}

	public List<ClassObject> getClasses() {
		return classes;
	}

	/**
	 * Only the class list has a setter; the other fields are set only when Gson decodes the
	 * object.
	 */
	public void setClasses(List<ClassObject> classes) {
		this.classes = classes;
	}

	public List<Lesson> getLessons() {
		return lessons;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public List<TeachingSchedule> getTeachingSchedules() {
		return teachingSchedules;
	}

	public boolean isUpdateImage() {
		return isUpdateImage;
	}

}
