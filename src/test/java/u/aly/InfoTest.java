/*
 * Robolectric tests that queue a source lambda and an am session on s, pass it a bn that records
 * every object in order, and assert on the recorded classes and fields. Without an ANDROID_ID
 * nothing may be recorded; with one, a fixed sequence must appear, and a second round must reuse
 * the same ao.
 */
package u.aly;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final s info = new s(app);
	private final am session = new am();
	private final an written = new an("source", "x");

	/**
	 * Nulls stay null so the expected gaps in the sequence can be matched.
	 */
	private Object[] kinds(bn writer) {
		return writer.written.stream().map(o -> o == null ? null : o.getClass()).toArray();
	}

	@Test
	public void nothingIsWrittenWithoutADeviceId() {
		info.a((writer, id) -> writer.a(written));
		info.a(session);
		bn writer = new bn();
		info.a(writer);
		assertTrue(writer.written.isEmpty());
		// 2 counts the source and the session queued above, which the test expects to remain
		// pending.
		assertEquals(2, info.b());
	}

	@Test
	public void queuedSourcesAndTheAppDeviceAndNetworkInfoAreWrittenOnce() {
		// z.g reads this setting as the device id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		String[] ids = new String[1];
		info.a((writer, id) -> {
			ids[0] = id;
			writer.a(written);
		});
		info.a(session);
		bn writer = new bn();
		info.a(writer);
		assertEquals("device-1", ids[0]);
		assertArrayEquals(new Object[] { an.class, ao.class, ar.class, bf.class, ap.class, null, az.class, null },
				kinds(writer));
		assertEquals(0, info.b());
		ao appInfo = (ao) writer.written.get(1);
		assertEquals(1, appInfo.versionCode);
		assertEquals("1.0", appInfo.versionName);
		assertEquals("Shop", appInfo.displayName);
		assertEquals(bk.ANDROID, appInfo.sdkType);
		ar device = (ar) writer.written.get(2);
		assertEquals("device-1", device.deviceId);
		assertEquals(app.getResources().getDisplayMetrics().heightPixels, device.resolution.height);

		info.a(session);
		bn second = new bn();
		info.a(second);
		// Only the session was queued again, and the test expects it, not an an, at position 0.
		assertSame(session, second.written.get(0));
		assertSame(appInfo, second.written.get(1));
		assertEquals(Arrays.asList(ao.class, ar.class, bf.class), Arrays.asList(kinds(second)).subList(1, 4));
	}
}
