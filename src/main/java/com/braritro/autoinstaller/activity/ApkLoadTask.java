package com.braritro.autoinstaller.activity;

import android.os.AsyncTask;
import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ApkScanner;
import com.braritro.autoinstaller.util.PackageUtils;

import java.util.List;

class ApkLoadTask extends AsyncTask<Void, Void, List<AppInfo>> {
	final InstallationPackageActivity activity;

	ApkLoadTask(InstallationPackageActivity activity) {
		this.activity=activity;
	}

	@Override
	protected List<AppInfo> doInBackground(Void... params) {
		return loadApks(params);
	}

	@Override
	protected void onPostExecute(List<AppInfo> newList) {
		updateApkList(newList);
	}

	@Override
	protected void onPreExecute() {
		// loaded is 0 while loading and becomes 1 only after showPackages() has run.
		activity.loaded=0;
		activity.mRelativeLData.setVisibility(View.VISIBLE);
		activity.mRecyclerView.setVisibility(View.GONE);
	}
	
	/**
	 * Runs on the worker thread. It scans and stores APK files, then stores the non-system apps in
	 * userApps and the db. Only the APK list is returned.
	 */
	protected List<AppInfo> loadApks(Void... params){
		List<AppInfo> tempList=ApkScanner.scanApkFiles(activity.asActivity());
		activity.packageDb.insertInstalledApps(tempList);
		activity.userApps=PackageUtils.getNonSystemApps(activity.asActivity());
		activity.packageDb.insertUserApps(activity.userApps);
		return tempList;
	}
	
	protected void updateApkList(List<AppInfo> newList){
		activity.packages = newList;
		activity.showPackages();
		activity.loaded=1;
	}
	
}
