/* Stand-in for Umeng analytics' identity reader, which no reachable registry serves. */
package u.aly;

import android.content.Context;

public class aa {
	public static ap a(Context context) {
		ap identity = new ap();
		identity.deviceId = z.g(context);
		return identity;
	}
}
