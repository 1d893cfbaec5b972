package com.braritro.autoinstaller.model;

import android.graphics.drawable.Drawable;

/**
 * Data for one listed app. The checked flag is the row's selection state, which the activity
 * counts and acts on for batch uninstall.
 */
public class AppInfo
{
	private String appName;

	private String versionName;

	private String packageName;

	private boolean system;

	private long versionCode;

	private long size;

	private int apkState;

	/**
	 * Changed only through setChecked. The activity's check-all and counter logic read it.
	 */
	private boolean checked;

	/**
	 * Public, so it can also be changed without going through setIcon.
	 */
	public Drawable icon;

	private String apkPath;

	public String getApkPath()
	{
		return apkPath;
	}

	public void setApkState(int apkState)
	{
		this.apkState = apkState;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public void setApkPath(String apkPath)
	{
		this.apkPath = apkPath;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public int getApkState()
	{
		return apkState;
	}

	public void setVersionCode(long versionCode)
	{
		this.versionCode = versionCode;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public void setSystem(boolean system)
	{
		this.system = system;
	}

	public void setVersionName(String versionName)
	{
		this.versionName = versionName;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public long getSize()
	{
		return size;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getAppName()
	{
		return appName;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public long getVersionCode()
	{
		return versionCode;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public Drawable getIcon()
	{
		return icon;
	}

}
