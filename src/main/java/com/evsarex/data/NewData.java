/*
 * Holds one directory organisation row as four strings, none of which starts out null.
 */
package com.evsarex.data;

/**
 * One organisation row of the directory: id, title and place. The organisation id serves as the
 * row's id.
 */
public class NewData {
	String id="";
	String org_id="";
	String title="";
	String place="";

	public NewData()
	{

	}
	public NewData(String org_id,String title,String place)
	{
		// id and org_id start equal here; the setters can later move them apart.
		this.id=org_id;
		this.org_id=org_id;
		this.title=title;
		this.place=place;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrg_id() {
		return org_id;
	}
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
}
