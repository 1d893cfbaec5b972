/*
 * Shows a toast with a chosen duration when run; ToastUtils posts it to the activity's UI thread
 * when it is called from another thread.
 */
package com.braritro.autoinstaller.util;

import android.app.Activity;
import android.widget.Toast;

final class TimedToastRunnable implements Runnable {

	final Activity activity;
	final String msg;
	final int duration;

	TimedToastRunnable(Activity activity, String msg, int duration) {
		this.activity = activity;
		this.msg = msg;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, this.msg, this.duration).show();

	}

}
