/* Stand-in for Umeng analytics' SDK type, which no reachable registry serves. */
package u.aly;

public enum bk {
	ANDROID
}
