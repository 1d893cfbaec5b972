/*
 * Main settings screen. It shows whether the app's accessibility service is enabled and, only when
 * it is, reveals the function-entry card. Four check boxes hold the install, uninstall, keep-open
 * and VPN-dialog switches: they are loaded from ConfigPrefs with defaults, and each one's
 * check-change listener is attached afterwards. Cards open the install-package screen, the
 * uninstall screen, or a market app or page. onResume refreshes the status and registers install
 * and remove receivers when the database holds packages. onDestroy clears both tables, stops the
 * storage watch, releases the receivers and ends the process.
 */
package com.braritro.autoinstaller.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ActivityLauncher;
import com.braritro.autoinstaller.util.ConfigPrefs;

import java.util.List;

public class MainActivity extends StorageWatchActivity implements View.OnClickListener {
    @InjectView(R.id.rl_switch_open_install)
    RelativeLayout mRl_switch_open_install;//一键安装
    @InjectView(R.id.rl_switch_open_unload)
    RelativeLayout mRl_switch_open_unload;//一键卸载
    @InjectView(R.id.rl_switch_InstallationComplete_notOff)
    RelativeLayout mRl_switch_InstallationComplete_notOff;//安装完成不关闭
    @InjectView(R.id.rl_switch_auto_click_vpn)
    RelativeLayout mRl_switch_auto_click_vpn;//自动点击Vpn确认弹窗
    @InjectView(R.id.gv_function_entry)
    CardView mGv_function_entry;//功能入口
    @InjectView(R.id.tv_accessibility_service_switch)
    TextView mAccessibilityServiceSwitchTextView;//状态文字
    @InjectView(R.id.cb_auto_click_vpn)
    CheckBox mCb_auto_click_vpn;//Vpn
    @InjectView(R.id.cb_InstallationComplete_notOff)
    CheckBox mCb_InstallationComplete_notOff;//安装不关闭
    @InjectView(R.id.cb_open_unload)
    CheckBox mCb_open_unload;//卸载开关
    @InjectView(R.id.cb_switch_open_install)
    CheckBox mCb_switch_open_install;//安装开关

    /**
     * Recreated on every onResume and used again by onDestroy.
     */
    AppDao packageDb;
    /**
     * The two receivers are held and released as a pair; both are null while unregistered.
     */
    private MainInstalledReceiver installedReceiver;
    private MainRemovedReceiver removedReceiver;

    private void initViews() {
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        CollapsingToolbarLayout mCollapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The collapsing toolbar shows the activity's own title.
        mCollapsingToolbar.setTitle(getTitle());
    }

    //打开应用市场app
    private void openMarket(String pkg) {

        PackageInfo info = null;
        Intent intent = null;
        try {
            info = getPackageManager().getPackageInfo("com.braritro.market", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: info stays null, so the web fallback is used.
            e.printStackTrace();
        }
        if (info != null) {
            intent = getPackageManager().getLaunchIntentForPackage("com.braritro.market");
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://m.appstore.example/apk/%s?from=%s", pkg == null ? "com.braritro.market" : pkg, getPackageName())));
        } else {
            if (pkg != null) {
                String MARKET_PACKAGENAME = "com.braritro.market";
                intent.setComponent(new ComponentName(MARKET_PACKAGENAME, MARKET_PACKAGENAME + ".AppViewActivity"));

                intent.setData(Uri.parse("market://details?id=" + pkg));
            }
        }
        // Needed when the intent starts another app's activity, so it opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //检查本app无障碍服务状态
    private boolean isAccessibilityServiceEnabled(Context context, String service) {
        // Looks up ACCESSIBILITY_ENABLED, where 1 means accessibility is on. It then splits
        // ENABLED_ACCESSIBILITY_SERVICES, a colon-separated list such as "a/b.C:d/e.F", and
        // matches each entry against service ignoring case. A missing setting throws and is
        // caught, which yields false.
        boolean enableFlag = false;
        try {
            int accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            if (accessibilityEnabled == 1) {
                //获取到已经开启了的无障碍服务
                String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    colonSplitter.setString(settingValue);
                    while (colonSplitter.hasNext()) {
                        String componentName = colonSplitter.next();
                        if (componentName.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enableFlag;
    }

    private void loadSwitchStates() {
        // When nothing is stored, install and uninstall default to on and the other two to off.
        mCb_switch_open_install.setChecked(ConfigPrefs.getBoolean(this, "AutoInstallEnabled", true));
        mCb_open_unload.setChecked(ConfigPrefs.getBoolean(this, "AutoUninstallEnabled", true));
        mCb_InstallationComplete_notOff.setChecked(ConfigPrefs.getBoolean(this, "AutoCloseInstalledActivity", false));
        mCb_auto_click_vpn.setChecked(ConfigPrefs.getBoolean(this, "AutoClickVpnConfirmDialog", false));
    }

    private void bindListeners() {
        findViewById(R.id.rl_switch_accessibility_service).setOnClickListener(this);
        findViewById(R.id.card_feedback).setOnClickListener(this);
        findViewById(R.id.card_related_coolmarket).setOnClickListener(this);
        findViewById(R.id.card_switch_Installation_package).setOnClickListener(this);
        findViewById(R.id.card_switch_Uninstall_package).setOnClickListener(this);

        mRl_switch_InstallationComplete_notOff.setOnClickListener(this);
        mRl_switch_open_install.setOnClickListener(this);
        mRl_switch_open_unload.setOnClickListener(this);
        mRl_switch_auto_click_vpn.setOnClickListener(this);
        //开启sd卡监听器
        startStorageWatch();

        // Listeners are attached after loadSwitchStates has set the initial states, so that
        // loading does not fire them.
        mCb_switch_open_install.setOnCheckedChangeListener(new AutoInstallSwitchListener(this));
        mCb_InstallationComplete_notOff.setOnCheckedChangeListener(new AutoCloseSwitchListener(this));
        mCb_open_unload.setOnCheckedChangeListener(new AutoUninstallSwitchListener(this));
        mCb_auto_click_vpn.setOnCheckedChangeListener(new VpnDialogSwitchListener(this));
    }

    private void unregisterReceivers() {
        // Requiring both receivers and nulling them afterwards lets onResume and onDestroy call
        // this repeatedly without unregistering anything twice.
        if (installedReceiver != null && removedReceiver != null) {
            unregisterReceiver(installedReceiver);
            unregisterReceiver(removedReceiver);
            installedReceiver = null;
            removedReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_switch_accessibility_service:

                ActivityLauncher.launchAction(asActivity(), Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            case R.id.rl_switch_open_install:
                // Tapping a row flips its check box, and the check box's own listener then handles
                // the change.
                mCb_switch_open_install.setChecked(!mCb_switch_open_install.isChecked());
                break;
            case R.id.rl_switch_open_unload:
                mCb_open_unload.setChecked(!mCb_open_unload.isChecked());
                break;
            case R.id.rl_switch_InstallationComplete_notOff:
                mCb_InstallationComplete_notOff.setChecked(!mCb_InstallationComplete_notOff.isChecked());
                break;
            case R.id.rl_switch_auto_click_vpn:
                mCb_auto_click_vpn.setChecked(!mCb_auto_click_vpn.isChecked());
                break;
            case R.id.card_switch_Installation_package:
                ActivityLauncher.launch(asActivity(), InstallationPackageActivity.class);
                break;
            case R.id.card_switch_Uninstall_package:
                ActivityLauncher.launch(asActivity(), ApplicationManagementActivity.class);
                break;
            case R.id.card_feedback:
                //反馈问题
                openMarket(this.getPackageName());
                break;
            case R.id.card_related_coolmarket:
                // A null package opens the market app's main screen, or the market's own page when
                // it is not installed.
                openMarket(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadSwitchStates();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both clears must report success before the storage watch is stopped and the receivers
        // are released.
        boolean installedCleared = packageDb.clearTable("installationPackage_tb");
        boolean userCleared = packageDb.clearTable("userApp_tb");
        if (installedCleared && userCleared) {
            stopStorageWatch();
            //取消广播注册
            unregisterReceivers();
        }

        super.onDestroy();
        // Ends the whole process after the normal teardown has finished.
        System.exit(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Only the about item is handled here; other items go to the superclass.
        if (id == R.id.action_about) {
            String version = null, versionName = null;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = packageInfo.versionCode + "";
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            new AlertDialog.Builder(this).setTitle(R.string.action_about)
                    .setMessage(R.string.description_auto_install_accessibility_service)
                    .setPositiveButton("OK", null)
                    .show();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is named as "package/class", the same form that
        // ENABLED_ACCESSIBILITY_SERVICES lists.
        if (isAccessibilityServiceEnabled(this, "com.braritro.autoinstaller/com.braritro.autoinstaller.services.AutoInstallAccessibilityServices")) {
            mAccessibilityServiceSwitchTextView.setText(R.string.str_accessibility_service_enabled);
            mGv_function_entry.setVisibility(View.VISIBLE);
        } else {
            mAccessibilityServiceSwitchTextView.setText(R.string.str_accessibility_service_disabled);
            mGv_function_entry.setVisibility(View.GONE);
        }
        // INFO if has data,registerReceivers
        packageDb = new AppDao(asActivity());
        List<AppInfo> packageInfos = packageDb.getInstalledApps();
        // Install and remove receivers are registered, in place of any earlier pair, only when
        // the database holds scanned packages. Otherwise any existing pair is released.
        if (0 < packageInfos.size()) {
            unregisterReceivers();
            //动态注册程序安装广播接收器
            installedReceiver = new MainInstalledReceiver(this);
            //动态注册程序卸载广播接收器
            removedReceiver = new MainRemovedReceiver(this);

            IntentFilter filterAdd = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filterAdd.addDataScheme("package");
            registerReceiver(installedReceiver, filterAdd);

            IntentFilter filterRemove = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filterRemove.addDataScheme("package");
            registerReceiver(removedReceiver, filterRemove);
        } else {
            unregisterReceivers();
        }
    }
}
