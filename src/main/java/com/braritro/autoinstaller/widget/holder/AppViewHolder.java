/*
 * Row holder for an installed-app list item. Construction injects the views, and bind copies an
 * AppInfo into them and attaches listeners for the unload button and the row container. A row tap
 * reaches the subclass's onItemAction with the list given at construction. countChecked reads the
 * same list, so its result follows whatever the owner has put there.
 */
package com.braritro.autoinstaller.widget.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.PackageUtils;

import java.util.List;

public abstract class AppViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.app_item_name)
    TextView appName;
    @InjectView(R.id.tv_app_item_size)
    TextView appSize;
    @InjectView(R.id.tv_appVersionName)
    TextView appVersionName;
    @InjectView(R.id.itme_cb_Check)
    CheckBox appCheck;
    @InjectView(R.id.app_item_icon)
    ImageView appIcon;
    @InjectView(R.id.btUnload)
    Button appUnload;
    @InjectView(R.id.app)
    LinearLayout app;

    View view;
    Context context;
    List items;

    public AppViewHolder(View view, Context context, List items) {
        super(view);
        this.view = view;
        this.context = context;
        this.items = items;
        ButterKnife.inject(this, this.view);
    }

    /**
     * Counts the items whose isChecked is true, so three items with two checked gives 2. A null
     * list gives 0, and any element that is not an AppInfo throws ClassCastException.
     */
    public int countChecked() {
        int checked = 0;
        if (items != null) {
            for (Object item : items) {
                AppInfo appInfo = (AppInfo) item;

                checked = appInfo.isChecked() ? checked + 1 : checked;
            }
        }
        return checked;
    }

    public void bind(final AppInfo item) {
        /**卸载*/
        appUnload.setOnClickListener(new AppUnloadListener(this, item));
        app.setOnClickListener(new AppItemClickListener(this, item));

        // The stored "order" preference, defaulting to 0, chooses the second text line: 3 shows
        // the package's modified date, and any other value shows the formatted size.
        int order = ConfigPrefs.getInt(context, "order", 0);
        if (order == 3) {
            appSize.setText(PackageUtils.getAppModifiedDate(item.getPackageName(), context));
        } else {
            appSize.setText(Formatter.formatFileSize(context, item.getSize()));
        }
        appName.setText(item.getAppName());
        appIcon.setImageDrawable(item.getIcon());
        appVersionName.setText(item.getVersionName());
        appCheck.setChecked(item.isChecked());
    }

    protected abstract void onItemAction(AppInfo appInfo, List<AppInfo> items);
}
