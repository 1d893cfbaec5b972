package com.braritro.autoinstaller.widget.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braritro.autoinstaller.model.AppInfo;

class AppUnloadListener implements View.OnClickListener {
    final AppViewHolder holder;
    final AppInfo item;

    AppUnloadListener(AppViewHolder holder, AppInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Starts the system uninstall prompt for this row's package.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + item.getPackageName()));
        holder.context.startActivity(intent);
    }
}
