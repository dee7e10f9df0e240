/* Stand-in for Umeng analytics' info source, which no reachable registry serves. */
package u.aly;

public interface q {
	void a(bn writer, String deviceId);
}
