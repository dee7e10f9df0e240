/* Stand-in for Baidu push, which no reachable registry serves: a push service is not rebuilt here. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static String apiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		PushManager.apiKey = apiKey;
	}

	public static String getApiKey() {
		return apiKey;
	}
}
