/* Stand-in for Umeng analytics' location info, which no reachable registry serves. */
package u.aly;

public class ba {
	public final double latitude;
	public final double longitude;

	public ba(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
