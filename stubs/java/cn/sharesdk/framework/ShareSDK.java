/* Stand-in for ShareSDK's entry point, which no reachable registry serves: the share sheet needs no set-up. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
