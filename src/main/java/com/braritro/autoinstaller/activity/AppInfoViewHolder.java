/*
 * A row holder for installed apps whose action flips the item's checked flag and passes the new
 * state, the list and countChecked() to ApplicationManagementActivity.updateSelection.
 */
package com.braritro.autoinstaller.activity;

import android.content.Context;
import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.widget.holder.AppViewHolder;

import java.util.List;

public class AppInfoViewHolder extends AppViewHolder {

	final AppInfoAdapter adapter;
	public AppInfoViewHolder(AppInfoAdapter adapter, View v, Context context, List<AppInfo> appList){
		super(v, context, appList);
		this.adapter=adapter;
	}
	
	@Override
	protected void onItemAction(AppInfo appInfo, List<AppInfo> appList){
		appInfo.setChecked(!appInfo.isChecked());
		ApplicationManagementActivity.updateSelection(appInfo.isChecked(), appInfo, appList, countChecked());
		// Redraws through the activity's adapter field rather than the stored one.
		adapter.activity.adapter.notifyDataSetChanged();
	}
	
}
