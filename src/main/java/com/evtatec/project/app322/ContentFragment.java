/*
 * Hosts the app's main web view in the sliding pane's content area and configures it from the
 * flags in PushApplication.data, which decide which bars and buttons show, whether zoom is on and
 * what the refresh button does. onCreateView loads the start URL, then installs clients that route
 * links, track page errors and load progress, and capture the page URL and title for sharing. Back
 * presses reach this fragment only through MainActivity, which calls onKeyDown while the menu pane
 * is closed. The fragment walks back through web history, and shows a confirm-to-exit dialog when
 * no history remains or when two presses come within 500 ms.
 */
package com.evtatec.project.app322;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatec.project.push.PushApplication;
import com.evtatec.project.view.ProgressWebView;

public class ContentFragment extends Fragment {
	private View currentView;
	private ProgressWebView webView;
	private LinearLayout showView;
	private RadioGroup barLayout;
	private ImageButton refresh;
	/**
	 * Cleared by onReceivedError, then read and reset to true in onPageFinished, so it reports
	 * only whether the page that just finished had an error.
	 */
	private boolean isSuccess = true;
	private String shareUrl;
	private String shareContent;
	private RelativeLayout titleLayout;
	private ImageButton leftMenu;

	/**
	 * Lets MainActivity inset the content view as the menu pane slides; only valid after
	 * onCreateView has set currentView.
	 */
	public void setCurrentViewParams(FrameLayout.LayoutParams layoutParams) {
		currentView.setLayoutParams(layoutParams);
	}

	public FrameLayout.LayoutParams getCurrentViewParams() {
		return (FrameLayout.LayoutParams) currentView.getLayoutParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The static URL fields must be filled before loadUrl(URL1) below can use them.
		initValue();
		currentView = inflater.inflate(R.layout.slidingpane_content_layout,
				container, false);
		webView = (ProgressWebView) currentView.findViewById(R.id.webview);
		refresh = (ImageButton) currentView.findViewById(R.id.refresh);
		showView = (LinearLayout) currentView.findViewById(R.id.erroe_show);
		barLayout = (RadioGroup) currentView.findViewById(R.id.menu_layout);
		leftMenu = (ImageButton) currentView.findViewById(R.id.left_menu);
		titleLayout = (RelativeLayout) currentView
				.findViewById(R.id.merchant_title);
		// An intent extra named url, when present and non-empty, replaces the first tab's URL as
		// the start page.
		if(getActivity().getIntent().getStringExtra("url") != null && !getActivity().getIntent().getStringExtra("url").equals("")){
			loadUrl(getActivity().getIntent().getStringExtra("url"));
		}else{
			loadUrl(URL1);
		}		
		shareContent = getResources().getString(R.string.share_content);
		shareUrl = getResources().getString(R.string.share_url);
		initView();
		initGroup(currentView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient((MainActivity) getActivity()));
		// Downloads are handed to whatever app handles ACTION_VIEW for the URL instead of being
		// fetched inside the web view.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		// Adapter flag 1 turns on pinch zoom and any other value turns it off, while wide viewport
		// and overview mode stay on in both cases.
		if (PushApplication.data.getAdapter() == 1) {
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
		} else {
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
		}
		// On displays 480 pixels wide or narrower the initial scale is set to 1 percent, zooming
		// the page out as far as the web view allows.
		if (getActivity().getWindowManager().getDefaultDisplay().getWidth() <= 480)
			webView.setInitialScale(1);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh mode 1 opens the share sheet with the current share URL and text, 2
				// reloads the page, and 3 loads the refresh_url resource; mode 4 hides the button
				// in initView, and other values do nothing here.
				if (PushApplication.data.getTrefresh() == 1) {
					ShareUtil share = new ShareUtil(getActivity());
					share.showShare(shareUrl, shareContent);
				} else if (PushApplication.data.getTrefresh() == 2) {
					webView.reload();
				} else if (PushApplication.data.getTrefresh() == 3) {
					loadUrl(getResources().getString(R.string.refresh_url));
				}
			}
		});
		return currentView;
	}

	/**
	 * Static, so all instances share them and each onCreateView overwrites them from resources.
	 */
	private static String URL1;
	private static String URL2;
	private static String URL3;
	private static String URL4;
	private static String URL5;

	private void initValue() {
		URL1 = getResources().getString(R.string.str_url1);
		URL2 = getResources().getString(R.string.str_url2);
		URL3 = getResources().getString(R.string.str_url3);
		URL4 = getResources().getString(R.string.str_url4);
		URL5 = getResources().getString(R.string.str_url5);
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public ProgressWebView getWebView() {
		return webView;
	}

	private void initView() {
		// Each flag at 0 hides its part: GONE drops the bar and title from the layout, while
		// INVISIBLE keeps the space of the menu and refresh buttons.
		if (PushApplication.data.getBar() == 0) {
			barLayout.setVisibility(View.GONE);
		}
		if (PushApplication.data.getTitle() == 0) {
			titleLayout.setVisibility(View.GONE);
		}
		if (PushApplication.data.getLeft() == 0) {
			leftMenu.setVisibility(View.INVISIBLE);
		}
		if (PushApplication.data.getTrefresh() == 4) {
			refresh.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each of the five bottom tabs loads the URL whose number matches its position, from URL1 to
	 * URL5.
	 */
	private TextView shouYe, product, guangbo, gouwuche, mytaobao;

	private void initGroup(View v) {
		shouYe = (RadioButton) v.findViewById(R.id.sy);
		product = (RadioButton) v.findViewById(R.id.product);
		guangbo = (RadioButton) v.findViewById(R.id.guangbo);
		gouwuche = (RadioButton) v.findViewById(R.id.gouwuche);
		mytaobao = (RadioButton) v.findViewById(R.id.mytaobao);
		shouYe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl(URL1);
			}
		});
		product.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl(URL2);
			}
		});
		guangbo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl(URL3);
			}
		});
		gouwuche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrl(URL4);
			}
		});
		mytaobao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the fifth URL resource is empty, this tab shares the current page instead
				// of navigating.
				if (URL5.equals("")) {
					ShareUtil share = new ShareUtil(getActivity());
					share.showShare(shareUrl, shareContent);
				} else {
					loadUrl(URL5);
				}

			}
		});
	}

	private long exitTime = 0;

	/**
	 * Any key counts as handled. With history, exitApp steps back or asks to quit; without
	 * history, the quit dialog shows at once.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			exitApp();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
			showDialog();
		}
		return true;
	}

	public void loadUrl(String url) {
		// Calls made before onCreateView, while webView is still null, are dropped.
		if (webView != null) {
			Log.e("", "loadurl is -------======" + url);
			webView.loadUrl(url);
		}
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("", "url is ------------" + url);
			if (PushApplication.data.getShare() == 1) {
				shareUrl = url;
			}
			if (url.startsWith("http") || url.startsWith("https")) {
				view.loadUrl(url);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// For a failed load, onReceivedError runs before this, so the error view appears and
			// stays until a later page finishes without error.
			if (isSuccess) {
				if (showView.getVisibility() == View.VISIBLE) {
					showView.setVisibility(View.GONE);
				}
			} else {
				showView.setVisibility(View.VISIBLE);
			}
			isSuccess = true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			isSuccess = false;
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		public MainActivity mainActivity = null;

		public MyWebChromeClient(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void openFileChooser(ValueCallback uploadMsg,
				String acceptType, String capture) {
			// Each overload asks for an image through the system chooser and parks the callback on
			// MainActivity, whose onActivityResult matches request code 1 and passes back the
			// chosen URI.
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			mainActivity.setUploadMessage(uploadMsg);
			mainActivity.startActivityForResult(
					Intent.createChooser(i, "文件上传"), 1);
		}

		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			mainActivity.setUploadMessage(uploadMsg);
			mainActivity.startActivityForResult(
					Intent.createChooser(i, "文件上传"), 1);
		}

		public void openFileChooser(ValueCallback uploadMsg) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			mainActivity.setUploadMessage(uploadMsg);
			mainActivity.startActivityForResult(
					Intent.createChooser(i, "文件上传"), 1);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides; any lower value shows a hidden bar again and sets its
			// position, so each new load brings it back.
			if (newProgress == 100) {
				webView.getProgressbar().setVisibility(View.GONE);
			} else {
				if (webView.getProgressbar().getVisibility() == View.GONE) {
					webView.getProgressbar().setVisibility(View.VISIBLE);
				}
				webView.getProgressbar().setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// The user's answer goes to the callback with retain false, so it is not remembered
			// and the prompt can appear again.
			new AlertDialog.Builder(getActivity()).setMessage(origin + " 请求获取您的位置")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					}).show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Log.e("", "title is ------------" + title);
			// With share flag 1, each page title becomes the share text, paired with the URL
			// captured in shouldOverrideUrlLoading.
			if (PushApplication.data.getShare() == 1) {
				shareContent = title;
			}
		}

	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.message_dialog));

		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Confirm ends the whole process at once instead of finishing the activity; cancel
				// only closes the dialog.
				System.exit(0);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});

		builder.create().show();

	}

	public void exitApp() {
		// 判断2次点击事件时间

		if ((System.currentTimeMillis() - exitTime) > 500) {
			// More than 500 ms since the last step back means this press goes back one entry;
			// exitTime starts at 0, so the first press always does. Callers arrive here only when
			// canGoBack is true, so the previous index is at least 0. A second press, for example
			// 300 ms later, shows the quit dialog instead.
			WebBackForwardList list = webView.copyBackForwardList();
			String url = list.getItemAtIndex(list.getCurrentIndex() - 1)
					.getUrl();
			Log.e("", "current url is ========" + url);
			// If the previous entry's URL contains that host, a fixed page is loaded instead of
			// going back to it.
			if (url.contains("wpa.qq.com")) {

				webView.loadUrl("http://wap.company-site.example/company.asp");
			} else {
				webView.goBack();
			}
			exitTime = System.currentTimeMillis();
		} else {
			showDialog();
		}
	}

}
