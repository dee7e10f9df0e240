/*
 * Stand-in for Umeng analytics' device readers, which no reachable registry serves: each reads the
 * Context or android.os.Build.
 */
package u.aly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class bq {
	/** CPU ABI **/
	public static String a() {
		return Build.SUPPORTED_ABIS[0];
	}

	/** versionCode **/
	public static String c(Context context) throws PackageManager.NameNotFoundException {
		return String.valueOf(packageInfo(context).versionCode);
	}

	/** versionName **/
	public static String d(Context context) throws PackageManager.NameNotFoundException {
		return packageInfo(context).versionName;
	}

	/** device id **/
	public static String f(Context context) {
		return z.g(context);
	}

	/** language **/
	public static String g(Context context) {
		return locale(context).getLanguage();
	}

	/** country **/
	public static String p(Context context) {
		return locale(context).getCountry();
	}

	/** width and height in pixels **/
	public static int[] r(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/** access type ("Wi-Fi", "2G/3G" or "Unknown") and mobile subtype **/
	public static String[] j(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return new String[] { "Unknown", "" };
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return new String[] { "Wi-Fi", "" };
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return new String[] { "2G/3G", info.getSubtypeName() };
		}
		return new String[] { "Unknown", "" };
	}

	/** carrier name **/
	public static String s(Context context) {
		return telephony(context).getNetworkOperatorName();
	}

	/** mobile country and network codes **/
	public static String[] n(Context context) {
		String operator = telephony(context).getNetworkOperator();
		if (operator == null || operator.length() < 4) {
			return new String[] { "", "" };
		}
		return new String[] { operator.substring(0, 3), operator.substring(3) };
	}

	/** roaming **/
	public static boolean m(Context context) {
		return telephony(context).isNetworkRoaming();
	}

	/** app label **/
	public static String u(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	private static Locale locale(Context context) {
		return context.getResources().getConfiguration().locale;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
