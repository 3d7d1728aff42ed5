/*
 * Holds one user's profile fields as Strings plus a list of role names. The is_admin field is
 * reached through two getter and setter pairs that read and write the same field. The role list
 * starts empty, so getRoleNames returns a usable list unless setRoleNames replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class UserData {

	private String id;
	private String photo;
	private String name;
	private String mobile;
	private String partyStanding;
	private String userAddress;
	private String userNativePlace;
	private String officeName;
	private String officeId;
	private String officeAddress;
	/**
	 * Read by both getAdmin and getIs_admin, and written by both setAdmin and setIs_admin. A value
	 * set through either setter is seen by both getters, e.g. setAdmin("1") makes getIs_admin()
	 * return "1".
	 */
	private String is_admin;
	/**
	 * Starts empty rather than null, so a user with no roles still yields an iterable list.
	 */
	private ArrayList<String> roleNames = new ArrayList<>();
	public String getAdmin() {
		return is_admin;
	}
	public String getId() {
		return id;
	}
	public String getIs_admin() {
		return is_admin;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getOfficeAddress() {
		return officeAddress;
	}
	public String getOfficeId() {
		return officeId;
	}
	public String getOfficeName() {
		return officeName;
	}
	public String getPartyStanding() {
		return partyStanding;
	}
	public String getPhoto() {
		return photo;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this user's
	 * roles.
	 */
	public ArrayList<String> getRoleNames() {
		return roleNames;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public String getUserNativePlace() {
		return userNativePlace;
	}
	public void setAdmin(String is_admin) {
		this.is_admin = is_admin;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOfficeAddress(String officeAddress) {
		this.officeAddress = officeAddress;
	}
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}
	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}
	public void setPartyStanding(String partyStanding) {
		this.partyStanding = partyStanding;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setRoleNames(ArrayList<String> roleNames) {
		this.roleNames = roleNames;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserNativePlace(String userNativePlace) {
		this.userNativePlace = userNativePlace;
	}

}
