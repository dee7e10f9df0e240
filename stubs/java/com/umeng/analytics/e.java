/* Stand-in for Umeng analytics' key pair, which no reachable registry serves: the app key and secret from the manifest's meta-data. */
package com.umeng.analytics;

import android.content.Context;

public class e {
	public static String[] a(Context context) {
		return new String[] { AnalyticsConfig.getAppkey(context),
				AnalyticsConfig.metaData(context, "UMENG_SECRET") };
	}
}
