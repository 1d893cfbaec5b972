package com.braritro.autoinstaller.activity;

import android.os.FileObserver;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.ToastUtils;

import java.io.File;
import java.util.Iterator;

public class ApkFileObserver extends FileObserver {

	final InstallationPackageActivity activity;
	final String dir;
	public ApkFileObserver(InstallationPackageActivity activity, String path) {
		super(path);
		this.activity=activity;
		dir=path;
	}

	@Override
	public void onEvent(int event, String path) {
		switch (event) {
		case FileObserver.DELETE:
			ToastUtils.showToast(activity.asActivity(),activity.getResources().getString(R.string.btn_accessibility_deleted)+":"+path);
			// The event path names a file in the watched folder, so a.apk matches /sdcard/a.apk only.
			String deleted=new File(dir, path).getAbsolutePath();
			Iterator<AppInfo> it=activity.packages.iterator();
			while(it.hasNext()){
				String f=it.next().getApkPath();
				if(f.equals(deleted)){
					activity.packageDb.deleteInstalledByApkPath(f);
					it.remove();
					ConfigPrefs.putBoolean(activity.asActivity(),"sdisChange",false);
					break;
				}
			}
			// Events come on the observer's own thread; the list is redrawn on the UI thread.
			activity.runOnUiThread(activity::showPackages);
			activity.stopSdWatch();
			break;
		default:
			break;
		}

	}

}
