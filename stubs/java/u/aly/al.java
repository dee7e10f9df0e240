/* Stand-in for Umeng analytics' access type, which no reachable registry serves. */
package u.aly;

public enum al {
	ACCESS_TYPE_UNKNOWN, ACCESS_TYPE_2G_3G, ACCESS_TYPE_WIFI
}
