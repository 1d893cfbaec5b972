/*
 * Marks the activity's APK entries as installed when a package broadcast arrives: each entry whose
 * package name matches gets state 2 and is written to the db, updating its userApp_tb row if one
 * with that app name exists or inserting one otherwise.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.braritro.autoinstaller.model.AppInfo;

class ApkInstalledReceiver extends BroadcastReceiver {
	
	final InstallationPackageActivity activity;
	ApkInstalledReceiver(InstallationPackageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The URI part after the scheme is compared with getPackageName(), so package:com.example
		// gives com.example.
		String packageName=intent.getData().getSchemeSpecificPart();
		for(AppInfo appInfo : activity.packages){
			if(appInfo.getPackageName().equals(packageName)){
				appInfo.setApkState(2);
				activity.packageDb.updateInstalledApp(appInfo);
				if(activity.packageDb.existsInTable(appInfo.getAppName(),"userApp_tb")){
					activity.packageDb.updateUserApp(appInfo);
				}else{
					activity.packageDb.insertUserApp(appInfo);
				}
			}
		}
		// Each install broadcast replaces the ApkFileObserver on external storage and starts it.
		activity.stopSdWatch();
		activity.sdWatcher = new ApkFileObserver(activity,Environment.getExternalStorageDirectory().getPath());
		activity.sdWatcher.startWatching();
	}
	
}
