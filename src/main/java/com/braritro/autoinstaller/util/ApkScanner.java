/*
 * Finds APK files on external storage and turns each readable one into an AppInfo by parsing the
 * archive with PackageManager. The search starts at the storage root and skips names beginning
 * with a dot and the paths that CacheFileFilter rejects. Files the package manager cannot parse
 * are dropped. If storage is not mounted, the result is null rather than an empty list.
 */
package com.braritro.autoinstaller.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.files.FileFinder;
import app.files.filter.FilterUtils;
import app.files.filter.PrefixFileFilter;
import app.files.filter.SuffixFileFilter;

import com.braritro.autoinstaller.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ApkScanner {

    public static List<AppInfo> scanApkFiles(Context context) {
        PackageManager pm = context.getPackageManager();
        String state = Environment.getExternalStorageState();
        List<AppInfo> list = null;
        // Only the mounted state counts; read-only media and every other state skip the scan and
        // leave list null.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            File dir = Environment.getExternalStorageDirectory();
            // 得到指定目录中的apk文件集合
            Collection files = FileFinder.listFiles(dir, new SuffixFileFilter("apk"),
                    FilterUtils.and(FilterUtils.not(new PrefixFileFilter(".")), CacheFileFilter.create(dir)));
            list = new ArrayList<AppInfo>();
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                // 遍历文件集合,得到apk文件的包对象
                PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                        PackageManager.GET_PERMISSIONS);
                // getPackageArchiveInfo returns null for damaged files or non-APK files with an
                // apk suffix, so those files are skipped.
                if (packageInfo != null) {
                    String filepath = file.getAbsolutePath();
                    PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(filepath,
                            PackageManager.GET_PERMISSIONS);
                    if (packageArchiveInfo != null) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setApkPath(filepath);
                        appInfo.setSize(new File(filepath).length());
                        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                        // An ApplicationInfo parsed from an archive has no install location, so
                        // both source paths are pointed at the file; this lets the label and icon
                        // lookups below read resources from it.
                        applicationInfo.sourceDir = filepath;
                        applicationInfo.publicSourceDir = filepath;
                        appInfo.setPackageName(packageArchiveInfo.packageName);
                        appInfo.setVersionName(packageArchiveInfo.versionName);
                        appInfo.setVersionCode(packageArchiveInfo.versionCode);
                        appInfo.setAppName(pm.getApplicationLabel(applicationInfo).toString());
                        appInfo.setIcon(pm.getApplicationIcon(applicationInfo));
                        list.add(appInfo);
                    }
                }
            }
        }
        return list;
    }

}
