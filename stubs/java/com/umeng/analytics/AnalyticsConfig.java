/* Stand-in for Umeng analytics' configuration, which no reachable registry serves: values come from the manifest's meta-data. */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnalyticsConfig {
	public static String mWrapperType;
	public static String mWrapperVersion;
	public static int mVerticalType;
	private static final int SDK_VERSION = 1;

	public static String getAppkey(Context context) {
		return metaData(context, "UMENG_APPKEY");
	}

	public static String getChannel(Context context) {
		return metaData(context, "UMENG_CHANNEL");
	}

	public static int getSDKVersion() {
		return SDK_VERSION;
	}

	static String metaData(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
