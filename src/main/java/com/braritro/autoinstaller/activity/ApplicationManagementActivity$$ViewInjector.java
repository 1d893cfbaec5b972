package com.braritro.autoinstaller.activity;

import butterknife.ButterKnife.Finder;

import com.braritro.autoinstaller.R;

public class ApplicationManagementActivity$$ViewInjector {
  public static void inject(Finder finder, final com.braritro.autoinstaller.activity.ApplicationManagementActivity target, Object source) {
    // findRequiredView throws when the id is missing from the layout, and names the field in its
    // message.
    target.mToolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.app_bar, "field 'mToolbar'");
    target.mRelativeLData = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_loading, "field 'mRelativeLData'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.app_recycler_view, "field 'mRecyclerView'");
    target.mTv_batchUnload = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_batchUnload, "field 'mTv_batchUnload'");
  }

  /**
   * Clears the same four fields that inject sets, so no references to those views remain held.
   */
  public static void reset(com.braritro.autoinstaller.activity.ApplicationManagementActivity target) {
    target.mToolbar = null;
    target.mRelativeLData = null;
    target.mRecyclerView = null;
    target.mTv_batchUnload = null;
  }
}
