/* Stand-in for Umeng analytics' screen resolution, which no reachable registry serves. */
package u.aly;

public class bi {
	public final int height;
	public final int width;

	public bi(int height, int width) {
		this.height = height;
		this.width = width;
	}
}
