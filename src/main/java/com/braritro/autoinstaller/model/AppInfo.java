package com.braritro.autoinstaller.model;

import android.graphics.drawable.Drawable;

/**
 * Data for one listed app. The checked flag is the row's selection state, which the activity
 * counts and acts on for batch uninstall.
 */
public class AppInfo
{
	private String label;

	private String versionName;

	private String packageName;

	private boolean system;

	private long installTime;

	private long size;

	private int sortOrder;

	/**
	 * Changed only through setChecked. The activity's check-all and counter logic read it.
	 */
	private boolean checked;

	/**
	 * Public, so it can also be changed without going through setIcon.
	 */
	public Drawable icon;

	private String sortKey;

	public String getApkPath()
	{
		return sortKey;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public void setLength(long size)
	{
		this.size = size;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public void setApkPath(String sortKey)
	{
		this.sortKey = sortKey;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public int getApkState()
	{
		return sortOrder;
	}

	public void setVersionCode(long installTime)
	{
		this.installTime = installTime;
	}

	public void setAppName(String label)
	{
		this.label = label;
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
		return label;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public long getVersionCode()
	{
		return installTime;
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
