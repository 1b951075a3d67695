/*
 * Opens the app's SQLite file and, on first creation, builds three text-only tables: saved books,
 * download records and per-question flags. DBOperate reads and writes these tables through this
 * helper.
 */
package com.example.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "collectdata.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Shared instance handed out by getInstance. It is created on the first call and reused after
	 * that.
	 */
	private static DBHelper mInstance;  
	
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and each build a helper.
	 */
	public static synchronized DBHelper getInstance(Context context){
		if(mInstance==null){
			mInstance = new DBHelper(context);
		}	
		return mInstance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS collectll"
				+ "(bookId VARCHAR, bookName VARCHAR,author VARCHAR,bookType VARCHAR,introduce VARCHAR,coverPath VARCHAR, " +
				"isFee VARCHAR,tagStr VARCHAR,fileSize VARCHAR,filePath VARCHAR,updateTime VARCHAR," +
				"publishing VARCHAR,booknumber VARCHAR,wordcount VARCHAR,copyright VARCHAR)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS downloadinfo"
				+ "(id VARCHAR, fileName VARCHAR,downLoadAddress VARCHAR,fileSize VARCHAR,downloadState VARCHAR,downloadSize VARCHAR, " +
				"imageUrl VARCHAR, savePath VARCHAR,author VARCHAR,bookType VARCHAR,introduce VARCHAR," +
				"isFee VARCHAR,tagStr VARCHAR,updateTime VARCHAR,publishing VARCHAR," +
				"booknumber VARCHAR,wordcount VARCHAR,copyright VARCHAR,fieldId VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS timucollect"
				+ "(questionId VARCHAR,isCollect VARCHAR,isAnswer VARCHAR)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
