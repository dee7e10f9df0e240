/*
 * Web page for an app update: it loads the address passed in the intent extra keyed by URL. Any
 * download the page starts goes to the system as an ACTION_VIEW intent on the download address.
 */
package com.evtatec.project.app322;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;

import com.evtatec.project.view.ProgressWebView;

/**
 * 更新下载页面
 */
public class UpdateActivity extends Activity {
	/**
	 * This is an extra key, not an address. Callers put the page address under it.
	 */
	public static final String URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		ProgressWebView webView = (ProgressWebView) findViewById(R.id.webview);
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		webView.loadUrl(getIntent().getStringExtra(URL));
	}
}
