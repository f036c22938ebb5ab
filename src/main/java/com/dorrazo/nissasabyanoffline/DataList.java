/*
 * Holds the strings for one list row: a drawable name, a title, a desc and a raw audio resource
 * name, which ListAdapter shows and Main reads back when a row is tapped.
 */
package com.dorrazo.nissasabyanoffline;

public class DataList {
	private String songResId;
	private String desc;
	private String imgResId;
	private String title;
	private String imgUrl;

	/**
	 * Argument order is image, title, desc, song, which differs from the field order.
	 */
	public DataList(String imgResId, String title, String desc,
			String songResId) {
		this.imgResId = imgResId;
		this.title = title;
		this.desc = desc;
		this.songResId = songResId;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgResId() {
		return imgResId;
	}

	public String getSongResId() {
		return songResId;
	}

	public String getTitle() {
		return title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImgResId(String imgResId) {
		this.imgResId = imgResId;
	}

	public void setSongResId(String songResId) {
		this.songResId = songResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
