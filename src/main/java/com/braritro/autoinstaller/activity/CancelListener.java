/*
 * A dialog click handler for InstallationPackageActivity that takes no action when its button is
 * pressed.
 */
package com.braritro.autoinstaller.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final InstallationPackageActivity activity;

	CancelListener(InstallationPackageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}

}
