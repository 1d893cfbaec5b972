/*
 * Lists APK install packages stored in a local database, shows each one's install state, and lets
 * the user select entries and send install requests. onCreate runs initViews (layout, toolbar,
 * package broadcast receivers), then loadPackages, then bindListeners. loadPackages either shows
 * the stored entries through showPackages or starts ApkLoadTask to rescan. The "sdisChange"
 * preference flag marks a storage change: loadPackages, onResume and the refresh menu item read it
 * to decide whether to clear both tables and rescan. The select-all button is held in a static
 * field so the static updateSelection can relabel it from outside an instance.
 */
package com.braritro.autoinstaller.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ApkFileUtil;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.PackageUtils;
import com.braritro.autoinstaller.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstallationPackageActivity extends StorageWatchActivity implements View.OnClickListener {
    /**
     * Static so the static updateSelection can reach it. onDestroy clears it only while it still
     * refers to this activity's own button.
     */
    private static Button allButton;
    private ApkInstalledReceiver addedReceiver;
    private ApkRemovedReceiver removedReceiver;
    /**
     * The entries on screen, shared by the selection, install and delete paths. It starts empty so
     * the size checks in onRestart and onClick hold before any load; loadPackages may replace it
     * with the database list.
     */
    List<AppInfo> packages = new ArrayList<AppInfo>();

    List<AppInfo> userApps;

    /**
     * stopSdWatch stops it and nulls the reference, so later calls do nothing.
     */
    ApkFileObserver sdWatcher;

    private ApkInfoAdapter adapter;

    /**
     * Assigned in loadPackages. The refresh menu action reaches it only after showPackages has
     * run, which happens after that assignment.
     */
    AppDao packageDb;

    @InjectView(R.id.app_bar)
    Toolbar mToolbar;
    @InjectView(R.id.rl_loading)
    RelativeLayout mRelativeLData;
    @InjectView(R.id.tv_batchInstall)
    TextView mTv_batchInstall;
    @InjectView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    //set to 1 once the package list has been shown
    int loaded = 0;

    //4: installed with a lower version, 3: not installed, 2: installed
    private int getInstallState(final AppInfo packageInfo) {
        // A null result means the package is not installed (state 3). Example: installed
        // versionCode 3 and entry versionCode 5 gives 4; an installed version of 5 or higher gives
        // 2.
        PackageInfo installPackageInfo = ApkFileUtil.getPackageInfo(asActivity(), packageInfo.getPackageName());
        if (installPackageInfo != null) {
            if (installPackageInfo.versionCode < packageInfo.getVersionCode()) {
                return 4;
            }
        } else {
            return 3;
        }
        return 2;
    }

    private void initViews() {
        setContentView(R.layout.activity_installation_pm);
        // Must follow setContentView because it looks views up in the inflated layout, and
        // mToolbar is used on the next lines.
        ButterKnife.inject(this);

        mToolbar.setTitle(getResources().getString(R.string.title_activity_installation_pm));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.Title_Text));
        setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//show back button
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        }
        // Not injected, so it is looked up directly and stored in the static field.
        allButton = (Button) findViewById(R.id.all);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //动态注册程序安装广播接收器
        addedReceiver = new ApkInstalledReceiver(this);
        //动态注册程序卸载广播接收器
        removedReceiver = new ApkRemovedReceiver(this);

        IntentFilter filterRemove = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: URIs, so the filter needs this scheme to match them.
        filterRemove.addDataScheme("package");
        registerReceiver(removedReceiver, filterRemove);

        IntentFilter filterAdd = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filterAdd.addDataScheme("package");
        registerReceiver(addedReceiver, filterAdd);
    }

    /**
     * Records one entry's check state and keeps the select-all label in step. Unchecking always
     * restores the "select all" label. Checking scans the list and returns at the first unchecked
     * entry, so the label changes to "select none" only when every entry is checked. Example: 3
     * entries, 2 already checked, the third now checked; i reaches 3, which equals size. allButton
     * must have been set by initViews.
     */
    public static void updateSelection(final boolean isSelected, final AppInfo packageInfo,
                                       final List<AppInfo> packageInfos, final Context context) {
        int i = 0;
        if (!isSelected) {
            packageInfo.setChecked(isSelected);
            allButton.setText(context.getString(R.string.btn_installation_all));
        } else {
            packageInfo.setChecked(isSelected);
            for (AppInfo p : packageInfos) {
                if (p.isChecked()) i++;
                else return;
                if (i == packageInfos.size()) {
                    allButton.setText(context.getString(R.string.btn_installation_noall));
                }
            }
        }
    }

    private void loadPackages() {
        packageDb = new AppDao(asActivity());
        List<AppInfo> packageInfos = packageDb.getInstalledApps();
        // There are three paths: an empty database scans; stored entries with the change flag set
        // clear both tables and rescan; otherwise the stored entries are shown directly.
        if (0 == packageInfos.size()) {
            //数据库为空，扫描app安装包，插入进数据库，显示进UI
            ConfigPrefs.putBoolean(asActivity(), "sdisChange", false);
            new ApkLoadTask(this).execute();
        } else {
            //val flag:判断更改标志(外部存储状态改变则为true)
            boolean update = ConfigPrefs.getBoolean(asActivity(), "sdisChange");
            if (update) {
                //外部存储有改变，更新状态数据更新数据库，显示到UI
                ToastUtils.showToast(asActivity(), getResources().getString(R.string.str_installation_sdChange));
                // Both tables are emptied before the rescan starts.
                packageDb.clearTable("installationPackage_tb");
                packageDb.clearTable("userApp_tb");
                new ApkLoadTask(this).execute();
                // If the flag stayed set, the next onResume would run loadPackages again and start
                // another rescan.
                ConfigPrefs.putBoolean(asActivity(), "sdisChange", false);
            } else {
                //外部存储无更改，直接显示数据库内容到UI
                packages = packageInfos;
                userApps = packageDb.getUserApps();
                showPackages();
            }
        }
    }

    /**
     * packages must be non-null here. Each entry's apk state is set from its install state before
     * the adapter is built, so the list shows current states.
     */
    final void showPackages() {
        if (packages.size() > 0) {
            mRelativeLData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < packages.size(); i++) {
                AppInfo packageInfo = packages.get(i);
                // States are recomputed on every show because packages may have been installed or
                // removed since the entries were stored.
                packageInfo.setApkState(getInstallState(packageInfo));
            }
            adapter = new ApkInfoAdapter(packages, InstallationPackageActivity.this);
            mRecyclerView.setAdapter(adapter);
        } else {
            // An empty list shows the empty-data message and hides both the loading view and the
            // list.
            findViewById(R.id.tv_data_empty).setVisibility(View.VISIBLE);
            mRelativeLData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
        // Set only here. The refresh menu action checks it before it touches packageDb.
        loaded = 1;
    }

    private void bindListeners() {
        // Depends on initViews having set allButton and the injected views, which the order in
        // onCreate ensures.
        allButton.setOnClickListener(this);
        mTv_batchInstall.setOnClickListener(this);
    }

    //安装已选择的安装包
    private void installSelected() {
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).isChecked()) {
                // Each checked entry's getApkPath() value is used as the APK file path. One
                // install request is sent per checked entry.
                ApkFileUtil.installApk(asActivity(), new File(packages.get(i).getApkPath()));
            }
        }
    }

    //确认删除
    private void confirmDelete() {
        // The watcher is stopped before the selection check, so it stops even when no dialog is
        // shown.
        stopSdWatch();
        int selectedCount = countSelected();
        if (selectedCount > 0) {
            //create dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("安装包管理");
            // The message includes the number of checked entries, for example 3.
            builder.setMessage("是否删除选中安装包(" + selectedCount + "个)");
            builder.setPositiveButton("确定", new DeleteConfirmListener(this));
            builder.setNegativeButton("取消", new CancelListener(this));
            builder.create().show();
        }
    }

    private int countSelected() {
        int count = 0;
        // A null list counts as zero selected.
        if (packages != null) {
            for (AppInfo packageInfo : packages) {
                if (packageInfo.isChecked()) count++;
            }
        }
        return count;
    }

    final void stopSdWatch() {
        if (sdWatcher != null) {
            sdWatcher.stopWatching();
            sdWatcher = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // Counts the entries this tap newly checks, which decides between the two labels
                // below.
                int mCurrentCount = 0;
                if (!packages.isEmpty()) {
                    // Three-step cycle. Example: 5 entries, 2 with apk state 2, none checked. The
                    // first tap checks the other 3 and the label stays "select all". The second
                    // tap finds nothing new, so it checks all 5 and the label becomes "select
                    // none". The third tap unchecks all 5.
                    if (countSelected() == packages.size()) {
                        for (AppInfo packageInfo : packages) {
                            packageInfo.setChecked(false);
                        }
                        allButton.setText(getString(R.string.btn_installation_all));
                    } else {
                        for (AppInfo packageInfo : packages) {
                            // Entries with state 2 (installed at the same or a newer version) are
                            // left out of the first pass.
                            if (!packageInfo.isChecked() && packageInfo.getApkState() != 2) {
                                mCurrentCount++;
                                packageInfo.setChecked(true);
                            }
                        }
                        // When no further entry could be checked, the second pass checks every
                        // entry, including installed ones.
                        if (mCurrentCount == 0) {
                            for (AppInfo packageInfo : packages) {
                                packageInfo.setChecked(true);
                            }
                            allButton.setText(getString(R.string.btn_installation_noall));
                        } else {
                            allButton.setText(getString(R.string.btn_installation_all));
                        }
                    }
                    //遍历 发现无法再选中其他的 则显示“全不选”
                    if (countSelected() == packages.size()) {
                        allButton.setText(getString(R.string.btn_installation_noall));
                    }
                    // Redraws the rows so their check boxes show the new states.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_batchInstall:
                // Sends installs only when at least one entry is checked; otherwise a hint toast
                // is shown.
                if (countSelected() > 0) {
                    installSelected();
                } else {
                    ToastUtils.showToast(asActivity(), getResources().getString(R.string.str_installation_selection_tips), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: loadPackages may call showPackages, which needs the injected views,
        // and bindListeners needs allButton, so initViews runs first.
        initViews();
        loadPackages();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_installation_pm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered once in initViews, so each unregister here matches one
        // registration.
        unregisterReceiver(addedReceiver);
        unregisterReceiver(removedReceiver);
        addedReceiver = null;
        removedReceiver = null;
        stopSdWatch();
        // The comparison keeps a newer instance's button from being cleared when an older instance
        // is destroyed.
        if (allButton == findViewById(R.id.all)) allButton = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_delete:
                if (countSelected() > 0) {
                    // Deletion goes through a confirmation dialog and only runs with at least one
                    // entry checked.
                    confirmDelete();
                } else {
                    ToastUtils.showToast(asActivity(), getResources().getString(R.string.str_installation_delete_remind));
                }
                break;
            case R.id.action_updata:
                // loaded is set only after loadPackages has assigned packageDb, so this guard also
                // keeps packageDb non-null.
                if (loaded != 0) {
                    findViewById(R.id.tv_data_empty).setVisibility(View.GONE);
                    if (packageDb.getInstalledApps().size() > 0) {
                        // Emptying the tables makes loadPackages take its empty-database path, so
                        // refresh always rescans instead of showing the stored entries.
                        packageDb.clearTable("installationPackage_tb");
                        packageDb.clearTable("userApp_tb");
                    }
                    loadPackages();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        if (packages.size() > 0) {
            // Reloads the device's non-system apps, then recomputes each entry's state, since an
            // install or removal may have happened while the activity was stopped.
            userApps = PackageUtils.getNonSystemApps(asActivity());//更新userApps
            for (AppInfo packageInfo : packages) {
                packageInfo.setApkState(getInstallState(packageInfo));
            }
            adapter.notifyDataSetChanged();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A storage change flagged while the activity was away triggers a reload, and loadPackages
        // then clears and rescans.
        boolean mVal = ConfigPrefs.getBoolean(asActivity(), "sdisChange");
        if (mVal) {
            loadPackages();
        }
    }
}
