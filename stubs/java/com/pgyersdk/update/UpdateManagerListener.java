/* Stand-in for the Pgyer SDK's update listener, which no reachable registry serves. */
package com.pgyersdk.update;

public interface UpdateManagerListener {
	void onUpdateAvailable(String result);

	void onNoUpdateAvailable();
}
