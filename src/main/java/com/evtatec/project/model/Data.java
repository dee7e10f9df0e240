/*
 * Holds the app's configuration switches as ints, plus push keys and the left-side item list.
 * SplashActivity reads two of them: push and splashNum. Any int field left unset reads as 0.
 */
package com.evtatec.project.model;

import java.util.List;

public class Data {
	
	/**标题吸顶**/
	private int title;
	/**底部tabbar**/
	private int bar;
	/**左侧**/
	private int left;
	/**欢迎页图片**/
	private int welcome;
	/**启动图类型**/
	private int splashNum;
	/**版本检测**/
	private int update;
	/**统计**/
	private int tongJi;
	/**列表适配**/
	private int adapter;
	/**图片显示**/
	private int showPic;
	/**商家版本**/
	private int showFlag;
	/**左滑列表**/
	private List<LeftItem> items;
	/**推送**/
	private int push;	
	/**底部是否吸底**/
	private int bottom;
	/**下拉刷新页面**/
	private int trefresh;
	/**是否启动分享**/
	private int share;
	/**推送key**/
	private String pushKey;
	/**push商家id**/
	private String pushMerchantId;
	/**pgy key**/
	private String pgyKey;
	
	public int getTitle() {
		return title;
	}
	public void setTitle(int title) {
		this.title = title;
	}
	public int getBar() {
		return bar;
	}
	public void setBar(int bar) {
		this.bar = bar;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	/**
	 * When this is 0, SplashActivity opens MainActivity directly and skips the guide.
	 */
	public int getSplashNum() {
		return splashNum;
	}
	public void setSplashNum(int splashNum) {
		this.splashNum = splashNum;
	}
	public int getUpdate() {
		return update;
	}
	public void setUpdate(int update) {
		this.update = update;
	}
	public int getTongJi() {
		return tongJi;
	}
	public void setTongJi(int tongJi) {
		this.tongJi = tongJi;
	}
	public int getAdapter() {
		return adapter;
	}
	public void setAdapter(int adapter) {
		this.adapter = adapter;
	}
	public int getShowPic() {
		return showPic;
	}
	public void setShowPic(int showPic) {
		this.showPic = showPic;
	}
	public int getShowFlag() {
		return showFlag;
	}
	public void setShowFlag(int showFlag) {
		this.showFlag = showFlag;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<LeftItem> getItems() {
		return items;
	}
	public void setItems(List<LeftItem> items) {
		this.items = items;
	}
	/**
	 * SplashActivity starts push only when this is 1; the default 0 leaves it off.
	 */
	public int getPush() {
		return push;
	}
	public void setPush(int push) {
		this.push = push;
	}
	public int getBottom() {
		return bottom;
	}
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
	public int getTrefresh() {
		return trefresh;
	}
	public void setTrefresh(int trefresh) {
		this.trefresh = trefresh;
	}
	public int getShare() {
		return share;
	}
	public void setShare(int share) {
		this.share = share;
	}
	public String getPushKey() {
		return pushKey;
	}
	public void setPushKey(String pushKey) {
		this.pushKey = pushKey;
	}
	public String getPushMerchantId() {
		return pushMerchantId;
	}
	public void setPushMerchantId(String pushMerchantId) {
		this.pushMerchantId = pushMerchantId;
	}
	public String getPgyKey() {
		return pgyKey;
	}
	public void setPgyKey(String pgyKey) {
		this.pgyKey = pgyKey;
	}
	public int getWelcome() {
		return welcome;
	}
	public void setWelcome(int welcome) {
		this.welcome = welcome;
	}
}
