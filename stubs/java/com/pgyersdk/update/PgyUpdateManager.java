/*
 * Stand-in for the Pgyer SDK's update check, which no reachable registry serves. It asks the update
 * server (stubs/server answers for it) for the app key's latest release, off the UI thread, and
 * reports on the UI thread.
 */
package com.pgyersdk.update;

import android.app.Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PgyUpdateManager {
	static final String LATEST_URL = "http://update.pgyer.example/apiv1/app/latest?appKey=";

	public static void register(final Activity activity, final String appKey,
			final UpdateManagerListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String release = latest(appKey);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (release == null) {
							listener.onNoUpdateAvailable();
						} else {
							listener.onUpdateAvailable(release);
						}
					}
				});
			}
		}).start();
	}

	private static String latest(String appKey) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					LATEST_URL + URLEncoder.encode(appKey, "UTF-8")).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				try (InputStream in = connection.getInputStream()) {
					return new String(in.readAllBytes(), "UTF-8");
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
