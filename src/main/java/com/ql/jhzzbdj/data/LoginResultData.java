/*
 * Holds a message string, an office id and a UserData user, all null until their setters run.
 */
package com.ql.jhzzbdj.data;

public class LoginResultData {

	private String msg;
	/**
	 * This officeId is separate from the user's own officeId; nothing here keeps the two equal.
	 */
	private String officeId;
	private UserData user;
	
	public String getMsg() {
		return msg;
	}

	public String getOfficeId() {
		return officeId;
	}

	public UserData getUser() {
		return user;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	public void setUser(UserData user) {
		this.user = user;
	}

	
}
