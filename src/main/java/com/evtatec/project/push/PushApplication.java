/*
 * Sets up process-wide state when the app starts: it configures the shared image loader, records
 * the app's version code, and loads settings from the bundled argument.xml asset into static
 * fields that other code reads. The push IDs come out of the parsed Data, so they are only set
 * after onCreate has run.
 */
package com.evtatec.project.push;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.evtatec.project.http.HttpConstants;
import com.evtatec.project.model.Data;
import com.evtatec.project.util.SaxBookParser;

import java.io.File;
import java.io.InputStream;

public class PushApplication extends Application {
	/**
	 * Empty-string defaults, unlike the null defaults of the settings fields below; nothing in
	 * this class assigns them.
	 */
	public static String USERID = "";
	public static String CHANNEL_ID = "";
	public static String TELEPHONE = "";

	public static Data data;
	public static String pgyIdString;
	//推送人appid
	public static String APPID;
	// 商户ID
	public static String MERCHANTID;

	/**
	 * Stays 0 when the package lookup fails, since the exception is only printed.
	 */
	public static int versionCode = 0;
	private SaxBookParser parser;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs first and does not depend on the XML settings, so a parse failure below still
		// leaves the image loader configured.
		initImageLoader(getApplicationContext());

		try {
			/**
			 * 获取package的信息
			 */
			PackageManager pm = getPackageManager();
			/**
			 * 获取packageinfo
			 */
			PackageInfo pinfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			/**
			 * 获取versioncode
			 */
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 读取xml属性
		// Any failure here, including a parse error, is only printed. data, APPID, MERCHANTID and
		// pgyIdString then stay null, so readers of these fields must allow for null.
		try (InputStream is = getAssets().open("argument.xml")) {
			parser = new SaxBookParser();
			// Parsing runs on the main thread during startup; the try-with-resources closes the
			// asset stream whether or not parse succeeds.
			data = parser.parse(is);
			APPID = data.getPushKey();
			MERCHANTID = data.getPushMerchantId();
			pgyIdString = data.getPgyKey();
			Log.e("", "appid is --------" + APPID);
			Log.e("", "MERCHANTID is --------" + MERCHANTID);
			Log.e("", "pgyIdString is --------" + pgyIdString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				HttpConstants.FOLDER_NAME);
		// The disk cache has no size limit and names files by MD5 hash; LIFO order makes the
		// newest queued load run first, and only one size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
