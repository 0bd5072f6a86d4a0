/*
 * The public no-argument constructor and the getter and setter pairs let a bean mapper create the
 * object and fill each property by name; every field starts null.
 */
package com.jalrolix.smas.model.ChatModel;

/**
 * A chat user's profile as stored under Users/{userName}/Profile. The bean getters name the
 * stored properties.
 */
public class UserModel {

	private String userName;
	private String name;
	private String email;
	private String urlAvatar;

	public UserModel() {
	}

	public String getUserName() {
		return this.userName;
	}

	public String getName() {
		return this.name;
	}

	public String getEmail() {
		return this.email;
	}

	public String getUrlAvatar() {
		return this.urlAvatar;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUrlAvatar(String urlAvatar) {
		this.urlAvatar = urlAvatar;
	}
}
