/*
 * Shows a list of AppInfo APK entries in a RecyclerView, inflating apkinfo_item rows and binding
 * each AppInfo at its position into an ApkViewHolder.
 */
package com.braritro.autoinstaller.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.widget.BaseItemAdapter;
import com.braritro.autoinstaller.widget.holder.ApkViewHolder;

import java.util.List;

public class ApkInfoAdapter extends BaseItemAdapter {
	
	public ApkInfoAdapter(List<AppInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ApkViewHolder apkVH = (ApkViewHolder) holder;
		AppInfo apk = (AppInfo) items.get(position);
		apkVH.bind(apk);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.apkinfo_item, null);
		// The holder receives this adapter and the items list, so a tap on a row can change the
		// selection and make this adapter redraw.
		return new ApkInfoViewHolder(this, v, context, items);
	}

}
