/*
 * Walks one full app launch under Robolectric and prints what each screen shows instead of
 * asserting. It covers the splash ads, the guide when it appears, and then the main screen's bars,
 * tabs, menu items, loaded page and update dialog. start() builds each activity the previous one
 * asked for, and the Screens helpers advance the looper and clock between steps.
 */
package com.evtatec.project.app322;

import static com.evtatec.project.app322.Screens.idleFor;
import static com.evtatec.project.app322.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The start: does the host's part of launching the app, as Android would, and prints each screen.
 * Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/**
	 * Resolves the component's class name by reflection, so any activity the app starts can be
	 * followed. setup() brings it to resumed and visible.
	 */
	private static Activity start(Intent intent) throws Exception {
		System.out.println("== " + intent.getComponent().getShortClassName());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String shown(View view) {
		return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
	}

	@Test
	public void launch() throws Exception {
		System.out.println("stand-in server on port " + StubServer.start());
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// The launcher intent from the package manager makes the first screen whichever activity
		// the manifest marks for launch.
		Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
		int[] images = { R.id.splash01, R.id.splash02, R.id.splash03 };
		// Ad images load in the background. The loop below prints each one's state once the third
		// has a drawable.
		waitFor(() -> ((ImageView) splash.findViewById(images[2])).getDrawable() != null);
		for (int i = 0; i < images.length; i++) {
			System.out.println("ad image " + (i + 1) + ": " + (((ImageView) splash.findViewById(images[i])).getDrawable() != null ? "loaded, " : "empty, ")
					+ shown(splash.findViewById(images[i])));
		}
		System.out.println("welcome image: " + shown(splash.findViewById(R.id.splash04)));
		// Advances Robolectric's clock 4 s so the splash's delayed hop fires. StartTest shows that
		// a first run leaves at exactly 4000 ms.
		idleFor(4000);

		// Builds the next screen from the intent the splash queued, as the system would.
		Activity next = start(shadowOf(splash).getNextStartedActivity());
		// The guide appears only when the splash sent the user there. Otherwise the main screen is
		// already next.
		if (next instanceof GuideActivity) {
			ViewPager pager = next.findViewById(R.id.viewpager);
			System.out.println("guide pages: " + pager.getAdapter().getCount());
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			System.out.println("start button: " + shown(next.findViewById(R.id.iv_start_weibo)));
			next.findViewById(R.id.iv_start_weibo).performClick();
			next = start(shadowOf(next).getNextStartedActivity());
		}
		View content = next.findViewById(R.id.slidingpane_content);
		System.out.println("title bar: " + shown(content.findViewById(R.id.merchant_title)) + ", menu button "
				+ shown(content.findViewById(R.id.left_menu)) + ", refresh button " + shown(content.findViewById(R.id.refresh)));
		ViewGroup tabs = content.findViewById(R.id.menu_layout);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			System.out.println("tab: " + ((TextView) tabs.getChildAt(i)).getText());
		}
		// menu_layout exists in both panes, so each lookup starts from its own pane.
		ViewGroup items = next.findViewById(R.id.slidingpane_menu).findViewById(R.id.menu_layout);
		for (int i = 0; i < items.getChildCount(); i++) {
			System.out.println("menu item: " + ((TextView) items.getChildAt(i).findViewById(R.id.bt)).getText());
		}
		System.out.println("web view loaded: " + shadowOf((WebView) content.findViewById(R.id.webview)).getLastLoadedUrl());
		// The update dialog follows a background request, so the looper runs until the dialog is
		// shown.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("update dialog: " + shadowOf(update).getTitle() + ": " + shadowOf(update).getMessage());
	}
}
