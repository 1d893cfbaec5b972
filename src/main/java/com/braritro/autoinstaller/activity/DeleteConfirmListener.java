/*
 * Deletes every checked APK file when the dialog is confirmed; an entry leaves packages and the db
 * only if its file was deleted, and the list is redrawn afterwards.
 */
package com.braritro.autoinstaller.activity;

import android.content.DialogInterface;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;

import java.io.File;
import java.util.Iterator;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final InstallationPackageActivity activity;
	DeleteConfirmListener(InstallationPackageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Iterator<AppInfo> it = activity.packages.iterator();
		while (it.hasNext()) {
			AppInfo appInfo = it.next();
			if (appInfo.isChecked()) {
                String f = appInfo.getApkPath();
				// A failed delete leaves the entry, still checked, in both the list and the db.
				boolean issuccess = new File(f).delete();
				if (issuccess) {
					activity.packageDb.deleteInstalledByApkPath(f);
					it.remove();
					ConfigPrefs.putBoolean(activity.asActivity(),"sdisChange",false);
				}
			}
		}
		activity.showPackages();
	}

}
