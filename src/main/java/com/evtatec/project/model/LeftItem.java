/*
 * Bean for one left-menu entry: name, url and type. In the tests, the call entry's url holds a
 * phone number.
 */
package com.evtatec.project.model;

/**
 * 左侧菜单项
 */
public class LeftItem {
	private String name;
	private String url;
	/** 1 页面 2 电话 3 分享 4 QQ 5 短信 **/
	private int type;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
