/*
 * Shows toasts from any thread. On a thread named "main" the toast is shown at once; any other
 * thread posts a runnable through runOnUiThread.
 */
package com.braritro.autoinstaller.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

	
	public static void showToast(Activity activity,String msg){
		if("main".equalsIgnoreCase(Thread.currentThread().getName())){
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}else{
			activity.runOnUiThread(new ToastRunnable(activity,msg));
		}
	}
	
	public static void showToast(Activity activity, String msg, int duration) {
		if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
			Toast.makeText(activity, msg, duration).show();
		} else {
			activity.runOnUiThread(new TimedToastRunnable(activity, msg,
					duration));
		}
	}
	

}
