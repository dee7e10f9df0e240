/* Stand-in for Umeng analytics' SIM reader, which no reachable registry serves. */
package u.aly;

import android.content.Context;
import android.telephony.TelephonyManager;

public class d {
	private final Context context;

	private d(Context context) {
		this.context = context;
	}

	public static d a(Context context) {
		return new d(context);
	}

	public az b() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return new az(tm.getSimOperator(), tm.getSimCountryIso());
	}
}
