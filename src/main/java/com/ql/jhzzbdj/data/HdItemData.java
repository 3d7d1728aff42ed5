/*
 * Holds one record of twenty String fields behind plain getters and setters, with no checks or
 * conversions. getPicUrl is the only method that derives a value, joining filePath and fileName
 * into one path. The class implements Serializable, so whole instances can be written out and read
 * back through Java serialization. Every field is a String, which is itself serializable.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

/**
 * Serializable only marks the class; writing an instance copies all twenty String fields,
 * including nulls.
 */
public class HdItemData implements Serializable{
	private String lxName;
	private String zt;
	private String isNewRecord;
	private String dd;
	/**
	 * Start and end dates are kept twice, as startDate/endDate and as strStartDate/strEndDate.
	 * Nothing here parses or links them, and each setter stores only its own field, so the pairs
	 * can differ.
	 */
	private String strStartDate;
	/**
	 * sj and strSj are likewise separate fields that no method here keeps in step.
	 */
	private String sj;
	private String lxdh;
	private String startDate;
	private String endDate;
	private String lxr;
	private String updateDate;
	private String createDate;
	private String strEndDate;
	private String id;
	private String status;
	private String is_owner;
	private String lx;
	private String fileName;
	private String filePath;
	private String strSj;
	
	public String getCreateDate() {
		return createDate;
	}
	public String getDd() {
		return dd;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getFileName() {
		return fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getId() {
		return id;
	}
	public String getIsNewRecord() {
		return isNewRecord;
	}
	public String getIs_owner() {
		return is_owner;
	}
	public String getLx() {
		return lx;
	}
	public String getLxName() {
		return lxName;
	}
	public String getLxdh() {
		return lxdh;
	}
	public String getLxr() {
		return lxr;
	}
	/**
	 * Builds the path by plain string joining with "/". A null part becomes the text "null", so
	 * path "/upload" with no name gives "/upload/null". A path that already ends in a slash gives
	 * a double slash: "a/" and "b.jpg" give "a//b.jpg".
	 */
	public String getPicUrl() {
		return filePath + "/" + fileName;
	}
	public String getSj() {
		return sj;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getStatus() {
		return status;
	}
	public String getStrEndDate() {
		return strEndDate;
	}
	public String getStrSj() {
		return strSj;
	}
	public String getStrStartDate() {
		return strStartDate;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public String getZt() {
		return zt;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDd(String dd) {
		this.dd = dd;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsNewRecord(String isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
	public void setIs_owner(String is_owner) {
		this.is_owner = is_owner;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public void setLxName(String lxName) {
		this.lxName = lxName;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStrEndDate(String strEndDate) {
		this.strEndDate = strEndDate;
	}
	public void setStrSj(String strSj) {
		this.strSj = strSj;
	}
	public void setStrStartDate(String strStartDate) {
		this.strStartDate = strStartDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	
	
}
