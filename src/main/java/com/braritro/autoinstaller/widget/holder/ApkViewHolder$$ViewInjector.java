/*
 * Fills ApkViewHolder's package-private view fields from a row and clears them again. The holder's
 * constructor reaches inject through ButterKnife.inject, so every field is set before bind runs.
 * Each findRequiredView looks up one id in source and fails with the quoted field name if the
 * layout lacks it, so every listed id must exist in the row layout.
 */
package com.braritro.autoinstaller.widget.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.braritro.autoinstaller.R;

public class ApkViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.braritro.autoinstaller.widget.holder.ApkViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_item_name, "field 'apkName'");
    // The cast is not checked at lookup, so each view's type in the layout must match its field,
    // or a ClassCastException follows.
    target.apkName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appVersion_state, "field 'apkState'");
    target.apkState = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_app_item_size, "field 'apkSize'");
    target.apkSize = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appVersionName, "field 'apkVersionName'");
    target.apkVersionName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.itme_cb_Check, "field 'apkCheck'");
    target.apkCheck = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.app_item_icon, "field 'apkIcon'");
    target.apkIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_upApk, "field 'apkUp'");
    target.apkUp = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.apk, "field 'apk'");
    target.apk = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so bind cannot be used again until inject runs.
   */
  public static void reset(com.braritro.autoinstaller.widget.holder.ApkViewHolder target) {
    target.apkName = null;
    target.apkState = null;
    target.apkSize = null;
    target.apkVersionName = null;
    target.apkCheck = null;
    target.apkIcon = null;
    target.apkUp = null;
    target.apk = null;
  }
}
