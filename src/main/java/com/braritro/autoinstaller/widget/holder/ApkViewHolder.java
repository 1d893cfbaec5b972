/*
 * Row holder for an APK list item. The constructor injects the row views, then bind copies an
 * AppInfo into them and attaches two click listeners. The state button's listener keeps the state
 * read at bind time. A tap on the row container goes to the subclass's onItemAction, along with
 * the list given at construction. The holder's own code only reads that list, and subclasses
 * decide what a row tap does.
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

import java.util.List;

public abstract class ApkViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.app_item_name)
    TextView apkName;
    @InjectView(R.id.tv_appVersion_state)
    Button apkState;
    @InjectView(R.id.tv_app_item_size)
    TextView apkSize;
    @InjectView(R.id.tv_appVersionName)
    TextView apkVersionName;
    @InjectView(R.id.itme_cb_Check)
    CheckBox apkCheck;
    @InjectView(R.id.app_item_icon)
    ImageView apkIcon;
    @InjectView(R.id.iv_upApk)
    ImageView apkUp;
    @InjectView(R.id.apk)
    LinearLayout apk;

    View view;
    Context context;
    List items;

    public ApkViewHolder(View view, Context context, List items) {
        super(view);
        this.view = view;
        this.context = context;
        this.items = items;
        // This must come after this.view is stored, because injection searches that view, and the
        // fields stay null until it returns.
        ButterKnife.inject(this, this.view);
    }

    public void bind(final AppInfo item) {
        final int action = item.getApkState();

        // A new listener on each bind stops a recycled holder from acting on the item it showed
        // before.
        apkState.setOnClickListener(new ApkActionListener(this, action, item));

        // States other than 2, 3 or 4 leave the button text and apkUp visibility as the recycled
        // view last had them.
        switch (action) {
            case 2:
                apkState.setText(context.getResources().getString(R.string.btn_installation_open));
                apkUp.setVisibility(View.GONE);
                break;
            case 3:
                apkState.setText(context.getResources().getString(R.string.btn_accessibility_install));
                apkUp.setVisibility(View.GONE);
                break;
            case 4:
                apkState.setText(context.getResources().getString(R.string.btn_accessibility_update));
                apkUp.setVisibility(View.VISIBLE);
                break;
        }

        apk.setOnClickListener(new ApkItemClickListener(this, item));

        apkName.setText(item.getAppName());
        apkIcon.setImageDrawable(item.getIcon());
        apkSize.setText(Formatter.formatFileSize(context, item.getSize()));
        apkVersionName.setText(item.getVersionName());
        apkCheck.setChecked(item.isChecked());
    }

    protected abstract void onItemAction(AppInfo appInfo, List<AppInfo> items);
}
