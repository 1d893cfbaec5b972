/*
 * Stores the switch's new checked state as the boolean preference AutoCloseInstalledActivity
 * through ConfigPrefs, with MainActivity as context, each time it changes.
 */
package com.braritro.autoinstaller.activity;

import android.widget.CompoundButton;

import com.braritro.autoinstaller.util.ConfigPrefs;

class AutoCloseSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;
	AutoCloseSwitchListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
		ConfigPrefs.putBoolean(activity,"AutoCloseInstalledActivity",isOpen);
	}
	
}
