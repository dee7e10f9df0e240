/*
 * Robolectric tests for the main screen and the helpers it uses: the sliding pane, web view
 * clients, tabs, refresh and back handling, menu items, sharing, the update check, the update and
 * second screens, and the loading dialog. Most tests build MainActivity through main(), which
 * first sets the update flag on PushApplication.data to 0. Flags on that data object are changed
 * before a build or between clicks to pick the branch under test. Intents the app starts are read
 * back from the activity's shadow instead of being run.
 */
package com.evtatec.project.app322;

import static com.evtatec.project.app322.Screens.idleFor;
import static com.evtatec.project.app322.Screens.settle;
import static com.evtatec.project.app322.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtatec.project.push.PushApplication;
import com.evtatec.project.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private MainActivity main;

	/**
	 * Assigns the field as well as returning it, so every helper below acts on the most recently
	 * built screen.
	 */
	private MainActivity main(Intent intent) {
		PushApplication.data.setUpdate(0);
		return main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private MainActivity main() {
		return main(new Intent());
	}

	/**
	 * menu_layout is used in both the content and the menu pane, so the lookup starts from the
	 * content pane to reach the tab bar.
	 */
	private View tabBar() {
		return main.findViewById(R.id.slidingpane_content).findViewById(R.id.menu_layout);
	}

	/**
	 * The shadow records loaded URLs, reload and goBack counts, and history, and it exposes the
	 * clients the activity installed.
	 */
	private ShadowWebView web() {
		return shadowOf((WebView) main.findViewById(R.id.webview));
	}

	/**
	 * Each call removes the oldest started intent from the shadow's queue and returns null when
	 * none is left.
	 */
	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * The share sheet is a chooser wrapping an ACTION_SEND intent under EXTRA_INTENT. The text
	 * checked is that inner intent's EXTRA_TEXT.
	 */
	private static void assertShares(Intent chooser, String text) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * A click only starts the slide. settle runs frames until the slide ends, so isOpen reflects
	 * the finished state.
	 */
	private SlidingPaneLayout openPane() {
		SlidingPaneLayout pane = main.getSlidingPaneLayout();
		main.findViewById(R.id.left_menu).performClick();
		settle(pane);
		return pane;
	}

	/**
	 * Calls onKeyDown directly with a back press, skipping key dispatch.
	 */
	private void back() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void menuButtonOpensThePaneWhoseSlideSetsMarginsAndScaleAndBackClosesIt() {
		main();
		SlidingPaneLayout pane = openPane();
		assertTrue(pane.isOpen());
		View content = ((ViewGroup) main.findViewById(R.id.slidingpane_content)).getChildAt(0);
		// Fully open, the content's top margin is one tenth of the screen height, for example 80
		// px on an 800 px tall display. Closed, the margins are 0 and the menu sits at scale 0.8
		// and alpha 0.
		int maxMargin = main.getResources().getDisplayMetrics().heightPixels / 10;
		assertEquals(maxMargin, ((FrameLayout.LayoutParams) content.getLayoutParams()).topMargin);
		View menu = ((ViewGroup) main.findViewById(R.id.slidingpane_menu)).getChildAt(0);
		assertEquals(1f, menu.getScaleX(), 0.001f);
		back();
		settle(pane);
		assertFalse(pane.isOpen());
		assertEquals(0, ((FrameLayout.LayoutParams) content.getLayoutParams()).bottomMargin);
		assertEquals(0.8f, menu.getScaleY(), 0.001f);
		assertEquals(0f, menu.getAlpha(), 0.001f);
	}

	@Test
	public void contentLoadsTheUrlExtraOrTheFirstTabWithAllPartsShown() {
		main();
		// With no url extra, the first tab's address loads with zoom on. A url extra replaces it.
		assertEquals("http://shop.example/", web().getLastLoadedUrl());
		assertTrue(((WebView) main.findViewById(R.id.webview)).getSettings().supportZoom());
		assertEquals(View.VISIBLE, tabBar().getVisibility());
		for (int id : new int[] { R.id.merchant_title, R.id.left_menu, R.id.refresh }) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		main(new Intent().putExtra("url", "http://shop.example/pushed"));
		assertEquals("http://shop.example/pushed", web().getLastLoadedUrl());
	}

	@Test
	public void flagsHideTheTabBarTitleBarMenuButtonAndRefreshAndTurnOffZoom() {
		// Each zeroed flag maps to an assertion below. bar hides the tab bar, title hides the
		// title bar, left hides the menu button, and adapter turns zoom off. trefresh 4 makes the
		// refresh button invisible.
		PushApplication.data.setBar(0);
		PushApplication.data.setTitle(0);
		PushApplication.data.setLeft(0);
		PushApplication.data.setTrefresh(4);
		PushApplication.data.setAdapter(0);
		main();
		assertEquals(View.GONE, tabBar().getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.merchant_title).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.left_menu).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.refresh).getVisibility());
		assertFalse(((WebView) main.findViewById(R.id.webview)).getSettings().supportZoom());
	}

	@Test
	public void progressBarFollowsLoadingAndErrorsShowTheErrorViewUntilAGoodLoad() {
		main();
		WebView view = main.findViewById(R.id.webview);
		ProgressBar bar = ((ProgressWebView) view).getProgressbar();
		// The chrome client shows the bar and copies the progress. At 100 it hides the bar.
		web().getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		web().getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, bar.getVisibility());

		WebViewClient client = web().getWebViewClient();
		View error = main.findViewById(R.id.erroe_show);
		// An error marks only the next finish. That finish shows erroe_show, and the following
		// finish with no new error hides it again.
		client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "lookup", "http://shop.example/");
		client.onPageFinished(view, "http://shop.example/");
		assertEquals(View.VISIBLE, error.getVisibility());
		client.onPageFinished(view, "http://shop.example/");
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void linksLoadInPlaceOtherSchemesAndDownloadsGoToTheSystemAndSharingKeepsThePage() {
		main();
		WebView view = main.findViewById(R.id.webview);
		// http and https links return true and load in this same view. That URL and the title
		// received after it become the share target.
		assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(view, "https://shop.example/item"));
		assertEquals("https://shop.example/item", web().getLastLoadedUrl());
		web().getWebChromeClient().onReceivedTitle(view, "Item");
		assertEquals("https://shop.example/item", main.getContentFragment().getShareUrl());
		assertEquals("Item", main.getContentFragment().getShareContent());

		// Other schemes leave the page as ACTION_VIEW intents, and downloads take the same path.
		web().getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("tel:4000000000", intent.getDataString());
		web().getDownloadListener().onDownloadStart("http://shop.example/app.apk", "", "", "", 1);
		assertEquals("http://shop.example/app.apk", next().getDataString());
		// With checkActivities(true), startActivity throws when no activity resolves the intent.
		// The override still returns true, so the failure does not escape.
		shadowOf(main.getApplication()).checkActivities(true);
		assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(view, "weixin://pay"));
	}

	@Test
	public void pagesGetTheLocationOnlyWhenTheUserAllows() {
		main();
		// A one-slot array lets the lambda record its answer. A null here means the prompt is
		// still waiting for the user.
		Boolean[] allowed = new Boolean[1];
		web().getWebChromeClient().onGeolocationPermissionsShowPrompt("http://shop.example",
				(origin, allow, retain) -> allowed[0] = allow);
		assertNull(allowed[0]);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The button's click is posted to the looper, so it runs here.
		idleFor(0);
		assertEquals(false, allowed[0]);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void fileUploadOpensAChooserAndMainHandsThePickedUriBack() {
		main();
		Uri[] received = new Uri[1];
		// Uses the single-argument ValueCallback<Uri> form. receiveResult sends the picked uri
		// through MainActivity's result handling back to this callback.
		ValueCallback<Uri> callback = uri -> received[0] = uri;
		web().getWebChromeClient().openFileChooser(callback, "image/*", "");
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri picked = Uri.parse("content://media/1");
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, received[0]);
	}

	@Test
	public void tabsLoadTheirUrlsAndTheEmptyFifthShares() {
		main();
		// The four tabs load their own addresses. The fifth has none and shares the first tab's
		// address with a fixed prefix.
		int[] tabs = { R.id.sy, R.id.product, R.id.guangbo, R.id.gouwuche };
		String[] urls = { "http://shop.example/", "http://shop.example/products", "http://shop.example/news",
				"http://shop.example/cart" };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(urls[i], web().getLastLoadedUrl());
		}
		main.findViewById(R.id.mytaobao).performClick();
		assertShares(next(), "A shop worth a visit: http://shop.example/");
	}

	@Test
	public void refreshSharesReloadsOrLoadsTheRefreshPage() {
		main();
		View refresh = main.findViewById(R.id.refresh);
		refresh.performClick();
		assertEquals(1, web().getReloadInvocations());
		PushApplication.data.setTrefresh(1);
		refresh.performClick();
		assertShares(next(), "A shop worth a visit: http://shop.example/");
		PushApplication.data.setTrefresh(3);
		refresh.performClick();
		assertEquals("http://shop.example/fresh", web().getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInHistoryOrToTheCompanyPageAndAsksBeforeQuitting() throws Exception {
		main();
		// With no history, back asks before quitting. Dismissing leaves the screen open for the
		// next steps.
		back();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit the app?", shadowOf(quit).getMessage());
		quit.dismiss();

		web().pushEntryToHistory("http://wpa.qq.com/msgrd");
		web().pushEntryToHistory("http://shop.example/b");
		// With these two entries and canGoBack true, back loads the company page instead of
		// calling goBack. The next back shows the quit dialog again.
		web().setCanGoBack(true);
		back();
		assertEquals("http://wap.company-site.example/company.asp", web().getLastLoadedUrl());
		back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		web().pushEntryToHistory("http://shop.example/c");
		// After 600 ms of real time and a new entry, back steps through history, and the shadow
		// counts one goBack.
		Thread.sleep(600);
		back();
		assertEquals(1, web().getGoBackInvocations());
	}

	@Test
	public void menuItemsActByTypeAndCloseThePane() {
		main();
		LinearLayout items = main.findViewById(R.id.slidingpane_menu).findViewById(R.id.menu_layout);
		// The rows follow the configured left items in order. The first row carries a left
		// compound drawable.
		assertEquals(5, items.getChildCount());
		Button first = items.getChildAt(0).findViewById(R.id.bt);
		assertEquals("New arrivals", first.getText().toString());
		assertNotNull(first.getCompoundDrawables()[0]);
		View red = items.getChildAt(0).findViewById(R.id.item_red);
		// Pressing a row shows its item_red highlight, and releasing hides it.
		first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, red.getVisibility());
		first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.GONE, red.getVisibility());

		// Expected per row: the page row loads its address and starts nothing, followed by dial,
		// the share chooser, a chat link opened by ACTION_VIEW, and an SMS compose with a preset
		// sms_body. Each row also closes the pane.
		String[] actions = { null, Intent.ACTION_DIAL, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_SENDTO };
		String[] data = { null, "tel:4000000000", null, "mqqwpa://im/chat?chat_type=wpa&uin=10000", "smsto:" };
		for (int i = 0; i < 5; i++) {
			SlidingPaneLayout pane = openPane();
			items.getChildAt(i).findViewById(R.id.bt).performClick();
			settle(pane);
			assertFalse(pane.isOpen());
			Intent intent = next();
			assertEquals(actions[i], intent == null ? null : intent.getAction());
			assertEquals(data[i], intent == null ? null : intent.getDataString());
			if (i == 0) {
				assertEquals("http://shop.example/new", web().getLastLoadedUrl());
			} else if (i == 4) {
				assertEquals("Hello, I would like to order", intent.getStringExtra("sms_body"));
			}
		}
		// When no activity resolves the chat link, that row shows menu_bottom instead, and its
		// second entry loads the contact page.
		shadowOf(main.getApplication()).checkActivities(true);
		items.getChildAt(3).findViewById(R.id.bt).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_bottom).getVisibility());
		main.findViewById(R.id.bottom_02).performClick();
		assertEquals("http://shop.example/contact", web().getLastLoadedUrl());
	}

	@Test
	public void shareHandsTitleTextAndUrlToTheShareSheet() {
		main();
		// showShare sends the prefix plus the URL as text, with a fixed subject, through the
		// chooser.
		new ShareUtil(main).showShare("http://shop.example/x", "Look: ");
		Intent chooser = next();
		assertShares(chooser, "Look: http://shop.example/x");
		assertEquals("Shop", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void updateCheckOffersANewerReleaseOrSaysTheAppIsUpToDate() throws Exception {
		// Builds without main() so the update flag stays on and the check runs against StubServer.
		// With versionCode 1, the dialog shows the release notes. At 2, the same answer yields the
		// up-to-date toast.
		StubServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Faster pages and a new cart.", shadowOf(dialog).getMessage());
		// Accepting opens UpdateActivity with the release page under the URL extra.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		Intent update = next();
		assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
		assertEquals("http://download.shop.example/app322", update.getStringExtra(UpdateActivity.URL));

		PushApplication.versionCode = 2;
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updatePageShowsTheReleaseAndSendsDownloadsToTheSystem() {
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
				new Intent().putExtra(UpdateActivity.URL, "http://download.shop.example/app322")).setup().get();
		ShadowWebView web = shadowOf((WebView) update.findViewById(R.id.webview));
		assertEquals("http://download.shop.example/app322", web.getLastLoadedUrl());
		web.getDownloadListener().onDownloadStart("http://download.shop.example/app322.apk", "", "", "", 1);
		Intent download = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.shop.example/app322.apk", download.getDataString());
	}

	@Test
	public void secondScreenLoadsItsUrlUnderALoadingDialogAndFiltersLinks() {
		// The loading dialog stays up from the load until onPageFinished. Links to one blocked
		// host return true without loading, and other http links load in place.
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class,
				new Intent().putExtra(SecondActivity.TURNURL, "http://shop.example/second")).setup().get();
		WebView view = second.findViewById(R.id.webview_second);
		ShadowWebView web = shadowOf(view);
		assertEquals("http://shop.example/second", web.getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		web.getWebViewClient().onPageFinished(view, "http://shop.example/second");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://m.taobao.com/item"));
		assertEquals("http://shop.example/second", web.getLastLoadedUrl());
		web.getWebViewClient().shouldOverrideUrlLoading(view, "http://shop.example/third");
		assertEquals("http://shop.example/third", web.getLastLoadedUrl());
		web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://pay");
		assertEquals("weixin://pay", shadowOf(second).getNextStartedActivity().getDataString());
		shadowOf(second.getApplication()).checkActivities(true);
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://pay"));

		// The array starts at Uri.EMPTY, so a null afterwards proves a canceled result reached the
		// callback as null.
		Uri[] received = { Uri.EMPTY };
		second.setUploadMessage((ValueCallback<Uri>) uri -> received[0] = uri);
		second.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNull(received[0]);
	}

	@Test
	public void loadingDialogShowsItsMessageChangesItAndCloses() {
		main();
		// down_msg shows the message, and setText changes that same view while the dialog is up.
		CustomLoading loading = new CustomLoading(main, "Please wait");
		loading.showDialog();
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.down_msg);
		assertTrue(loading.isShowing());
		assertEquals("Please wait", message.getText().toString());
		loading.setText("Almost there");
		assertEquals("Almost there", message.getText().toString());
		loading.closeDialog();
		assertFalse(loading.isShowing());
	}
}
