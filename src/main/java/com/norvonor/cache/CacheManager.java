/*
 * Keeps one copy of each content list in the SQLite tables made by CacheDbHelper, so lists can be
 * shown again without a fresh fetch. A lazily built singleton owns the helper. Each public method
 * is synchronized on that instance, opens the database, does its work and closes the database
 * before returning. The save methods replace a table's rows inside one transaction, and addHomes
 * appends to dc_home. Each load method maps every row of its table back into a new model object.
 */
package com.norvonor.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvonor.base.IApp;
import com.norvonor.model.Banner;
import com.norvonor.model.DataContent;
import com.norvonor.model.Expert;
import com.norvonor.model.HomeInfo;
import com.norvonor.model.Info;
import com.norvonor.model.Opus;
import com.norvonor.model.Subject;

import java.util.ArrayList;

public class CacheManager {

	/**
	 * Built once in the constructor and shared by every method; each method closes the database it
	 * hands out before that method returns.
	 */
	private CacheDbHelper dbHelper;
	/**
	 * Set on the first getInstance call and kept for the life of the process.
	 */
	private static CacheManager instance;
	
	
	private CacheManager(){
		// The object IApp.getInstance() returns is passed as the Context, so it must exist before
		// the first getInstance call.
		this.dbHelper = new CacheDbHelper(IApp.getInstance());
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two managers
	 * with separate helpers.
	 */
	public static synchronized CacheManager getInstance(){
		
		if(instance == null)
			instance = new CacheManager();
		
		return instance;
	}
	
	
	/**
	 * Replaces all of dc_home with arrHomes. A null or empty list returns early and leaves the old
	 * rows in place, so this method cannot empty the cache; clearHomeInfos does that.
	 */
	public synchronized void saveHomes(ArrayList<HomeInfo> arrHomes){
		if(arrHomes == null || arrHomes.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The delete and every insert commit together at endTransaction. A list of three items
		// therefore ends as exactly three rows, with none of the earlier rows kept.
		db.beginTransaction();
		db.execSQL("delete from dc_home");
		
		for(HomeInfo homeInfo : arrHomes){
			// insert returns the new rowid, or -1 for a row it could not write; the loop ignores
			// the result and carries on.
			db.insert("dc_home", null, homeValues(homeInfo));
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	
	/**
	 * 首页一行的缓存字段
	 */
	private static ContentValues homeValues(HomeInfo homeInfo){
		// Shared by saveHomes and addHomes so that both write the same fifteen columns. The keys
		// must match the dc_home names in CacheDbHelper, and a null getter value is stored as SQL
		// NULL.
		ContentValues values = new ContentValues();
		values.put("id", homeInfo.getId());
		values.put("title", homeInfo.getTitle() );
		values.put("workType", homeInfo.getWorkType() );
		values.put("author", homeInfo.getAuthor() );
		values.put("authorPic", homeInfo.getAuthorPic() );
		values.put("date", homeInfo.getDate());
		values.put("typeId", homeInfo.getTypeId() );
		values.put("typeName", homeInfo.getTypeName() );
		values.put("classifyId", homeInfo.getClassifyId() );
		values.put("classifyName", homeInfo.getClassifyName() );
		values.put("filePath", homeInfo.getFilePath() );
		values.put("fileWidth", homeInfo.getFileWidth() );
		values.put("fileHeight", homeInfo.getFileHeight() );
		values.put("phase", homeInfo.getPhase() );
		values.put("num", homeInfo.getNum() );
		return values;
	}
	
	/**
	 * 清空首页缓存
	 */
	public synchronized void clearHomeInfos(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every dc_home row without a transaction; the table itself and its AUTOINCREMENT
		// counter stay.
		db.delete("dc_home", null, null);
		db.close();
	}
	
	/**
	 * 追加首页缓存
	 */
	public synchronized void addHomes(ArrayList<HomeInfo> arrHomes){
		// Unlike saveHomes, this deletes nothing first. Calling it twice with the same two items
		// leaves four rows, because no column is unique.
		if(arrHomes == null || arrHomes.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		for(HomeInfo homeInfo : arrHomes){
			db.insert("dc_home", null, homeValues(homeInfo));
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	
	/**
	 * 加载首页数据
	 */
	public synchronized ArrayList<HomeInfo> loadHomes(){
		// Returns a new list on every call. When the table is empty, moveToFirst returns false and
		// the loop never runs, so the result is an empty list, not null.
		ArrayList<HomeInfo> arrInfo = new ArrayList<HomeInfo>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Reads all columns with no filter and no orderBy; dc_home holds the last saveHomes batch
		// followed by any addHomes rows.
		Cursor cursor = db.query("dc_home", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			HomeInfo homeInfo = new HomeInfo();
			
			// getColumnIndex returns -1 for a name the table lacks, so each string here must stay
			// in step with onCreate.
			homeInfo.setId(cursor.getString(cursor.getColumnIndex("id")) );
			homeInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			homeInfo.setWorkType(cursor.getString(cursor.getColumnIndex("workType")) );
			homeInfo.setAuthor(cursor.getString(cursor.getColumnIndex("author")) );
			homeInfo.setAuthorPic(cursor.getString(cursor.getColumnIndex("authorPic")) );
			homeInfo.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			homeInfo.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")) );
			homeInfo.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")) );
			homeInfo.setClassifyId(cursor.getString(cursor.getColumnIndex("classifyId")) );
			homeInfo.setClassifyName(cursor.getString(cursor.getColumnIndex("classifyName")) );
			homeInfo.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")) );
			// getInt turns the stored text into a number; a NULL or non-numeric value reads back
			// as 0.
			homeInfo.setFileWidth(cursor.getInt(cursor.getColumnIndex("fileWidth")) );
			homeInfo.setFileHeight(cursor.getInt(cursor.getColumnIndex("fileHeight")) );
			homeInfo.setPhase(cursor.getString(cursor.getColumnIndex("phase")) );
			homeInfo.setNum(cursor.getString(cursor.getColumnIndex("num")) );
			
			arrInfo.add(homeInfo);
			
			mark = cursor.moveToNext();
		}
		// The cursor is closed only after every row has been copied into model objects, and before
		// the database is closed.
		cursor.close();
		
		db.close();
		return arrInfo;
	}
	
	/**
	 * Uses the same replace-in-one-transaction pattern as saveHomes, here for dc_opus; a null or
	 * empty list keeps the old rows.
	 */
	public synchronized void saveOpus(ArrayList<Opus> arrOpus){
		if(arrOpus == null || arrOpus.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();	
		db.execSQL("delete from dc_opus");
		
		for(Opus opus : arrOpus){
			// Ten columns are written here, and loadOpus reads the same ten back. The order in
			// which loadOpus sets them does not change the result.
			ContentValues values = new ContentValues();
			values.put("id", opus.getId());
			values.put("title", opus.getTitle() );
			values.put("author", opus.getAuthor() );
			values.put("authorPic", opus.getAuthorPic() );
			values.put("date", opus.getDate());
			values.put("filePath", opus.getFilePath() );
			values.put("fileWidth", opus.getFileWidth() );
			values.put("fileHeight", opus.getFileHeight() );
			values.put("typeId", opus.getTypeId() );
			values.put("typeName", opus.getTypeName() );
			
			db.insert("dc_opus", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	

	public synchronized ArrayList<Opus> loadOpus(){
		ArrayList<Opus> arrOpus = new ArrayList<Opus>();
		
		// A writable handle is opened even though this method only reads; it is closed at the end
		// like the others.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_opus", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			Opus opus = new Opus();
			
			opus.setId(cursor.getString(cursor.getColumnIndex("id")) );
			opus.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			opus.setAuthor(cursor.getString(cursor.getColumnIndex("author")) );
			opus.setAuthorPic(cursor.getString(cursor.getColumnIndex("authorPic")) );
			opus.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			opus.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")) );
			opus.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")) );
			opus.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")) );
			opus.setFileWidth(cursor.getInt(cursor.getColumnIndex("fileWidth")) );
			opus.setFileHeight(cursor.getInt(cursor.getColumnIndex("fileHeight")) );

			arrOpus.add(opus);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrOpus;
	}
	
	
	
	
	/**
	 * Replaces dc_info as a whole. term and toPing are columns that only this table has, and
	 * loadInfos reads both back as strings.
	 */
	public synchronized void saveInfos(ArrayList<Info> arrInfos){
		if(arrInfos == null || arrInfos.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();		
		db.execSQL("delete from dc_info");
		for(Info info : arrInfos){
			ContentValues values = new ContentValues();
			values.put("id", info.getId());
			values.put("title", info.getTitle() );
			values.put("author", info.getAuthor() );
			values.put("authorPic", info.getAuthorPic() );
			values.put("date", info.getDate());
			values.put("filePath", info.getFilePath() );
			values.put("fileWidth", info.getFileWidth() );
			values.put("fileHeight", info.getFileHeight() );
			values.put("typeId", info.getTypeId() );
			values.put("term", info.getTerm() );
			values.put("toPing", info.getToPing() );
			
			db.insert("dc_info", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	public synchronized ArrayList<Info> loadInfos(){
		ArrayList<Info> arrInfos = new ArrayList<Info>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_info", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			Info info = new Info();
			
			info.setId(cursor.getString(cursor.getColumnIndex("id")) );
			info.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			info.setAuthor(cursor.getString(cursor.getColumnIndex("author")) );
			info.setAuthorPic(cursor.getString(cursor.getColumnIndex("authorPic")) );
			info.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")) );
			// Width and height come back through getInt, so a missing value becomes 0 rather than
			// null.
			info.setFileWidth(cursor.getInt(cursor.getColumnIndex("fileWidth")) );
			info.setFileHeight(cursor.getInt(cursor.getColumnIndex("fileHeight")) );
			info.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")) );
			info.setTerm(cursor.getString(cursor.getColumnIndex("term")) );
			info.setToPing(cursor.getString(cursor.getColumnIndex("toPing")) );

			arrInfos.add(info);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrInfos;
	}
	
	
	/**
	 * The author id goes to the lower-case column authorid, and the picture goes to authorThumb
	 * rather than authorPic. loadExpers reads back the same names.
	 */
	public synchronized void saveExpers(ArrayList<Expert> arrExpers){
		if(arrExpers == null || arrExpers.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();		
		db.execSQL("delete from dc_exper");
		for(Expert expert : arrExpers){
			ContentValues values = new ContentValues();
			values.put("id", expert.getId());
			values.put("title", expert.getTitle() );
			values.put("author", expert.getAuthor() );
			values.put("authorThumb", expert.getAuthorThumb() );
			values.put("date", expert.getDate());
			values.put("filePath", expert.getFilePath() );
			values.put("fileWidth", expert.getFileWidth() );
			values.put("fileHeight", expert.getFileHeight() );
			values.put("authorid", expert.getAuthorId() );
			
			db.insert("dc_exper", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	public synchronized ArrayList<Expert> loadExpers(){
		ArrayList<Expert> arrExpers = new ArrayList<Expert>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_exper", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			Expert expert = new Expert();
			
			expert.setId(cursor.getString(cursor.getColumnIndex("id")) );
			expert.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			expert.setAuthor(cursor.getString(cursor.getColumnIndex("author")) );
			expert.setAuthorThumb(cursor.getString(cursor.getColumnIndex("authorThumb")) );
			expert.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			expert.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")) );
			expert.setFileWidth(cursor.getInt(cursor.getColumnIndex("fileWidth")) );
			expert.setFileHeight(cursor.getInt(cursor.getColumnIndex("fileHeight")) );
			expert.setAuthorId(cursor.getString(cursor.getColumnIndex("authorid")) );

			arrExpers.add(expert);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrExpers;
	}
	
	/**
	 * dc_data has no file or size columns; type and thumb sit where they would be. num is stored
	 * as text, as every column is.
	 */
	public synchronized void saveDatas(ArrayList<DataContent> arrData){
		if(arrData == null || arrData.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();		
		db.execSQL("delete from dc_data");
		
		for(DataContent dataContent : arrData){
			ContentValues values = new ContentValues();
			values.put("id", dataContent.getId());
			values.put("title", dataContent.getTitle() );
			values.put("author", dataContent.getAuthor() );
			values.put("authorPic", dataContent.getAuthorPic() );
			values.put("date", dataContent.getDate());
			values.put("phase", dataContent.getPhase() );
			values.put("type", dataContent.getType() );
			values.put("thumb", dataContent.getThumb() );
			values.put("num", dataContent.getNum() );
			
			db.insert("dc_data", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	/**
	 * Every field is read with getString, so no value here is converted to a number and NULL comes
	 * back as null.
	 */
	public synchronized ArrayList<DataContent> loadDatas(){
		ArrayList<DataContent> arrData = new ArrayList<DataContent>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_data", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			DataContent dataContent = new DataContent();
			
			dataContent.setId(cursor.getString(cursor.getColumnIndex("id")) );
			dataContent.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			dataContent.setAuthor(cursor.getString(cursor.getColumnIndex("author")) );
			dataContent.setAuthorPic(cursor.getString(cursor.getColumnIndex("authorPic")) );
			dataContent.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			dataContent.setPhase(cursor.getString(cursor.getColumnIndex("phase")) );
			dataContent.setType(cursor.getString(cursor.getColumnIndex("type")) );
			dataContent.setThumb(cursor.getString(cursor.getColumnIndex("thumb")) );
			dataContent.setNum(cursor.getString(cursor.getColumnIndex("num")) );

			arrData.add(dataContent);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrData;
	}
	
	
	/**
	 * The picture URL goes into imgUrl, and loadSubjects passes it back to setImgUrl; a null or
	 * empty list keeps the old rows.
	 */
	public synchronized void saveSubjects(ArrayList<Subject> arrSubject){
		if(arrSubject == null || arrSubject.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();		
		db.execSQL("delete from dc_subject");
		
		for(Subject subject : arrSubject){
			ContentValues values = new ContentValues();
			values.put("id", subject.getId());
			values.put("title", subject.getTitle() );
			values.put("imgUrl", subject.getImgUrl() );
			values.put("date", subject.getDate());
			values.put("phase", subject.getPhase() );
			values.put("num", subject.getNum() );

			db.insert("dc_subject", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	public synchronized ArrayList<Subject> loadSubjects(){
		ArrayList<Subject> arrSubjects = new ArrayList<Subject>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_subject", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			Subject subject = new Subject();
			
			subject.setId(cursor.getString(cursor.getColumnIndex("id")) );
			subject.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			subject.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")) );
			subject.setDate(cursor.getString(cursor.getColumnIndex("date")) );
			subject.setPhase(cursor.getString(cursor.getColumnIndex("phase")) );
			subject.setNum(cursor.getString(cursor.getColumnIndex("num")) );

			arrSubjects.add(subject);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrSubjects;
	}
	
	
	/**
	 * Banners are written with postId in place of id, the only table laid out that way. type is
	 * stored as a string.
	 */
	public synchronized void saveBanners(ArrayList<Banner> arrBanner){
		if(arrBanner == null || arrBanner.isEmpty())
			return;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();		
		db.execSQL("delete from dc_banner");
		
		for(Banner banner : arrBanner){
			ContentValues values = new ContentValues();
			values.put("postId", banner.getPostId());
			values.put("pic", banner.getPic() );
			values.put("title", banner.getTitle() );
			values.put("type", banner.getType());
			values.put("avatorName", banner.getAvatorName() );
			values.put("avatorPic", banner.getAvatorPic() );

			db.insert("dc_banner", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	/**
	 * Because saveBanners is the writer that replaces this whole table, the result is the last
	 * non-empty batch saved, or an empty list if none was.
	 */
	public synchronized ArrayList<Banner> loadBanners(){
		ArrayList<Banner> arrBanners = new ArrayList<Banner>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dc_banner", null, null, null, null, null, null);
		boolean mark = cursor.moveToFirst();
		
		while(mark){
			Banner banner = new Banner();
			
			banner.setPostId(cursor.getString(cursor.getColumnIndex("postId")) );
			banner.setPic(cursor.getString(cursor.getColumnIndex("pic")) );
			banner.setTitle(cursor.getString(cursor.getColumnIndex("title")) );
			banner.setType(cursor.getString(cursor.getColumnIndex("type")) );
			banner.setAvatorName(cursor.getString(cursor.getColumnIndex("avatorName")) );
			banner.setAvatorPic(cursor.getString(cursor.getColumnIndex("avatorPic")) );
			
			arrBanners.add(banner);
			
			mark = cursor.moveToNext();
		}
		cursor.close();
		
		db.close();
		return arrBanners;
	}
}
