/*
 * Adds the app named in a package broadcast to ApplicationManagementActivity:
 * PackageUtils.getInstalledAppInfo builds its AppInfo from the package name in the intent's data,
 * and the entry is appended to apps.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.PackageUtils;

class AppAddedReceiver extends BroadcastReceiver {

	final ApplicationManagementActivity activity;
	AppAddedReceiver(ApplicationManagementActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName=intent.getData().getSchemeSpecificPart();
		AppInfo appInfo=PackageUtils.getInstalledAppInfo(activity.asActivity(),packageName);
		activity.apps.add(appInfo);
		// refreshList shows the list and its selected/total label, e.g. 2/15, counting the added app.
		activity.refreshList();
	}

}
