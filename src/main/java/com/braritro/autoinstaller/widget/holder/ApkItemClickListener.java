/*
 * Click handler for a whole APK row. It passes the bound item and the holder's shared list to the
 * subclass's onItemAction.
 */
package com.braritro.autoinstaller.widget.holder;

import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;

class ApkItemClickListener implements View.OnClickListener {
    final ApkViewHolder holder;
    final  AppInfo item;

    ApkItemClickListener(ApkViewHolder holder, AppInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onItemAction(item, holder.items);
    }
}
