/*
 * Orders AppInfo entries for ApplicationManagementActivity by the int preference order, read again
 * on every comparison: 0 sorts by size largest first, 1 by size smallest first, 2 by app name with
 * the default-locale Collator, 3 by last-modified time newest first.
 */
package com.braritro.autoinstaller.activity;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.PackageUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AppComparator implements Comparator<AppInfo>{
	
	final ApplicationManagementActivity activity;

	public AppComparator(ApplicationManagementActivity activity) {
		this.activity = activity;
	}

	public int compare(AppInfo app1, AppInfo app2) {
		// Equal keys, and any order value outside 0 to 3, return 0, so such pairs count as equal.
		switch (ConfigPrefs.getInt(activity.asActivity(),"order",0)) {
		case 0:
			// With sizes 5 and 3 in order 0, app1 sorts first and -1 is returned.
			if (app1.getSize() > app2.getSize())
				return -1;
			if (app1.getSize() < app2.getSize())
				return 1;
			break;
		case 1:
			if (app1.getSize() < app2.getSize())
				return -1;
			if (app1.getSize() > app2.getSize())
				return 1;
			break;
		case 2:
			int res = Collator.getInstance(Locale.getDefault()).compare(
					app1.getAppName(), app2.getAppName());
			if (res != 0) {
				return res;
			}
			break;
		case 3:
			if (PackageUtils.getAppLastModified(app1.getPackageName(),activity.asActivity()) >
			PackageUtils.getAppLastModified(app2.getPackageName(),activity.asActivity()))
				return -1;
			if (PackageUtils.getAppLastModified(app1.getPackageName(),activity.asActivity()) <
			PackageUtils.getAppLastModified(app2.getPackageName(),activity.asActivity()))
				return 1;
			break;
		default:
			return 0;
		}
		return 0;
	}

}
