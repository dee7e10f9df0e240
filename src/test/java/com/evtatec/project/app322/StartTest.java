/*
 * Robolectric tests for start-up and the first screens. They cover the application's parsed
 * settings, the XML settings parser, the splash screen's ads, welcome image, timers and first-run
 * flag, the no-network toast, the guide, and the stored preferences. StubServer starts before each
 * test so the splash's background requests get an answer. waitFor runs the looper until that work
 * lands, and idleFor moves the clock to the moment a delayed hop should fire.
 */
package com.evtatec.project.app322;

import static com.evtatec.project.app322.Screens.idleFor;
import static com.evtatec.project.app322.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.evtatec.project.model.Data;
import com.evtatec.project.model.LeftItem;
import com.evtatec.project.push.PushApplication;
import com.evtatec.project.util.SaxBookParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	private SplashActivity splash() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static boolean shown(SplashActivity splash, int id) {
		return ((ImageView) splash.findViewById(id)).getDrawable() != null;
	}

	@Test
	public void appStartReadsVersionAndArgumentsAndSetsUpImages() {
		// Checks what PushApplication set up at start: the image loader, versionCode 1, the ids
		// and keys, and five left items whose second is a call entry of type 2.
		assertTrue(app instanceof PushApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(1, PushApplication.versionCode);
		Data data = PushApplication.data;
		// One assertion covers the thirteen flags. Their bitwise AND is 1 when each flag is 1, and
		// any flag at 0 makes it 0.
		assertEquals(1, data.getTitle() & data.getBar() & data.getLeft() & data.getWelcome() & data.getUpdate()
				& data.getTongJi() & data.getAdapter() & data.getShowPic() & data.getShowFlag()
				& data.getPush() & data.getBottom() & data.getShare() & data.getSplashNum());
		assertEquals(2, data.getTrefresh());
		assertEquals("push-key-322", PushApplication.APPID);
		assertEquals("322", PushApplication.MERCHANTID);
		assertEquals("pgy-key-322", PushApplication.pgyIdString);
		assertEquals(5, data.getItems().size());
		LeftItem call = data.getItems().get(1);
		assertEquals("Call us", call.getName());
		assertEquals("4000000000", call.getUrl());
		assertEquals(2, call.getType());
	}

	@Test
	public void parserNeedsADataElementAndNumericFlags() throws Exception {
		// Without a data element, parse returns null. Entities are decoded and an empty element
		// reads as "". A non-number in a numeric flag throws NumberFormatException out of parse.
		assertNull(new SaxBookParser().parse(new ByteArrayInputStream("<other/>".getBytes())));
		Data data = new SaxBookParser().parse(new ByteArrayInputStream(
				"<data><pushkey>a&amp;b</pushkey><pgykey></pgykey></data>".getBytes()));
		assertEquals("a&b", data.getPushKey());
		assertEquals("", data.getPgyKey());
		try {
			new SaxBookParser().parse(new ByteArrayInputStream("<data><bar>yes</bar></data>".getBytes()));
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void splashShowsTheMerchantsAdsStartsPushAndMovesToTheGuideAfterFourSecondsOnFirstRun()
			throws Exception {
		// Gives the telephony shadow a line number, which the splash stores in TELEPHONE.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
		SplashActivity splash = splash();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash04).getVisibility());
		assertEquals("push-key-322", PushManager.getApiKey());
		assertEquals("13800000000", PushApplication.TELEPHONE);
		// A first run waits exactly four seconds. At 3900 ms nothing has started. At 4000 ms the
		// guide starts, the splash finishes and the first-run flag is cleared.
		idleFor(3900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(100);
		assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertFalse(KeeperInfo.readIsFirst(app));
		// The three ads keep loading in the background after the hop.
		waitFor(() -> shown(splash, R.id.splash01) && shown(splash, R.id.splash02) && shown(splash, R.id.splash03));
	}

	@Test
	public void laterRunMovesOnWhenTheLastAdHasFadedIn() throws Exception {
		// On a later run, the welcome image stays gone. The splash moves to main once the third ad
		// shows, in under 3000 ms of Robolectric's clock.
		KeeperInfo.keepIsFirst(app, false);
		long start = SystemClock.uptimeMillis();
		SplashActivity splash = splash();
		assertEquals(View.GONE, splash.findViewById(R.id.splash04).getVisibility());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(shown(splash, R.id.splash03));
		assertTrue(SystemClock.uptimeMillis() - start < 3000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashShowsTheWelcomeImageWithoutAdsOrAnswerAndMovesToMainAfterThreeSeconds() throws Exception {
		KeeperInfo.keepIsFirst(app, false);
		// A merchant with no ads shows the welcome image and moves to main after exactly three
		// seconds. The null and one-ad merchants also end with the welcome image shown.
		PushApplication.MERCHANTID = "unknown";
		SplashActivity noAds = splash();
		waitFor(() -> noAds.findViewById(R.id.splash04).getVisibility() == View.VISIBLE);
		assertFalse(shown(noAds, R.id.splash01));
		idleFor(2900);
		assertNull(shadowOf(noAds).getNextStartedActivity());
		idleFor(100);
		assertEquals(MainActivity.class.getName(), shadowOf(noAds).getNextStartedActivity().getComponent().getClassName());

		PushApplication.MERCHANTID = null;
		SplashActivity failed = splash();
		waitFor(() -> failed.findViewById(R.id.splash04).getVisibility() == View.VISIBLE);

		PushApplication.MERCHANTID = "one-ad";
		SplashActivity oneAd = splash();
		waitFor(() -> oneAd.findViewById(R.id.splash04).getVisibility() == View.VISIBLE);
	}

	@Test
	public void splashWithoutNetworkShowsTheToast() {
		// With no active network, the splash shows one toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		splash();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void guidePagesEndInAStartButtonThatOpensMain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		guide.findViewById(R.id.iv_start_weibo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashNumZeroGoesStraightToMain() {
		// splashNum 0 leads to main after the timer instead of the guide, and the first-run flag
		// is still cleared.
		PushApplication.data.setSplashNum(0);
		PushApplication.MERCHANTID = "unknown";
		SplashActivity splash = splash();
		idleFor(4000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(KeeperInfo.readIsFirst(app));
	}

	@Test
	public void keepersKeepAndReadBack() {
		// There are two KeeperInfo classes. This package's class keeps the first-run flag, which
		// stays true until cleared. The push package's class keeps a URL, which stays empty until
		// set.
		assertTrue(KeeperInfo.readIsFirst(app));
		KeeperInfo.keepIsFirst(app, false);
		assertFalse(KeeperInfo.readIsFirst(app));
		assertEquals("", com.evtatec.project.push.KeeperInfo.readUrl(app));
		com.evtatec.project.push.KeeperInfo.keepUrl(app, "http://shop.example/push");
		assertEquals("http://shop.example/push", com.evtatec.project.push.KeeperInfo.readUrl(app));
	}
}
