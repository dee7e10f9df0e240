/*
 * Sets up a sliding pane with the menu fragment behind and the web content fragment on top, and
 * animates both as the pane moves. It passes WebView file-chooser results and back presses on to
 * the content fragment. When PushApplication.data's update flag is 1, it checks for a newer
 * release through the Pgyer update SDK and offers to open UpdateActivity with the download URL.
 */
package com.evtatec.project.app322;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.evtatec.project.push.PushApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private SlidingPaneLayout slidingPaneLayout;
	private MenuFragment menuFragment;
	private ContentFragment contentFragment;
	/**
	 * Last slide offset from the listener; 0 means the menu pane is closed, and onKeyDown uses it
	 * to decide where back presses go.
	 */
	private float offset;
	private DisplayMetrics displayMetrics = new DisplayMetrics();

	private int maxMargin = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		setContentView(R.layout.slidingpane_main_layout);
		slidingPaneLayout = (SlidingPaneLayout) findViewById(R.id.slidingpanellayout);
		menuFragment = new MenuFragment();
		contentFragment = new ContentFragment();
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.slidingpane_menu, menuFragment);
		transaction.replace(R.id.slidingpane_content, contentFragment);
		transaction.commit();

		// One tenth of the screen height is the most the content is inset at top and bottom.
		maxMargin = (displayMetrics.heightPixels / 10);
		slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				offset = slideOffset;
				int margin = (int) (maxMargin * slideOffset);
				FrameLayout.LayoutParams params = contentFragment.getCurrentViewParams();
				params.setMargins(0, margin, 0, margin);
				contentFragment.setCurrentViewParams(params);
				
				// Worked example on a 1920 px tall screen: maxMargin is 192, so at slideOffset 0.5
				// the content gets 96 px margins and the menu scales to 1 - 0.5*192*2/1920 = 0.9.
				// The menu grows from 0.8 when closed to 1 when fully open, pivots on its left
				// edge at mid height and fades in with the offset.
				float scaleValue = 1-(1-slideOffset)*maxMargin*2.0f/displayMetrics.heightPixels;
				menuFragment.getCurrentView().setScaleX(scaleValue);
				menuFragment.getCurrentView().setScaleY(scaleValue);
				menuFragment.getCurrentView().setPivotX(0);
				menuFragment.getCurrentView().setPivotY(displayMetrics.heightPixels/2);
				menuFragment.getCurrentView().setAlpha(slideOffset);
			}

			@Override
			public void onPanelOpened(View panel) {

			}

			@Override
			public void onPanelClosed(View panel) {

			}
		});
		if(PushApplication.data.getUpdate() == 1)
			checkUpdate();
	}

	public ContentFragment getContentFragment() {
		return contentFragment;
	}

	public void setContentFragment(ContentFragment contentFragment) {
		this.contentFragment = contentFragment;
	}

	// WebView的上传文件管理对象
	public ValueCallback mUploadMessage;

	public void setUploadMessage(ValueCallback uploadMessage) {
		mUploadMessage = uploadMessage;
	}

	public SlidingPaneLayout getSlidingPaneLayout() {
		return slidingPaneLayout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 is the one the content fragment's file chooser uses. A cancelled pick or
		// missing data returns null to the page, and the callback is cleared so each upload
		// request is answered once.
		if (requestCode == 1) {
			if (null != mUploadMessage) {
				Uri result = null;
				if (intent != null && resultCode == RESULT_OK) {
					result = intent.getData();
				}
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// While the pane is closed, back goes to the content fragment's history handling;
		// otherwise it only closes the menu. In both cases the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(offset==0.0){
				contentFragment.onKeyDown(keyCode,event);
			}else{
				slidingPaneLayout.closePane();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public void toMenu(View v) {
		slidingPaneLayout.openPane();
	}

	public void onRefresh(View v) {
		return;
	}
	

	private void checkUpdate(){
		PgyUpdateManager.register(MainActivity.this, PushApplication.pgyIdString, new UpdateManagerListener() {
			@Override
			public void onUpdateAvailable(final String result) {
				Log.e("", "result is -------------" + result);
				try {
					// The payload's data.versionCode string is compared with the installed version
					// code; only a larger number offers the update, and otherwise a toast says the
					// app is already current.
					JSONObject obj = new JSONObject(result);
					JSONObject data = obj.getJSONObject("data");
					if (Integer.valueOf(data.getString("versionCode")) > PushApplication.versionCode) {
						showDownloadDialog(data.getString("releaseNote"),data.getString("appUrl"));
					} else {
						Toast.makeText(MainActivity.this, "已经是最新版本！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNoUpdateAvailable() {
			}
		});
	}
	// 更新提示
	private void showDownloadDialog(String str,final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("更新提醒");
		builder.setMessage(str);
		builder.setPositiveButton("立即更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 下载页面
						Intent intent = new Intent();
						// The release's download URL is passed to UpdateActivity under its URL
						// extra key.
						intent.putExtra(UpdateActivity.URL,url);
						intent.setClass(MainActivity.this, UpdateActivity.class);
						startActivity(intent);
					}
				});
		builder.setNegativeButton("稍后更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}
}
