/*
 * Click handler for the state button of an APK row. The state captured when the row was bound
 * chooses the action: state 2 opens the installed package, and states 3 and 4 install the file at
 * the item's APK path.
 */
package com.braritro.autoinstaller.widget.holder;

import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ApkFileUtil;

import java.io.File;

class ApkActionListener implements View.OnClickListener {
    final ApkViewHolder holder;
    final int action;
    final  AppInfo item;

    ApkActionListener(ApkViewHolder holder, int action, AppInfo item) {
        this.holder = holder;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any other state falls through and does nothing.
        switch (action) {
            case 2:
                ApkFileUtil.openApp(holder.context,item.getPackageName());
                break;
            case 3:
            case 4:
                ApkFileUtil.installApk(holder.context, new File(item.getApkPath()));
                break;
        }
    }
}
