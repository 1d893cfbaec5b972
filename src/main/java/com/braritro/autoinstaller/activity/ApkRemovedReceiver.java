/*
 * Removes from the activity's userApps list every entry whose package name equals the one in the
 * broadcast's data URI, deleting each from the db by app name; removing through the iterator lets
 * the list shrink during the walk.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braritro.autoinstaller.model.AppInfo;

import java.util.Iterator;

class ApkRemovedReceiver extends BroadcastReceiver {
	
	final InstallationPackageActivity activity;
	ApkRemovedReceiver(InstallationPackageActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName=intent.getData().getSchemeSpecificPart();
		Iterator<AppInfo> it=activity.userApps.iterator();
		while(it.hasNext()){
			AppInfo appInfo=it.next();
			if(appInfo.getPackageName().equals(packageName)){
				activity.packageDb.deleteUserAppByName(appInfo.getAppName());
				it.remove();
			}
		}
	}

}
