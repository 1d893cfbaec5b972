/*
 * Reads and writes boolean and int settings in one private SharedPreferences file, which is
 * fetched on first use and cached in a static field for every later call.
 */
package com.braritro.autoinstaller.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ConfigPrefs {

	/**
	 * Set from whichever context arrives first; once it is non-null, later context arguments are
	 * ignored.
	 */
	private static SharedPreferences prefs = null;

	static private SharedPreferences getPrefs(Context context) {
		if (prefs == null)
			prefs = context.getSharedPreferences("CoolInstallConfig",
					Context.MODE_PRIVATE);
		return prefs;
	}

	static public boolean getBoolean(Context context, String key) {
		return getPrefs(context).getBoolean(key, false);
	}
	static public boolean getBoolean(Context context, String key, boolean default_val) {
		return getPrefs(context).getBoolean(key, default_val);
	}
	static public int getInt(Context context, String key, int default_val) {
		return getPrefs(context).getInt(key, default_val);
	}
	static public void putBoolean(Context context, String key, boolean value) {
		Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}
	static public void putInt(Context context, String key, int value) {
		Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
