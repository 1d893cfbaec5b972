/*
 * Binds the four view fields of InstallationPackageActivity. inject looks up each view by id
 * through the Finder and casts it to the field's type, and reset sets the same four fields back to
 * null.
 */
package com.braritro.autoinstaller.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.braritro.autoinstaller.R;

public class InstallationPackageActivity$$ViewInjector {
  public static void inject(Finder finder, final com.braritro.autoinstaller.activity.InstallationPackageActivity target, Object source) {
    View view;
    // The description names the target field, so a layout missing this id fails here with that
    // field named instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mRelativeLData'");
    target.mRelativeLData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_batchInstall, "field 'mTv_batchInstall'");
    target.mTv_batchInstall = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(com.braritro.autoinstaller.activity.InstallationPackageActivity target) {
    target.mToolbar = null;
    target.mRelativeLData = null;
    target.mTv_batchInstall = null;
    target.mRecyclerView = null;
  }
}
