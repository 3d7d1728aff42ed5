/*
 * Pairs a message string with a list of SignPersonData entries.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetSignPersonResultData {
	private String msg;
	/**
	 * Has no initializer, so getDjhdryList returns null until setDjhdryList is called.
	 */
	private ArrayList<SignPersonData> djhdryList;
	
	public ArrayList<SignPersonData> getDjhdryList() {
		return djhdryList;
	}
	public String getMsg() {
		return msg;
	}
	public void setDjhdryList(ArrayList<SignPersonData> djhdryList) {
		this.djhdryList = djhdryList;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
