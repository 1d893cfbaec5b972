/*
 * Records a newly installed package for MainActivity: its AppInfo from PackageUtils gets state 0
 * and is written to both userApp_tb and installationPackage_tb, each time updating an existing row
 * with the same app name or inserting a new one.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.PackageUtils;

class MainInstalledReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	MainInstalledReceiver(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName=intent.getData().getSchemeSpecificPart();
		AppInfo appInfo = PackageUtils.getInstalledAppInfo(activity.asActivity(),packageName);
		appInfo.setApkState(0);
		// Rows are looked up by app name, not by package name.
		if (activity.packageDb.existsInTable(appInfo.getAppName(), "userApp_tb")) {
			activity.packageDb.updateUserApp(appInfo);
		} else {
			activity.packageDb.insertUserApp(appInfo);
		}
		if (activity.packageDb.existsInTable(appInfo.getAppName(), "installationPackage_tb")) {
			activity.packageDb.updateInstalledApp(appInfo);
		}else{
			activity.packageDb.insertInstalledApp(appInfo);
		}
	}
	
}
