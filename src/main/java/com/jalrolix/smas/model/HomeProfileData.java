package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Home profile payload. Only classes has a setter. User, lessons, messages, teachingSchedules and
 * the image flag have no setter here, and unassigned lists stay null.
 */
public class HomeProfileData {

	@c_2("user")
	private User user;
	@c_2("classes")
	private List<ClassObject> classes;
	@c_2("lessons")
	private List<Lesson> lessons;
	@c_2("messages")
	private List<Message> messages;
	@c_2("teaching_schedule")
	private List<TeachingSchedule> teachingSchedules;
	@c_2("is_update_image")
	private boolean isUpdateImage;

	public User getUser() {
		return user;
	}

	public List<ClassObject> getClasses() {
		return classes;
	}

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
