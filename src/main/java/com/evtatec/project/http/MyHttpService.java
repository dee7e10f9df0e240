/*
 * Static network helpers. One asks the ConnectivityManager whether an active network is connected.
 * The other builds a GET URL from a parameter map, reads the whole response body into memory and
 * decodes it as UTF-8.
 */
package com.evtatec.project.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP请求
 */
public class MyHttpService {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * GET请求，参数经URL编码后附在地址后，返回响应内容
	 */
	public static String getRequest(String url, Map<String, String> params) throws IOException {
		StringBuilder builder = new StringBuilder(url);
		char separator = '?';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			separator = '&';
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(builder.toString()).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// This runs whether reading succeeds or throws, so the connection is released. Any
			// IOException still reaches the caller.
			connection.disconnect();
		}
	}
}
