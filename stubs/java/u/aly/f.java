/* Stand-in for Umeng analytics' location reader, which no reachable registry serves: the last known network location. */
package u.aly;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class f {
	private final Context context;

	private f(Context context) {
		this.context = context;
	}

	public static f a(Context context) {
		return new f(context);
	}

	public ba a() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		return location == null ? null : new ba(location.getLatitude(), location.getLongitude());
	}
}
