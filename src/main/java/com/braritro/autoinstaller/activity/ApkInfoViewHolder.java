/*
 * A row holder for APK items whose action flips the item's checked flag, passes the new state to
 * InstallationPackageActivity.updateSelection with the list and the adapter's context, then
 * redraws the whole list through the adapter.
 */
package com.braritro.autoinstaller.activity;

import android.content.Context;
import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.widget.holder.ApkViewHolder;

import java.util.List;

public class ApkInfoViewHolder extends ApkViewHolder {
	
	final ApkInfoAdapter adapter;
	public ApkInfoViewHolder(ApkInfoAdapter adapter, View v, Context context, List<AppInfo> appList){
		super(v, context, appList);
		this.adapter=adapter;
	}

	@Override
	protected void onItemAction(AppInfo appInfo, List<AppInfo> appList){
		appInfo.setChecked(!appInfo.isChecked());
		InstallationPackageActivity.updateSelection(appInfo.isChecked(), appInfo, appList,adapter.context);
		adapter.notifyDataSetChanged();
	}
	

}
