/* Stand-in for Umeng analytics' key pair, which no reachable registry serves. */
package u.aly;

public class an {
	public final String key;
	public final String secret;

	public an(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
}
