/*
 * Shows a short toast when run, so that ToastUtils can hand it to the UI thread from a background
 * thread.
 */
package com.braritro.autoinstaller.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final Activity activity;
	final String msg;

	ToastRunnable(Activity activity, String msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, this.msg, Toast.LENGTH_SHORT).show();

	}

}
