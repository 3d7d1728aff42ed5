/*
 * Holds a title and three count values, all kept as Strings, behind plain getters and setters.
 */
package com.ql.jhzzbdj.data;

public class HljcData {
	/**
	 * Counts are Strings, so arithmetic on them needs parsing, and null or non-numeric text must
	 * be handled by the caller.
	 */
	private String kzNum;
	private String csNum;
	private String txNum;
	private String isNewRecord;
	private String title;
	public String getCsNum() {
		return csNum;
	}
	public String getIsNewRecord() {
		return isNewRecord;
	}
	public String getKzNum() {
		return kzNum;
	}
	public String getTitle() {
		return title;
	}
	public String getTxNum() {
		return txNum;
	}
	public void setCsNum(String csNum) {
		this.csNum = csNum;
	}
	public void setIsNewRecord(String isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
	public void setKzNum(String kzNum) {
		this.kzNum = kzNum;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTxNum(String txNum) {
		this.txNum = txNum;
	}
}
