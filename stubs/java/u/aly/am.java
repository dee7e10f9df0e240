/* Stand-in for Umeng analytics' session info, which no reachable registry serves. */
package u.aly;

public class am {
}
