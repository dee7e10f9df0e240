/*
 * Sends an HTTP request on a background thread and hands a Result to an AjaxCallBack on the main
 * thread. getObject checks the network, then runs MyTask. MyTask turns the response text into a
 * success or failure Result.
 */
package com.evtatec.project.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

/**
 * 接口访问异步类，用于向服务器发送HTTP请求
 */
public class ApiAsyncTask<T> {

	/**
	 * 获取Json对象
	 * @param context 当前Activity实例
	 * @param showMessage 要显示的提示语
	 * @param isShow true表示需要显示进度条，否则为false
	 * @param sercode 请求URL
	 * @param params 请求参数
	 * @param callBackInterface 回调接口
	 */
	public static <T> void getObject(Context context, String showMessage, Boolean isShow, String sercode,
			Map<String, String> params, AjaxCallBack callBackInterface) {

		// Without a network, only a toast is shown and the callback is never called.
		if (MyHttpService.isOpenNetwork(context)) {
			new MyTask<T>(context, showMessage, isShow, sercode, params, callBackInterface).execute();
		} else {
			 Toast.makeText(context, "", Toast.LENGTH_LONG).show();
		}
	}

	private final static class MyTask<T> extends AsyncTask<String, Integer, Result> {

		private String sercode;
		private Map<String, String> params;
		private AjaxCallBack callBack;

		public MyTask(Context context, String showMessage, Boolean isShow, String sercode,
				Map<String, String> params, AjaxCallBack callBackInterface) {

			this.sercode = sercode;
			this.params = params;
			this.callBack = callBackInterface;
		}

		/**
		 * 方法描述：后台线程执行方法
		 */
		@Override
		protected Result doInBackground(String... params) {

			// Only a non-empty response counts as success; an empty string or any exception yields
			// a failed Result with "".
			try {
				//请求接口
				String jsonString = MyHttpService.getRequest(sercode, this.params);

				if (!TextUtils.isEmpty(jsonString)) {
					return new Result(ResultCode.RESULT_OK, jsonString);
				} else {
					return new Result(ResultCode.RESULT_FAILED, "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return new Result(ResultCode.RESULT_FAILED, "");
		}

		@Override
		protected void onPostExecute(Result result) {
			// Runs on the main thread, so callbacks may touch views.
			if (callBack != null) {
				callBack.receive(result);
			}
		}
	}

}
