/* Stand-in for Umeng analytics' SIM info, which no reachable registry serves. */
package u.aly;

public class az {
	public final String operator;
	public final String country;

	public az(String operator, String country) {
		this.operator = operator;
		this.country = country;
	}
}
