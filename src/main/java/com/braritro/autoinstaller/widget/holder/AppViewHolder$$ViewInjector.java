/*
 * Fills AppViewHolder's package-private view fields from a row and clears them again.
 * ButterKnife.inject in the holder's constructor calls inject before bind can run.
 * findRequiredView fails with the quoted field name when an id is missing from the layout.
 */
package com.braritro.autoinstaller.widget.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.braritro.autoinstaller.R;

public class AppViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.braritro.autoinstaller.widget.holder.AppViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_item_name, "field 'appName'");
    // The cast assumes the view at each id has the field's type, otherwise a ClassCastException
    // follows.
    target.appName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_item_size, "field 'appSize'");
    target.appSize = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appVersionName, "field 'appVersionName'");
    target.appVersionName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.itme_cb_Check, "field 'appCheck'");
    target.appCheck = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.app_item_icon, "field 'appIcon'");
    target.appIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.btUnload, "field 'appUnload'");
    target.appUnload = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.app, "field 'app'");
    target.app = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, and the holder stays unusable until inject runs again.
   */
  public static void reset(com.braritro.autoinstaller.widget.holder.AppViewHolder target) {
    target.appName = null;
    target.appSize = null;
    target.appVersionName = null;
    target.appCheck = null;
    target.appIcon = null;
    target.appUnload = null;
    target.app = null;
  }
}
