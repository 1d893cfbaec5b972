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
		// loadState is 0 while loading and becomes 1 only after showApks() has run.
		activity.loadState=0;
		activity.mRelativeLData.setVisibility(View.VISIBLE);
		activity.mRecyclerView.setVisibility(View.GONE);
	}
	
	/**
	 * Runs on the worker thread. It scans and stores APK files, then stores the non-system apps in
	 * nonSystemApps and the db. Only the APK list is returned.
	 */
	protected List<AppInfo> loadApks(Void... params){
		List<AppInfo> tempList=ApkScanner.scanApkFiles(activity.asActivity());
		activity.db.insertApks((tempList));
		activity.nonSystemApps=PackageUtils.getNonSystemApps(activity.asActivity());
		activity.db.insertUserApps(activity.nonSystemApps);
		return tempList;
	}
	
	protected void updateApkList(List<AppInfo> newList){
		activity.appList = newList;
		activity.showApks();
		activity.loadState=1;
	}
	
}
