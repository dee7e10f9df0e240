/*
 * Shows the launch screen, fetches advert images for the merchant, then opens either the guide
 * screen or the main screen. onCreate starts the advert request first; its callback later chains
 * three image loads. turnTo does the navigation and is reached from a fixed timer or from the end
 * of the third image's fade. The isFirst and isFinish flags decide which of those two fires it.
 */
package com.evtatec.project.app322;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.evtatec.project.http.AjaxCallBack;
import com.evtatec.project.http.ApiAsyncTask;
import com.evtatec.project.http.HttpConstants;
import com.evtatec.project.http.Result;
import com.evtatec.project.push.PushApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	
	private ImageView imageView01, imageView02, imageView03, imageView04;
	/**
	 * Two separate instances of the same fade; only the second gets a listener, so only the third
	 * image's fade can end the splash.
	 */
	private Animation alphaAnimation2, alphaAnimation3;
	private ImageLoader imageLoader;
	private ArrayList<Advers> adversList;
	/**
	 * Read once in onCreate; on a first run the fade end never navigates and the 4 second timer
	 * always does.
	 */
	private boolean isFirst;
	/**
	 * Set when the third image's fade ends, so the 3 second timer can skip a second navigation.
	 */
	private boolean isFinish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Calling this before the views exist still works: the reply arrives through onPostExecute
		// on this main thread, which cannot run until onCreate has returned and the views,
		// animations and list are set.
		getAdvers();
		
		setContentView(R.layout.activity_splash);
		alphaAnimation2 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.activity_splash_show);
		alphaAnimation3 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.activity_splash_show);
		imageView01 = (ImageView) findViewById(R.id.splash01);
		imageView02 = (ImageView) findViewById(R.id.splash02);
		imageView03 = (ImageView) findViewById(R.id.splash03);
		imageView04 = (ImageView) findViewById(R.id.splash04);
		imageLoader = ImageLoader.getInstance();
		adversList = new ArrayList<Advers>();
		isFirst = KeeperInfo.readIsFirst(SplashActivity.this);
		alphaAnimation3.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isFirst) {
					turnTo();
				}
				isFinish = true;
			}
		});
		
		// Push starts only when the config's push flag is exactly 1.
		if (PushApplication.data.getPush() == 1) {
			//开启推送
			PushManager.startWork(SplashActivity.this, 0, PushApplication.APPID);
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			PushApplication.TELEPHONE = tm.getLine1Number();  
		}
		
		// First run shows imageView04 and always leaves after 4 seconds; later runs hide it and
		// the 3 second timer leaves only if the fade has not already done so.
		if (isFirst) {
			imageView04.setVisibility(View.VISIBLE);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					turnTo();
				}
			}, 4000);
		} else {
			imageView04.setVisibility(View.GONE);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinish) {
						turnTo();
					}
				}
			}, 3000);
		}
	}
	
	private void getAdvers() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bus_id", PushApplication.MERCHANTID);
		ApiAsyncTask.getObject(SplashActivity.this, "", false, HttpConstants.GET_ADVERS, map,
				new AjaxCallBack() {

					@Override
					public void receive(Result result) {
						if (result.isSuccess()) {
							String resultsString = result.getObj().toString();
							Log.e("", "result is -------------------"+ resultsString);
							try {
								JSONObject jsonObject = new JSONObject(resultsString);
								// Needs status other than "0" and at least three entries, because
								// the image chain reads indexes 0, 1 and 2; every entry is parsed
								// but only those three are shown.
								if (!jsonObject.getString("status").equals("0")
										&& jsonObject.getJSONArray("data").length() >= 3) {
									for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
										JSONObject object = new JSONObject(jsonObject.getJSONArray("data").get(i).toString());
										Advers advers = new Advers();
										advers.setTitle(object.getString("title"));
										advers.setImg(object.getString("img"));
										advers.setUrl(object.getString("url"));
										adversList.add(advers);
									}
									
									// Each load starts only when the previous one completes: image
									// one, then image two with its fade, then 800 ms later image
									// three with the fade that can trigger navigation.
									loadUrl(adversList.get(0).getImg(), imageView01, new SimpleImageLoadingListener() {
										@Override
										public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
											loadUrl(adversList.get(1).getImg(), imageView02, new SimpleImageLoadingListener() {
												@Override
												public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
													view.startAnimation(alphaAnimation2);
													Handler handler = new Handler();
													handler.postDelayed(new Runnable() {
														
														@Override
														public void run() {
															loadUrl(adversList.get(2).getImg(), imageView03, new SimpleImageLoadingListener() {
																@Override
																public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
																	view.startAnimation(alphaAnimation3);
																}
															});
														}
													}, 800);
												}
											});
										}
									});
								}else {
									// A failed request, a "0" status, fewer than three entries or
									// a parse error each end with imageView04 shown instead.
									imageView04.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								imageView04.setVisibility(View.VISIBLE);
							}
						}else {
							imageView04.setVisibility(View.VISIBLE);
						}
					}
				});
	}
	
	private void loadUrl(String url, ImageView imageView, SimpleImageLoadingListener listener) {
		imageLoader.displayImage(url, imageView, listener);
	}
	
	/**
	 * Both the timer and the fade can call this, so the isFinishing check makes the later call
	 * return once finish() has run. A splash number of 0 goes straight to MainActivity; otherwise
	 * GuideActivity opens while the stored first-run flag is still set, and that flag is then
	 * cleared.
	 */
	private void turnTo() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent();
		if (PushApplication.data.getSplashNum() == 0) {
			intent.setClass(SplashActivity.this, MainActivity.class);
			KeeperInfo.keepIsFirst(SplashActivity.this, false);
		}else {
			if (KeeperInfo.readIsFirst(SplashActivity.this)) {
				intent.setClass(SplashActivity.this, GuideActivity.class);
				KeeperInfo.keepIsFirst(SplashActivity.this, false);
			}
			else {
				intent.setClass(SplashActivity.this, MainActivity.class);
			}
		}
		startActivity(intent);
		finish();
	}
	
}
