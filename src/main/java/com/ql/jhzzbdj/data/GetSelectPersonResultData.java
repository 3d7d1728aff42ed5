/*
 * Holds a list of SelectPersonData entries, which starts empty so getUserList returns a usable
 * list until setUserList replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetSelectPersonResultData {

	private ArrayList<SelectPersonData> userList = new ArrayList<>();

	public ArrayList<SelectPersonData> getUserList() {
		return userList;
	}

	public void setUserList(ArrayList<SelectPersonData> userList) {
		this.userList = userList;
	}
	
	
}
