/*
 * Drops an uninstalled package from ApplicationManagementActivity: matching entries in apps are
 * removed along with their db rows by app name, and the view then shows either the redrawn list or
 * the empty message.
 */
package com.braritro.autoinstaller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.model.AppInfo;

import java.util.Iterator;

class AppRemovedReceiver extends BroadcastReceiver {
	
	final ApplicationManagementActivity activity;
	
	AppRemovedReceiver(ApplicationManagementActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName=intent.getData().getSchemeSpecificPart();
		Iterator<AppInfo> it=activity.apps.iterator();
		while(it.hasNext()){
			AppInfo appInfo=it.next();
			if(appInfo.getPackageName().equals(packageName)){
				activity.packageDb.deleteUserAppByName(appInfo.getAppName());
				it.remove();
				// The selected/total label is refreshed after each removal, e.g. 2/14 once one of
				// 15 apps goes.
				ApplicationManagementActivity.selectNumber.setText(activity.countChecked()+"/"+activity.apps.size());
			}
		}
		// With no apps left, the select-all box is cleared and both the loading and list views are
		// hidden.
		if(activity.apps.size()==0){
			ApplicationManagementActivity.checkAll.setChecked(false);
			activity.apps.removeAll(activity.apps);
			activity.findViewById(R.id.tv_app_empty).setVisibility(View.VISIBLE);
			activity.mRelativeLData.setVisibility(View.GONE);
			activity.mRecyclerView.setVisibility(View.GONE);
		}else{
			activity.adapter.notifyDataSetChanged();
		}
	}
	
}
