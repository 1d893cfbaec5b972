/*
 * Starts activities from a given activity, either by explicit target class or by an implicit
 * intent built from an action string.
 */
package com.braritro.autoinstaller.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

	public static void launch(Activity activity, Class targetActivity) {
		Intent intent = new Intent(activity, targetActivity);
		activity.startActivity(intent);

	}

	public static void launchAction(Activity activity, String action) {
		Intent intent = new Intent(action);
		activity.startActivity(intent);

	}
}
