/* Stand-in for Umeng analytics' info writer, which no reachable registry serves: it keeps what is written, in order. */
package u.aly;

import java.util.ArrayList;
import java.util.List;

public class bn {
	public final List<Object> written = new ArrayList<Object>();

	public void a(am session) {
		written.add(session);
	}

	public void a(ao app) {
		written.add(app);
	}

	public void a(ar device) {
		written.add(device);
	}

	public void a(bf network) {
		written.add(network);
	}

	public void a(ap identity) {
		written.add(identity);
	}

	public void a(ba location) {
		written.add(location);
	}

	public void a(az sim) {
		written.add(sim);
	}

	public void a(an keyPair) {
		written.add(keyPair);
	}
}
