/*
 * Stores and reads a first-run flag in a private preferences file; readIsFirst returns true until
 * keepIsFirst has written a value.
 */
package com.evtatec.project.app322;

import android.content.Context;
import android.content.SharedPreferences;

public class KeeperInfo {
	
	private final static String USERLOGININFO = "user_login_info";
	private final static String ISFIRST = "is_first";

	public KeeperInfo() {
	}

		public static void keepIsFirst(Context context, Boolean isFirst) {
			SharedPreferences pref = context.getSharedPreferences(USERLOGININFO,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(ISFIRST, isFirst);
			// commit writes synchronously, so a readIsFirst right after sees the new value.
			editor.commit();
		}
		
		public static boolean readIsFirst(Context context) {
			SharedPreferences pref = context.getSharedPreferences(USERLOGININFO,
					Context.MODE_APPEND);
			return pref.getBoolean(ISFIRST, true);
		}
		
}
