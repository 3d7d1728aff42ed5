/*
 * Pairs a message string with one ZtjjDetailData record held in the field ztjy; both stay null
 * until set.
 */
package com.ql.jhzzbdj.data;

public class GetZtjjDetailResultData {
	private String msg;
	private ZtjjDetailData ztjy;
	public String getMsg() {
		return msg;
	}
	public ZtjjDetailData getZtjy() {
		return ztjy;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setZtjy(ZtjjDetailData ztjy) {
		this.ztjy = ztjy;
	}
}
