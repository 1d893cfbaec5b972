/*
 * Stores the switch's new checked state as the boolean preference AutoInstallEnabled through
 * ConfigPrefs, with MainActivity as context, each time it changes.
 */
package com.braritro.autoinstaller.activity;

import android.widget.CompoundButton;

import com.braritro.autoinstaller.util.ConfigPrefs;

class AutoInstallSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;
	AutoInstallSwitchListener(MainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
		ConfigPrefs.putBoolean(activity,"AutoInstallEnabled",isOpen);
	}
	
}
