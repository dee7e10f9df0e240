/* Stand-in for the Pgyer SDK's DensityUtils, which no reachable registry serves. */
package com.pgyersdk.util;

import android.content.Context;

public class DensityUtils {
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
