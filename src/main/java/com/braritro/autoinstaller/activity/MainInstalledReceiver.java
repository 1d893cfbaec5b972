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
		// Install state 0 is stored with the app. The app is then upserted by app name into the
		// userApp and installationPackage tables.
		appInfo.setInstallState(0);
		if (activity.db.exists(appInfo.getAppName(), "userApp_tb")) {
			activity.db.updateUserApp(appInfo);
		} else {
			activity.db.insertUserApp(appInfo);
		}
		if (activity.db.exists(appInfo.getAppName(), "installationPackage_tb")) {
			activity.db.updateApk(appInfo);
		}else{
			activity.db.insertApk(appInfo);
		}
	}
	
}
