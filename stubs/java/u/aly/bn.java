/* Stand-in for Umeng analytics' info writer, which no reachable registry serves: it keeps what is written, in order. */
package u.aly;

import java.util.ArrayList;
import java.util.List;

public class bn {
	public final List<Object> written = new ArrayList<Object>();

	public void a(Object info) {
		written.add(info);
	}
}
