/*
 * Reads and writes app records in the two tables that DatabaseHelper creates, converting between
 * AppInfo objects and rows. Every method opens its own database handle and closes it before
 * returning, so calls share no open state and can come in any order; the first call creates the
 * tables. Sizes and version codes are written as numbers and read back as strings, then parsed.
 * Icons pass through IconCodec as a string. Rows are matched by appName, apkPath or packageName,
 * depending on the method.
 */
package com.braritro.autoinstaller.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.db.DatabaseHelper;
import com.braritro.autoinstaller.util.IconCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppDao {

	private DatabaseHelper dbHelper;

	public AppDao(Context context) {
		// The file and tables are created on the first getReadableDatabase or getWritableDatabase
		// call, not here.
		dbHelper = new DatabaseHelper(context, "appInfo.db", null, 1);
	}

	/*
	 * 获得userApp_tb表中的所有数据
	 */
	public List<AppInfo> getUserApps() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String table = "userApp_tb";
		// The column order fixes the cursor indexes used below: 1 is appName through 7 is icon,
		// and _id at index 0 is fetched but never read.
		String[] columns = { "_id", "appName", "packageName", "length",
				"versionName", "versionCode", "isChecked", "icon" };
		Cursor cursor = db.query(table, columns, null, null, null, null, null);
		List<AppInfo> list = new ArrayList<AppInfo>();
		while (cursor.moveToNext()) {
			AppInfo userApk = new AppInfo();
			String appName = cursor.getString(1);
			String packageName = cursor.getString(2);
			// length holds the byte size written from getSize, read back as text; a null or
			// non-numeric value makes Long.parseLong throw NumberFormatException.
			String length = cursor.getString(3);
			String versionName = cursor.getString(4);
			String versionCode = cursor.getString(5);
			// The boolean is stored as 1 or 0.
			boolean isChecked = cursor.getInt(6) == 1;
			String bytes = cursor.getString(7);

			userApk.setAppName(appName);
			userApk.setPackageName(packageName);
			userApk.setSize(Long.parseLong(length));
			userApk.setVersionName(versionName);
			// versionCode is parsed as an int, so a stored value outside the int range throws
			// instead of being truncated.
			userApk.setVersionCode(Integer.parseInt(versionCode));
			userApk.setChecked(isChecked);
			userApk.setIcon(IconCodec.decode(bytes));

			list.add(userApk);
		}
		cursor.close();
		db.close();
		return list;

	}

	/*
	 * 向installationPackage_tb表中插入数据
	 */
	public void insertInstalledApp(AppInfo appInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Each insert adds a new row with a fresh _id and nothing checks for an existing row, so
		// calling this twice with the same app stores two rows.
		ContentValues contentValues = new ContentValues();
		contentValues.put("appName", appInfo.getAppName());
		contentValues.put("packageName", appInfo.getPackageName());
		contentValues.put("length", appInfo.getSize());
		contentValues.put("versionName", appInfo.getVersionName());
		contentValues.put("versionCode", appInfo.getVersionCode());
		// This boolean is the value the read methods compare with 1.
		contentValues.put("isChecked", appInfo.isChecked());
		contentValues.put("apkPath", appInfo.getApkPath());
		contentValues.put("apkState", appInfo.getApkState());
		contentValues.put("icon", IconCodec.encode(appInfo.getIcon()));
		String table = "installationPackage_tb";
		db.insert(table, null, contentValues);
		db.close();
	}

	/*
	 * 向installationPackage_tb表中插入多个数据
	 */
	public void insertInstalledApps(List<AppInfo> apkList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// One ContentValues is reused for every element; this works because each pass overwrites
		// all nine keys before inserting.
		ContentValues contentValues = new ContentValues();
		// 遍历目录中apk文件的List集合,向数据表中插入apk对象的数据
		Iterator<AppInfo> iterator = apkList.iterator();
		// Each element is a separate insert with no surrounding transaction, so an exception
		// partway through leaves the earlier rows in place; an empty list inserts nothing but
		// still opens and closes the database.
		while (iterator.hasNext()) {
			AppInfo appInfo = iterator.next();
			contentValues.put("appName", appInfo.getAppName());
			contentValues.put("packageName", appInfo.getPackageName());
			contentValues.put("length", appInfo.getSize());
			contentValues.put("versionName", appInfo.getVersionName());
			contentValues.put("versionCode", appInfo.getVersionCode());
			contentValues.put("isChecked", appInfo.isChecked());
			contentValues.put("apkPath", appInfo.getApkPath());
			contentValues.put("apkState", appInfo.getApkState());
			contentValues.put("icon", IconCodec.encode(appInfo.getIcon()));
			String table = "installationPackage_tb";
			db.insert(table, null, contentValues);
		}
		db.close();
	}
	
	/**
	 * Deletes every row of the named table; the name goes into the SQL as given, so it must be one
	 * of the two table names. Returns true only if at least one row was removed, so clearing an
	 * empty table returns false.
	 */
	public boolean clearTable(String table){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean cleared = db.delete(table, null, null) != 0;
		db.close();
		return cleared;
	}

	/**
	 * Reports whether the table has any row whose appName equals the argument exactly; the name is
	 * a bound argument, while the table name is used as given.
	 */
	public boolean existsInTable(String appName, String table) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] columns = null;
		String selection = "appName=?";
		String[] selectionArgs = { appName };
		Cursor cursor = db.query(table, columns, selection, selectionArgs,
				null, null, null);
		// With null columns every column is selected, but only whether a first row exists matters
		// here.
		boolean exist = cursor.moveToNext();
		cursor.close();
		db.close();
		return exist;
	}

	/*
	 * 获得installationPackage_tb表中的所有数据
	 */
	public List<AppInfo> getInstalledApps() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String table = "installationPackage_tb";
		// The same first seven columns as userApp_tb, then apkPath at index 7, apkState at 8 and
		// icon at 9.
		String[] columns = { "_id", "appName", "packageName", "length",
				"versionName", "versionCode", "isChecked", "apkPath",
				"apkState", "icon" };
		Cursor cursor = db.query(table, columns, null, null, null, null, null);
		List<AppInfo> list = new ArrayList<AppInfo>();
		while (cursor.moveToNext()) {
			AppInfo apk = new AppInfo();
			String appName = cursor.getString(1);
			String packageName = cursor.getString(2);
			String length = cursor.getString(3);
			String versionName = cursor.getString(4);
			String versionCode = cursor.getString(5);
			boolean isChecked = cursor.getInt(6) == 1;
			String apkPath = cursor.getString(7);
			// apkState is read as text and parsed to an int, so an empty or null value throws.
			String apkState = cursor.getString(8);
			String icon = cursor.getString(9);

			apk.setAppName(appName);
			apk.setPackageName(packageName);
			apk.setSize(Long.parseLong(length));
			apk.setVersionName(versionName);
			apk.setVersionCode(Integer.parseInt(versionCode));
			apk.setChecked(isChecked);
			apk.setApkPath(apkPath);
			apk.setApkState(Integer.parseInt(apkState));
			apk.setIcon(IconCodec.decode(icon));
			list.add(apk);
		}
		cursor.close();
		db.close();
		return list;
	}

	/*
	 * 向userApp_tb表中插入数据
	 */
	public void insertUserApp(AppInfo appInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// No apkPath or apkState is written, because userApp_tb has no such columns.
		ContentValues contentValues = new ContentValues();
		contentValues.put("appName", appInfo.getAppName());
		contentValues.put("packageName", appInfo.getPackageName());
		contentValues.put("length", appInfo.getSize());
		contentValues.put("versionName", appInfo.getVersionName());
		contentValues.put("versionCode", appInfo.getVersionCode());
		contentValues.put("isChecked", appInfo.isChecked());
		contentValues.put("icon", IconCodec.encode(appInfo.getIcon()));
		String table = "userApp_tb";
		db.insert(table, null, contentValues);
		db.close();
	}

	/*
	 * 向userApp_tb表中插入多个数据
	 */
	public void insertUserApps(List<AppInfo> list) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The same ContentValues reuse as insertInstalledApps; all seven keys are overwritten on
		// each pass.
		ContentValues contentValues = new ContentValues();
		// 遍历应用的List集合,向数据表中插入应用对象的数据
		Iterator<AppInfo> iterator = list.iterator();
		while (iterator.hasNext()) {
			AppInfo userApp = iterator.next();
			contentValues.put("appName", userApp.getAppName());
			contentValues.put("packageName", userApp.getPackageName());
			contentValues.put("length", userApp.getSize());
			contentValues.put("versionName", userApp.getVersionName());
			contentValues.put("versionCode", userApp.getVersionCode());
			contentValues.put("isChecked", userApp.isChecked());
			contentValues.put("icon", IconCodec.encode(userApp.getIcon()));
			String table = "userApp_tb";
			db.insert(table, null, contentValues);
		}
		db.close();
	}

	/*
	 * 根据apkPath删除一条installationPackage_tb表中的记录
	 */
	public boolean deleteInstalledByApkPath(String apkPath) {
		// Returns true when at least one row had this exact apkPath; if several rows share the
		// path, all of them are removed.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "installationPackage_tb";
		String whereClause = "apkPath=?";
		String[] whereArgs = { apkPath };
		boolean deleted = db.delete(table, whereClause, whereArgs) != 0;
		db.close();
		return deleted;
	}

	/*
	 * 更新installationPackage_tb表中appName所在行的记录
	 */
	public void updateInstalledApp(AppInfo apk) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "installationPackage_tb";
		ContentValues contentValues = new ContentValues();
		contentValues.put("appName", apk.getAppName());
		contentValues.put("packageName", apk.getPackageName());
		contentValues.put("length", apk.getSize());
		contentValues.put("versionName", apk.getVersionName());
		contentValues.put("versionCode", apk.getVersionCode());
		contentValues.put("isChecked", apk.isChecked());
		contentValues.put("apkPath", apk.getApkPath());
		contentValues.put("apkState", apk.getApkState());
		contentValues.put("icon", IconCodec.encode(apk.getIcon()));

		// Rows are matched by appName, so every row with this name gets all nine columns
		// overwritten, and if none exists nothing is inserted. Because the where value is the new
		// appName, this method cannot rename a row.
		String whereClause = "appName=?";
		String[] whereArgs = { apk.getAppName() };
		db.update(table, contentValues, whereClause, whereArgs);
		db.close();
	}

	/**
	 * 根据appName删除一条userApp_tb表中的记录
	 */
	public boolean deleteUserAppByName(String appName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "userApp_tb";
		String whereClause = "appName=?";
		String[] whereArgs = { appName };
		boolean deleted = db.delete(table, whereClause, whereArgs) != 0;
		db.close();
		return deleted;
	}

	/**
	 * 更新userApp_tb表中appName所在行的记录
	 */
	public void updateUserApp(AppInfo userApp) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "userApp_tb";
		ContentValues contentValues = new ContentValues();
		contentValues.put("appName", userApp.getAppName());
		contentValues.put("packageName", userApp.getPackageName());
		contentValues.put("length", userApp.getSize());
		contentValues.put("versionName", userApp.getVersionName());
		contentValues.put("versionCode", userApp.getVersionCode());
		contentValues.put("isChecked", userApp.isChecked());
		contentValues.put("icon", IconCodec.encode(userApp.getIcon()));

		// As in updateInstalledApp, matching is by appName; the other seven columns are replaced,
		// and a missing row is not created.
		String whereClause = "appName=?";
		String[] whereArgs = { userApp.getAppName() };
		db.update(table, contentValues, whereClause, whereArgs);
		db.close();

	}

	/**
	 * 根据appPackage删除一条userApp_tb表中的记录
	 */
	public boolean deleteUserAppByPackage(String appPackage) {
		// Matches on packageName instead of appName, so it removes every row for that package even
		// when their labels differ.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "userApp_tb";
		String whereClause = "packageName=?";
		String[] whereArgs = { appPackage };
		boolean deleted = db.delete(table, whereClause, whereArgs) != 0;
		db.close();
		return deleted;
	}
}
