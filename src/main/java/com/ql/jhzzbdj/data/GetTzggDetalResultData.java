/*
 * Pairs a message string with one TzggDetailData notice; both stay null until their setters run.
 */
package com.ql.jhzzbdj.data;

public class GetTzggDetalResultData {
	private String msg;
	private TzggDetailData notice;
	public String getMsg() {
		return msg;
	}
	public TzggDetailData getNotice() {
		return notice;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNotice(TzggDetailData notice) {
		this.notice = notice;
	}
}
