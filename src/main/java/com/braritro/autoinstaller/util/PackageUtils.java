/*
 * Reads details of apps installed on the device through PackageManager and builds AppInfo objects
 * from them, plus small SimpleDateFormat helpers for formatting and parsing. Lookups by package
 * name return null, an empty string or 0 when the package is unknown. The list method returns only
 * apps without the system flag. Sizes and times come from the apk file at each app's sourceDir.
 */
package com.braritro.autoinstaller.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.braritro.autoinstaller.model.AppInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PackageUtils {
	
    public static AppInfo getInstalledAppInfo(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();
        AppInfo appInfo = null;
        // Scans the full installed list, including packages uninstalled with their data kept and
        // those with disabled components, and returns null if no package name matches. User apps
        // come back checked and system apps unchecked.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES|PackageManager.GET_DISABLED_COMPONENTS);
        Iterator<PackageInfo> iterator = installedPackages.iterator();
        while (iterator.hasNext()) {
            PackageInfo packageInfo = iterator.next();
            if (packageInfo.packageName.equals(packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                appInfo = new AppInfo();
                appInfo.setAppName(applicationInfo.loadLabel(packageManager).toString());
                appInfo.setSize(new File(applicationInfo.sourceDir).length());
                appInfo.setPackageName(packageInfo.packageName);
                appInfo.setVersionName(packageInfo.versionName);
                // FLAG_SYSTEM is one positive bit, so the masked value is either 0 for a user app
                // or the flag itself; <= 0 therefore means not a system app.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    appInfo.setChecked(true);
                } else {
                    appInfo.setChecked(false);
                }
                appInfo.setIcon(applicationInfo.loadIcon(packageManager));
                appInfo.setVersionCode(packageInfo.versionCode);
            }
        }
        return appInfo;
    }

    /*
     * apk的修改时间
     */
    public static String getAppModifiedDate(String packageName, Context context) {
        // Returns an empty string when the package is not installed; otherwise it returns the apk
        // file's modification time as two-digit month, dash, two-digit day.
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String sourceDir = applicationInfo.sourceDir;
        File file = new File(sourceDir);
        Date date = new Date(file.lastModified());
        String date_s = formatDate(date, "MM-dd");
        return date_s;
    }

    /**
     * 将日期转为指定格式
     * 
     * @param format  日期格式，如yyyy-MM-dd hh:mm
     */

    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is built on every call, using the default locale and time zone,
        // so callers on different threads never share one formatter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * 将时间按指定格式截取后转为date对象
     * 
     * @param format  日期格式，如yyyy-MM-dd hh:mm
     */
    public static Date normalizeDate(long date, String format) {
        // Formatting and then parsing drops every field the pattern leaves out; with "yyyy-MM-dd",
        // an afternoon time comes back as midnight of that day in the default time zone.
        String str = formatDate(new Date(date), format);
        return parseDate(str, format);
    }

    /***
     * 解析指定格式的字符串为日期对象
     * 
     * @param format   日期格式，如yyyy-MM-dd hh:mm
     */
    public static Date parseDate(String strDate, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // On a string that does not match the pattern, the exception is printed and null is
        // returned.
        Date date = null;
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得所有安装在系统上的非系统应用
     */
    public static List<AppInfo> getNonSystemApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<AppInfo>();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
        Iterator<PackageInfo> iterator = installedPackages.iterator();
        for (; iterator.hasNext();) {
            PackageInfo packageInfo = iterator.next();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            // Unlike getInstalledAppInfo, this method never sets checked.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                AppInfo nonSystemApp = new AppInfo();
                String sourceDir = applicationInfo.sourceDir;
                nonSystemApp.setAppName(applicationInfo.loadLabel(pm).toString());
                nonSystemApp.setSize(new File(sourceDir).length());
                nonSystemApp.setPackageName(packageInfo.packageName);
                nonSystemApp.setVersionName(packageInfo.versionName);
                nonSystemApp.setVersionCode(packageInfo.versionCode);
                nonSystemApp.setIcon(applicationInfo.loadIcon(pm));
                list.add(nonSystemApp);
            }
        }
        return list;
    }

    /*
     * apk文件最后的修改时间
     */
    public static long getAppLastModified(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // Returns 0 when the package is unknown; File.lastModified also gives 0 if the apk
            // file is missing, so a result of 0 cannot tell the two cases apart.
            return 0;
        }
        String sourceDir = applicationInfo.sourceDir;
        File file = new File(sourceDir);
        return file.lastModified();
    }

}
