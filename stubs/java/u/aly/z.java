/* Stand-in for Umeng analytics' device id, which no reachable registry serves: the system's ANDROID_ID, or null. */
package u.aly;

import android.content.Context;
import android.provider.Settings;

public class z {
	public static String g(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
