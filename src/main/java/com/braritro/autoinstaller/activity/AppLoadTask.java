/*
 * Loads non-system apps off the main thread for ApplicationManagementActivity: onPreExecute shows
 * the loading view and hides the list, doInBackground asks PackageUtils for the apps, and
 * onPostExecute drops this app's own package before handing the list over.
 */
package com.braritro.autoinstaller.activity;

import android.os.AsyncTask;
import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.PackageUtils;

import java.util.Iterator;
import java.util.List;

public class AppLoadTask extends AsyncTask<Void, Void, List<AppInfo>>{
	final ApplicationManagementActivity activity;
	public AppLoadTask(final ApplicationManagementActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected List<AppInfo> doInBackground(Void... params) {
		return loadApps(params);
	}

	@Override
	protected void onPostExecute(List<AppInfo> newList) {
		updateAppList(newList);
	}

	@Override
	protected void onPreExecute() {
		activity.mRelativeLData.setVisibility(View.VISIBLE);
		activity.mRecyclerView.setVisibility(View.GONE);
	}
	
	protected List<AppInfo> loadApps(Void... params){
		return PackageUtils.getNonSystemApps(activity.asActivity());
	}
	
	protected void updateAppList(List<AppInfo> newList){
		// Removal goes through the iterator so the list can shrink during the walk; every entry
		// with this app's package name is dropped.
		Iterator<AppInfo> it=newList.iterator();
		while(it.hasNext()){
			if(it.next().getPackageName().equals(activity.asActivity().getPackageName())){
				it.remove();
			}
		}
		// The loaded list replaces apps outright, and refreshList() then renders it.
		activity.apps=newList;
		activity.refreshList();
	}
}
