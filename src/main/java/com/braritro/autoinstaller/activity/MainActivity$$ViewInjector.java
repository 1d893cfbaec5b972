/*
 * Binds the ten view fields of MainActivity. These are four switch rows, the function-entry card,
 * the accessibility status text and four check boxes. inject looks up each one by id through the
 * Finder and casts it to the field's type. reset sets exactly those ten fields back to null, so
 * the activity no longer holds the views.
 */
package com.braritro.autoinstaller.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.braritro.autoinstaller.R;

public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final com.braritro.autoinstaller.activity.MainActivity target, Object source) {
    View view;
    // Every lookup goes through findRequiredView with a description naming the field, so a layout
    // that lacks any of these ten ids fails on that call with the field named.
    view = finder.findRequiredView(source, R.id.rl_switch_InstallationComplete_notOff, "field 'mRl_switch_InstallationComplete_notOff'");
    target.mRl_switch_InstallationComplete_notOff = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_switch_open_unload, "field 'mRl_switch_open_unload'");
    target.mRl_switch_open_unload = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_switch_open_install, "field 'mRl_switch_open_install'");
    target.mRl_switch_open_install = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_switch_auto_click_vpn, "field 'mRl_switch_auto_click_vpn'");
    target.mRl_switch_auto_click_vpn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_function_entry, "field 'mGv_function_entry'");
    target.mGv_function_entry = (CardView) view;
    view = finder.findRequiredView(source, R.id.tv_accessibility_service_switch, "field 'mAccessibilityServiceSwitchTextView'");
    target.mAccessibilityServiceSwitchTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_auto_click_vpn, "field 'mCb_auto_click_vpn'");
    target.mCb_auto_click_vpn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_InstallationComplete_notOff, "field 'mCb_InstallationComplete_notOff'");
    target.mCb_InstallationComplete_notOff = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_open_unload, "field 'mCb_open_unload'");
    target.mCb_open_unload = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_switch_open_install, "field 'mCb_switch_open_install'");
    target.mCb_switch_open_install = (CheckBox) view;
  }

  /**
   * Clears the same ten fields that inject assigned, in the same grouping.
   */
  public static void reset(com.braritro.autoinstaller.activity.MainActivity target) {
    target.mRl_switch_InstallationComplete_notOff = null;
    target.mRl_switch_open_unload = null;
    target.mRl_switch_open_install = null;
    target.mRl_switch_auto_click_vpn = null;
    target.mGv_function_entry = null;
    target.mAccessibilityServiceSwitchTextView = null;
    target.mCb_auto_click_vpn = null;
    target.mCb_InstallationComplete_notOff = null;
    target.mCb_open_unload = null;
    target.mCb_switch_open_install = null;
  }
}
