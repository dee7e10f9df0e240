/*
 * Saves one push URL string under a fixed key in an app shared-preferences file and reads it back
 * from the same file; readUrl yields an empty string until keepUrl has stored a value.
 */
package com.evtatec.project.push;

import android.content.Context;
import android.content.SharedPreferences;

public class KeeperInfo {
	private static final String USERLOGININFO = "user_login_info";

	private static final String PUSHURL = "push_url";

	public static void keepUrl(Context context, String msg) {

		SharedPreferences pref = context.getSharedPreferences(USERLOGININFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PUSHURL, msg);
		editor.commit();

	}

	public static String readUrl(Context context) {

		SharedPreferences pref = context.getSharedPreferences(USERLOGININFO,
				Context.MODE_APPEND);
		return pref.getString(PUSHURL, "");
	}

}
