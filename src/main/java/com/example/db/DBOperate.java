/*
 * Wraps the three tables built by DBHelper with insert, update, existence-check and list-loading
 * methods for saved books, download records and question flags. Each method gets a connection from
 * its helper, runs one statement or query, and closes the connection before returning. No cursor
 * or connection outlives a call, so the methods can be called in any order. Book and download rows
 * are copied column by column into BookDeatilsBean and DownloadFile objects. The tables have no
 * keys, so the insert methods add a row even when one with the same id already exists; the
 * ...ifexits methods let a caller check first.
 */
package com.example.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.bean.BookDeatilsBean;
import com.example.download.DownloadFile;

import java.util.ArrayList;
import java.util.List;

public class DBOperate
{
	/**
	 * Each DBOperate builds its own helper rather than using DBHelper.getInstance.
	 * getWritableDatabase and getReadableDatabase reopen the file after each close.
	 */
	DBHelper dbHelp;
	public DBOperate(final Context context)
	{
		dbHelp=new DBHelper(context);
	}
	/**
	 * Removes every saved-book row with this bookId, including duplicates left by repeated
	 * addCollect calls.
	 */
	public void deleteCollect(String id){
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "delete from collectll where bookId=?";
		Object[] vlaue = { id };
		database.execSQL(sql, vlaue);
		database.close();
	}
	/**
	 * Binds the bean's fifteen getters in the same order as the column list. Adding a column means
	 * changing the column list, the placeholders and this array together.
	 */
	public void addCollect(BookDeatilsBean bookDeatilsBean) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "insert into collectll(bookId, bookName,author,bookType,introduce,coverPath,isFee,tagStr,fileSize,filePath,updateTime,publishing ,booknumber,wordcount,copyright)"
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Object[] bindArgs = { bookDeatilsBean.getBookId(),
				bookDeatilsBean.getBookName(), bookDeatilsBean.getAuthor(),
				bookDeatilsBean.getBookType(), bookDeatilsBean.getIntroduce(),
				bookDeatilsBean.getCoverPath(), bookDeatilsBean.getIsFee(),
				bookDeatilsBean.getTagStr(), bookDeatilsBean.getFileSize(),
				bookDeatilsBean.getFilePath(), bookDeatilsBean.getUpdateTime(),
				bookDeatilsBean.getPublishing(),
				bookDeatilsBean.getBooknumber(), bookDeatilsBean.getWordcount(), bookDeatilsBean.getCopyright() };
		database.execSQL(sql, bindArgs);
		database.close();
	}

	/**
	 * Returns true if at least one collectll row has the bean's bookId. One moveToNext is enough,
	 * so duplicate rows do not change the result. Both branches close the cursor, the database and
	 * the helper; only the else branch clears hasData.
	 */
	public boolean collectifexits(BookDeatilsBean bookDeatilsBean) {
		boolean hasData = true;
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from collectll where bookId=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { bookDeatilsBean.getBookId()});
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			hasData = false;
		}
		return hasData;
	}
	/**
	 * Same query and result as collectifexits for the given bean.
	 */
	public boolean collectifexitsofDb(BookDeatilsBean info) {
		boolean hasData = true;
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from collectll where bookId=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { info.getBookId()});
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			hasData = false;
		}
		return hasData;
	}
	/**
	 * Loads every saved-book row into a new bean, in the order SQLite returns them, since there is
	 * no ORDER BY. An empty table gives an empty list, not null.
	 */
	public List<BookDeatilsBean> getDateFromCollect() {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		Cursor cursor = sqlitedb.query("collectll", null, null, null, null,null, null);
		List<BookDeatilsBean> collectBookList = new ArrayList<BookDeatilsBean>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String bookId, bookName, author, bookType, introduce, coverPath, isFee, tagStr, fileSize, filePath, updateTime, publishing, booknumber, wordcount, copyright;
				BookDeatilsBean detailBean = new BookDeatilsBean();
				// Columns are looked up by name, so the column order of the select * result does
				// not matter. A name that is not in the table gives -1, and getString then fails.
				bookId = cursor.getString(cursor.getColumnIndex("bookId"));
				bookName = cursor.getString(cursor.getColumnIndex("bookName"));
				author = cursor.getString(cursor.getColumnIndex("author"));
				bookType = cursor.getString(cursor.getColumnIndex("bookType"));
				introduce = cursor.getString(cursor.getColumnIndex("introduce"));
				coverPath = cursor.getString(cursor.getColumnIndex("coverPath"));
				isFee = cursor.getString(cursor.getColumnIndex("isFee"));
				tagStr = cursor.getString(cursor.getColumnIndex("tagStr"));
				fileSize = cursor.getString(cursor.getColumnIndex("fileSize"));
				filePath = cursor.getString(cursor.getColumnIndex("filePath"));
				updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
				publishing = cursor.getString(cursor.getColumnIndex("publishing"));
				booknumber = cursor.getString(cursor.getColumnIndex("booknumber"));
				wordcount = cursor.getString(cursor.getColumnIndex("wordcount"));
				copyright = cursor.getString(cursor.getColumnIndex("copyright"));

				detailBean.setBookId(bookId);
				detailBean.setBookName(bookName);
				detailBean.setAuthor(author);
				detailBean.setBookType(bookType);
				detailBean.setIntroduce(introduce);
				detailBean.setCoverPath(coverPath);
				detailBean.setIsFee(isFee);
				detailBean.setTagStr(tagStr);
				detailBean.setFileSize(fileSize);
				detailBean.setFilePath(filePath);
				detailBean.setUpdateTime(updateTime);
				detailBean.setPublishing(publishing);
				detailBean.setBooknumber(booknumber);
				detailBean.setWordcount(wordcount);
				detailBean.setCopyright(copyright);

				collectBookList.add(detailBean);
			}
		}
		// The cursor, the database and the helper are closed only after the loop, so the returned
		// beans hold copied strings and no open cursor.
		cursor.deactivate();
		cursor.close();
		sqlitedb.close();
		dbHelp.close();
		return collectBookList;
	}
	
	/**
	 * Always inserts a new row. collectifexittimu and updateTimuInfo let a caller choose between
	 * adding a row and changing one, because the table has no key.
	 */
	public void addTimuCollect(String questionId, String iscollect,String isAnswer) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "insert into timucollect(questionId, isCollect,isAnswer)"+ " values (?,?,?)";
		Object[] bindArgs = { questionId, iscollect, isAnswer};
		database.execSQL(sql, bindArgs);
		database.close();
	}

	/**
	 * True when any timucollect row has this questionId.
	 */
	public boolean collectifexittimu(String questionId) {
		boolean hasData = true;
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from timucollect where questionId=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { questionId });
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			hasData = false;
		}
		return hasData;
	}

	/**
	 * The bind order differs from the parameter order: isanswer binds first to isAnswer, then
	 * isCollect, then questionId. Every row with this id is changed. If no row matches, nothing
	 * changes and nothing is inserted.
	 */
	public void updateTimuInfo(String questionId, String isCollect,String isanswer) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "update timucollect set isAnswer=?,isCollect=? where questionId=?";
		Object[] bindArgs = { isanswer, isCollect, questionId };
		database.execSQL(sql, bindArgs);
		database.close();
	}
	
	
	
	/**
	 * Writes all nineteen DownloadFile fields in column-list order. The downloadState and
	 * downloadSize written here are starting values that updateDownLoadInfo later overwrites.
	 */
	public void insertDownLoadInfo(DownloadFile downloadFile) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "insert into downloadinfo(id, fileName,downLoadAddress,fileSize,downloadState,downloadSize,imageUrl,savePath,author,bookType,introduce,isFee,tagStr,updateTime,publishing,booknumber,wordcount,copyright,fieldId)"
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Object[] bindArgs = { downloadFile.getId(),
				downloadFile.getFileName(), downloadFile.getDownLoadAddress(),
				downloadFile.getFileSize(), downloadFile.getDownloadState(),
				downloadFile.getDownloadSize(), downloadFile.getImageUrl(),
				downloadFile.getSavePath(), downloadFile.getAuthor(),
				downloadFile.getBookType(), downloadFile.getIntroduce(),
				downloadFile.getIsFee(), downloadFile.getTagStr(),
				downloadFile.getUpdateTime(), downloadFile.getPublishing(),
				downloadFile.getBooknumber(), downloadFile.getWordcount(),
				downloadFile.getCopyright(), downloadFile.getFieldId()};
		database.execSQL(sql, bindArgs);
		database.close();
	}

	/**
	 * Changes only the progress fields, downloadSize and downloadState, for every row with this
	 * id. The other columns keep their inserted values, and a missing id changes nothing.
	 */
	public void updateDownLoadInfo(DownloadFile downloadFile) {
		SQLiteDatabase database = dbHelp.getWritableDatabase();
		String sql = "update downloadinfo set downloadSize=?,downloadState=? where id=?";
		Object[] bindArgs = { downloadFile.getDownloadSize(), downloadFile.getDownloadState(), downloadFile.getId() };
		database.execSQL(sql, bindArgs);
		database.close();
	}

	/**
	 * True when any downloadinfo row has this id.
	 */
	public boolean downloadifexits(String bookid) {
		boolean hasData = true;
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		String sql = "select * from downloadinfo where id=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { bookid });
		if (cursor.moveToNext()) {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
		} else {
			cursor.close();
			sqlitedb.close();
			dbHelp.close();
			hasData = false;
		}
		return hasData;
	}

	/**
	 * Copies every download row, whatever its state, with all nineteen columns. An empty table
	 * gives an empty list.
	 */
	public List<DownloadFile> getDateFromDownloadInfo() {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		Cursor cursor = sqlitedb.query("downloadinfo", null, null, null, null,null, null);
		List<DownloadFile> downloadinfoList = new ArrayList<DownloadFile>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String id, fileName, fileSize, downloadSize, downLoadAddress, downloadState, imageUrl, savePath, author, bookType, introduce, isFee, tagStr, wordcount, copyright,updateTime, publishing,booknumber,fieldId;

				DownloadFile detailBean = new DownloadFile();
				id = cursor.getString(cursor.getColumnIndex("id"));
				fileName = cursor.getString(cursor.getColumnIndex("fileName"));
				downLoadAddress = cursor.getString(cursor.getColumnIndex("downLoadAddress"));
				fileSize = cursor.getString(cursor.getColumnIndex("fileSize"));
				downloadState = cursor.getString(cursor.getColumnIndex("downloadState"));
				downloadSize = cursor.getString(cursor.getColumnIndex("downloadSize"));
				imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
				savePath = cursor.getString(cursor.getColumnIndex("savePath"));
				author = cursor.getString(cursor.getColumnIndex("author"));
				bookType = cursor.getString(cursor.getColumnIndex("bookType"));
				introduce = cursor.getString(cursor.getColumnIndex("introduce"));
				isFee = cursor.getString(cursor.getColumnIndex("isFee"));
				tagStr = cursor.getString(cursor.getColumnIndex("tagStr"));
				updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
				publishing = cursor.getString(cursor.getColumnIndex("publishing"));
				booknumber = cursor.getString(cursor.getColumnIndex("booknumber"));
				wordcount = cursor.getString(cursor.getColumnIndex("wordcount"));
				copyright = cursor.getString(cursor.getColumnIndex("copyright"));
				fieldId = cursor.getString(cursor.getColumnIndex("fieldId"));

				detailBean.setId(id);
				detailBean.setFileName(fileName);
				detailBean.setDownLoadAddress(downLoadAddress);
				detailBean.setFileSize(fileSize);
				detailBean.setDownloadState(downloadState);
				detailBean.setDownloadSize(downloadSize);
				detailBean.setImageUrl(imageUrl);
				detailBean.setSavePath(savePath);
				detailBean.setAuthor(author);
				detailBean.setBookType(bookType);
				detailBean.setIntroduce(introduce);
				detailBean.setIsFee(isFee);
				detailBean.setTagStr(tagStr);
				detailBean.setUpdateTime(updateTime);
				detailBean.setPublishing(publishing);
				detailBean.setBooknumber(booknumber);
				detailBean.setWordcount(wordcount);
				detailBean.setCopyright(copyright);
				detailBean.setFieldId(fieldId);

				downloadinfoList.add(detailBean);
			}
		}
		cursor.deactivate();
		cursor.close();
		sqlitedb.close();
		dbHelp.close();
		return downloadinfoList;
	}

	/**
	 * Does the same copy as getDateFromDownloadInfo but keeps only rows that pass the
	 * downloadState check below. Rows that fail are skipped before any other column is read.
	 */
	public List<DownloadFile> getDateFromDownloadInfoComplete() {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		Cursor cursor = sqlitedb.query("downloadinfo", null, null, null, null,
				null, null);
		List<DownloadFile> downloadinfoList = new ArrayList<DownloadFile>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String id, fileName, fileSize, downloadSize, downLoadAddress, downloadState, imageUrl, savePath, author, bookType, introduce, isFee, tagStr, wordcount, copyright,updateTime,publishing,booknumber,fieldId;
				downloadState = cursor.getString(cursor
						.getColumnIndex("downloadState"));
				// contains matches the marker anywhere in the state string, so a state with extra
				// text around the marker also passes.
				if (downloadState.contains("\u5b8c\u6210")) {
					DownloadFile detailBean = new DownloadFile();
					id = cursor.getString(cursor.getColumnIndex("id"));
					fileName = cursor.getString(cursor.getColumnIndex("fileName"));
					downLoadAddress = cursor.getString(cursor.getColumnIndex("downLoadAddress"));
					fileSize = cursor.getString(cursor.getColumnIndex("fileSize"));
					downloadSize = cursor.getString(cursor.getColumnIndex("downloadSize"));
					imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
					savePath = cursor.getString(cursor.getColumnIndex("savePath"));
					author = cursor.getString(cursor.getColumnIndex("author"));
					bookType = cursor.getString(cursor.getColumnIndex("bookType"));
					introduce = cursor.getString(cursor.getColumnIndex("introduce"));
					isFee = cursor.getString(cursor.getColumnIndex("isFee"));
					tagStr = cursor.getString(cursor.getColumnIndex("tagStr"));
					updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
					publishing = cursor.getString(cursor.getColumnIndex("publishing"));
					booknumber = cursor.getString(cursor.getColumnIndex("booknumber"));
					wordcount = cursor.getString(cursor.getColumnIndex("wordcount"));
					copyright = cursor.getString(cursor.getColumnIndex("copyright"));
					fieldId = cursor.getString(cursor.getColumnIndex("fieldId"));

					detailBean.setId(id);
					detailBean.setFileName(fileName);
					detailBean.setDownLoadAddress(downLoadAddress);
					detailBean.setFileSize(fileSize);
					// Reuses the downloadState value read once for the filter above.
					detailBean.setDownloadState(downloadState);
					detailBean.setDownloadSize(downloadSize);
					detailBean.setImageUrl(imageUrl);
					detailBean.setSavePath(savePath);
					detailBean.setAuthor(author);
					detailBean.setBookType(bookType);
					detailBean.setIntroduce(introduce);
					detailBean.setIsFee(isFee);
					detailBean.setTagStr(tagStr);
					detailBean.setUpdateTime(updateTime);
					detailBean.setPublishing(publishing);
					detailBean.setBooknumber(booknumber);
					detailBean.setWordcount(wordcount);
					detailBean.setCopyright(copyright);
					detailBean.setFieldId(fieldId);

					downloadinfoList.add(detailBean);

				}
			}
		}
		cursor.deactivate();
		cursor.close();
		sqlitedb.close();
		dbHelp.close();
		return downloadinfoList;
	}

	/**
	 * Returns a DownloadFile even when no row matches. In that case its fields keep DownloadFile's
	 * defaults, so callers cannot test for null to detect a missing row. Only eight columns are
	 * copied; author, type and the other book details stay unset.
	 */
	public DownloadFile getDateFromOneDownloadInfo(String bookid) {
		SQLiteDatabase sqlitedb = dbHelp.getReadableDatabase();
		DownloadFile detailBean = new DownloadFile();
		String sql = "select * from downloadinfo where id=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { bookid });
		// With several rows for the id, each pass overwrites the same bean, so the last row
		// returned wins.
		while (cursor.moveToNext()) {
			String id, fileName, fileSize, downloadSize, downLoadAddress, downloadState, imageUrl, savePath;
			id = cursor.getString(cursor.getColumnIndex("id"));
			fileName = cursor.getString(cursor.getColumnIndex("fileName"));
			downLoadAddress = cursor.getString(cursor.getColumnIndex("downLoadAddress"));
			fileSize = cursor.getString(cursor.getColumnIndex("fileSize"));
			downloadState = cursor.getString(cursor.getColumnIndex("downloadState"));
			downloadSize = cursor.getString(cursor.getColumnIndex("downloadSize"));
			imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
			savePath = cursor.getString(cursor.getColumnIndex("savePath"));

			detailBean.setId(id);
			detailBean.setFileName(fileName);
			detailBean.setDownLoadAddress(downLoadAddress);
			detailBean.setFileSize(fileSize);
			detailBean.setDownloadState(downloadState);
			detailBean.setDownloadSize(downloadSize);
			detailBean.setImageUrl(imageUrl);
			detailBean.setSavePath(savePath);

		}
		cursor.deactivate();
		cursor.close();
		sqlitedb.close();
		dbHelp.close();
		return detailBean;
	}

}
