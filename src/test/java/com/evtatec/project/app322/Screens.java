package com.evtatec.project.app322;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SlidingPaneLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Does the host's part between the app's steps: runs the main looper and the clock. */
final class Screens {
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the background work that the condition waits for has landed. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 20 s, running the main looper every 20 ms, because background work lands
		// its results there. It fails on timeout.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the pane's slide run as frames would: the clock moves and the pane scrolls. */
	static void settle(SlidingPaneLayout pane) {
		// 60 frames of 16 ms each give about a second of slide.
		for (int frame = 0; frame < 60; frame++) {
			idleFor(16);
			pane.computeScroll();
		}
	}
}
