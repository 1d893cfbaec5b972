/*
 * Defines the SQLite schema for the app's two tables, one for scanned installation packages and
 * one for installed user apps. Android's open-helper calls onCreate once, when the database file
 * is first opened. The two tables share the same columns, except that the package table adds
 * apkPath and apkState.
 */
package com.braritro.autoinstaller.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

	/**
	 * The caller chooses the name and version; AppDao passes "appInfo.db" and version 1.
	 */
	public DatabaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context,name , factory, version);
	}

	/**
	 * 数据库第一次创建时被调用
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//安装包表
		String sql_installationPackage_tb="create table installationPackage_tb(_id integer primary key autoincrement,appName varchar(20),packageName varchar(20), length varchar(20),versionName varchar(20),versionCode long,isChecked boolean,apkPath varchar(50),apkState integer,icon integer)"; 
		db.execSQL(sql_installationPackage_tb);

		//存储 应用的表
		String sql_userApp_tb="create table userApp_tb(_id integer primary key autoincrement,appName varchar(20),packageName varchar(20), length varchar(20),versionName varchar(20),versionCode long,isChecked boolean,icon integer)"; 		
		db.execSQL(sql_userApp_tb);
	}

	/**
	 * 数据库升级时调用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
