/* Stand-in for Umeng analytics' identity info, which no reachable registry serves. */
package u.aly;

public class ap {
	public String deviceId;
}
