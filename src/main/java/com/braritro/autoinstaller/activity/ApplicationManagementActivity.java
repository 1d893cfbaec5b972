package com.braritro.autoinstaller.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braritro.autoinstaller.R;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationManagementActivity extends StorageWatchActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    @InjectView(R.id.app_bar)
    Toolbar mToolbar;

    public List<AppInfo> apps = new ArrayList<AppInfo>();
    @InjectView(R.id.rl_loading)
    RelativeLayout mRelativeLData;
    @InjectView(R.id.app_recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_batchUnload)
    TextView mTv_batchUnload;
    /**
     * Static so that the static updateSelection can reach them. They hold the views of the last
     * instance that ran initViews, so updateSelection must not run before that.
     */
    static CheckBox checkAll;
    static TextView selectNumber;
    AppInfoAdapter adapter;
    private AppRemovedReceiver removedReceiver;
    private AppAddedReceiver addedReceiver;
    AppDao packageDb;

    /**
     * When the list is empty, the chosen order is not saved either.
     */
    private void sortBy(int sort) {
        if (apps.isEmpty()) return;
        ConfigPrefs.putInt(asActivity(), "order", sort);
        AppComparator comparator = new AppComparator(this);
        Collections.sort(apps, comparator);
        adapter.notifyDataSetChanged();
    }
    /**
     * Keeps the check-all box in step with a single row change and shows "checked/total", e.g.
     * "3/10". The caller supplies checkedCount.
     */
    public static void updateSelection(boolean isChecked, AppInfo mInfo, List<AppInfo> mListInfos, int checkedCount) {
        if (!isChecked) {
            mInfo.setChecked(isChecked);
            // Unchecking the box fires onCheckedChanged with false. Because one item is now
            // unchecked, that handler leaves the other selections as they are.
            checkAll.setChecked(false);
        } else {
            mInfo.setChecked(isChecked);
            int count = 0;
            // The loop stops at the first unchecked item, so check-all is set only when every item
            // is checked.
            for (AppInfo appInfo : mListInfos) {
                if (appInfo.isChecked()) {
                    count++;
                    if (count == mListInfos.size()) {
                        checkAll.setChecked(true);
                    }
                } else {
                    break;
                }
            }
        }
        selectNumber.setText(checkedCount + "/" + mListInfos.size());
    }
    private void initViews()
    {
        // The layout must be set before inject and findViewById, or the views are not found.
        setContentView(R.layout.activity_app_mana_gement);
        ButterKnife.inject(this);
        mToolbar.setTitle(getResources().getString(R.string.btn_applicationmanagement_batch_unload));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.Title_Text));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        }
        checkAll = (CheckBox) findViewById(R.id.cb_check_all);
        selectNumber = (TextView) findViewById(R.id.tv_select_number);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        //Listen for packages being removed or added
        removedReceiver = new AppRemovedReceiver(this);
        addedReceiver = new AppAddedReceiver(this);
        // Package broadcasts carry a package: URI, so without the data scheme this filter would
        // not match them.
        IntentFilter remove = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        remove.addDataScheme("package");
        registerReceiver(removedReceiver, remove);
        IntentFilter add = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        add.addDataScheme("package");
        registerReceiver(addedReceiver, add);
        packageDb = new AppDao(asActivity());


    }

    private void loadApps()
    {
        new AppLoadTask(this).execute();
    }

    final void refreshList()
    {
        // apps must be non-null here. The adapter is created once and only notified afterwards.
        if (apps.size()>0){
            findViewById(R.id.tv_app_empty).setVisibility(View.GONE);
            mRelativeLData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            AppComparator comparator = new AppComparator(this);
            Collections.sort(apps, comparator);
            selectNumber.setText(countChecked() + "/" + apps.size());
            if (adapter == null) {
                adapter = new AppInfoAdapter(this, apps, asActivity());
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }else {
            apps.removeAll(apps);
            findViewById(R.id.tv_app_empty).setVisibility(View.VISIBLE);
            mRelativeLData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
    private void bindListeners(){
        mTv_batchUnload.setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(this);
    }
    /**
     * Returns 0 when apps is null.
     */
    public int countChecked(){
        int mSize = 0;
        if (apps != null) {
            for (AppInfo app : apps) {
                if (app.isChecked()) {
                    mSize++;
                }
            }
        }

        return mSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews must run first, because bindListeners uses the checkAll view it looks up.
        initViews();
        loadApps();
        bindListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_mana_gement, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered exactly once, matching its registration in initViews.
        // Unregistering a receiver twice throws IllegalArgumentException.
        unregisterReceiver(removedReceiver);
        unregisterReceiver(addedReceiver);
        removedReceiver = null;
        addedReceiver = null;
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            // The codes 0 to 3 are the values saved under the "order" preference.
            case R.id.sort_size_big:
            	sortBy(0);
                break;
            case R.id.sort_size_small:
            	sortBy(1);
                break;
            case R.id.sort_name:
                sortBy(2);
                break;

            case R.id.sort_time:
            	sortBy(3);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (apps.size()>0){
            if (isChecked){
                for (AppInfo ai: apps){
                    ai.setChecked(true);
                }
            }else {
                int number=0;
                for (AppInfo ai: apps){
                    if (ai.isChecked()){
                        number++;
                        // number only grows, so it reaches apps.size() only when all items are
                        // checked.
                        if (number==apps.size()){
                            for (AppInfo ap: apps){
                                ap.setChecked(false);
                            }
                        }
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }else {
            // With no apps the box is forced back off. The repeated callback sees no change and
            // stops.
            checkAll.setChecked(false);
        }
        selectNumber.setText(countChecked()+"/"+apps.size());

    }

    @Override
    public void onClick(View view) {
        // One uninstall prompt is started for each checked app. With nothing checked, a toast asks
        // for a selection instead.
        if (countChecked()>0){
            Intent intent = new Intent();
            int len  =apps.size();
            for (int i=0;i<len;i++){
                if (apps.get(i).isChecked()){
                    intent.setAction(Intent.ACTION_DELETE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + apps.get(i).getPackageName()));
                    startActivity(intent);
                }
            }

        }else {
            ToastUtils.showToast(asActivity(),getResources().getString(R.string.str_installation_selection_tips));
        }
    }
}
