/*
 * Pairs a message string with a list of TzggData entries.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetTzggResultData {
	private String msg;
	/**
	 * Starts as an empty list, so getNoticeList returns a usable list unless setNoticeList has
	 * replaced it.
	 */
	private ArrayList<TzggData> noticeList = new ArrayList<>();
	public String getMsg() {
		return msg;
	}
	public ArrayList<TzggData> getNoticeList() {
		return noticeList;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNoticeList(ArrayList<TzggData> noticeList) {
		this.noticeList = noticeList;
	}
}
