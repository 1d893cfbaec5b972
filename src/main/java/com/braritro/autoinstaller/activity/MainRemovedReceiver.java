/*
 * Deletes from the db the user-app rows for the package named in the broadcast's data URI,
 * matching by package name rather than app name.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRemovedReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	MainRemovedReceiver(MainActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName=intent.getData().getSchemeSpecificPart();
		activity.packageDb.deleteUserAppByPackage(packageName);
	}

}
