/*
 * Holds one person entry with an id, a name and two more String fields, qdsj and qtsj, stored as
 * given with no parsing.
 */
package com.ql.jhzzbdj.data;

public class SignPersonData {
	private String id;
	private String name;
	private String qdsj;
	private String qtsj;
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getQdsj() {
		return qdsj;
	}
	public String getQtsj() {
		return qtsj;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQdsj(String qdsj) {
		this.qdsj = qdsj;
	}
	public void setQtsj(String qtsj) {
		this.qtsj = qtsj;
	}
	
	
}
