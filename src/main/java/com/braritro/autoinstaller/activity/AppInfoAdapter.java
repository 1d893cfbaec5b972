/*
 * Shows installed apps of ApplicationManagementActivity in a RecyclerView, inflating appinfo_item
 * rows and binding each AppInfo at its position into an AppViewHolder.
 */
package com.braritro.autoinstaller.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.widget.BaseItemAdapter;
import com.braritro.autoinstaller.widget.holder.AppViewHolder;

import java.util.List;

public class AppInfoAdapter extends BaseItemAdapter{

	/**
	 * The owning activity, kept so AppInfoViewHolder can reach the activity's adapter when a row
	 * is toggled.
	 */
	final ApplicationManagementActivity activity;
	public AppInfoAdapter(ApplicationManagementActivity activity, List<AppInfo> list, Context context){
		super(list, context);
		this.activity=activity;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppViewHolder appVH=(AppViewHolder) holder;
		AppInfo info=(AppInfo) items.get(position);
		appVH.bind(info);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v=View.inflate(parent.getContext(), R.layout.appinfo_item, null);
		// The holder receives this adapter and the same items list used for binding.
		return new AppInfoViewHolder(this, v, context, items);
	}
	
	
}
