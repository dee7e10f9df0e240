package com.evtatec.project.http;

/**
 * WEB请求接口
 */
public interface AjaxCallBack {

	/**
	 * 接收从web服务端返回的数据,异步方式
	 * @param result
	 */
	public void receive(Result result);
}
