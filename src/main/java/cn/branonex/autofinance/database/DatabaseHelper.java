/*
 * Keeps a single shared SQLiteOpenHelper for the file autofinance.sqlite at schema version 1.
 * onCreate and onUpgrade create nothing, so the two fuel tables come only from initTables, which
 * reads the static instance and so needs getInstance to have run first.
 */
package cn.branonex.autofinance.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static DatabaseHelper instance;
	
	final static String GAS_TABLE = "CREATE TABLE " 
		+"GASUP ("
		+"GASID INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT NULL,"
		+"ACCID INTEGER,"
		+"MILEAGE DOUBLE,"
		+"PRICE DOUBLE,"
		+"QUANTITY DOUBLE,"
		+"FULL INTEGER,"
		+"LOWOIL INTEGER,"
		+"TIME TIMESTAMP)"
		;
	
	final static String GAS_GROUP_TABLE = "CREATE TABLE "
		+"GASUPGROUP ("
		+"GROUPID INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT NULL,"
		+"TIME TIMESTAMP,"
		+"TIMETITLE VARCHAR,"
		+"QUANTITY DOUBLE,"
		+"AMOUNT DOUBLE,"
		+"AVERAGE DOUBLE,"
		+"FLAG INTEGER,"
		+"UPDATED TIMESTAMP)"
		;

	private DatabaseHelper(Context context) {
		super(context, "autofinance.sqlite", null, 1);
	}
	
	/**
	 * Synchronized lazy creation; the application context is kept instead of the caller's, and any
	 * context passed later is ignored.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null)
			instance = new DatabaseHelper(context.getApplicationContext());
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	/**
	 * Runs any query and reports whether it returns at least one row.
	 */
	private boolean tableExists(SQLiteDatabase sqLiteDatabase, String sql){
		
		Cursor c = sqLiteDatabase.rawQuery(sql,null);
		
		if(c!=null&&c.moveToFirst()){
			c.close();
			return true;
		}else{
			c.close();
			return false;
		}
		
	}
	
	/**
	 * 油耗表不存在时创建；失败则记录错误并退出程序，数据库保留
	 */
	public void initTables(Context context) {
		
		// Uses the static instance rather than the context argument.
		SQLiteDatabase db = instance.getWritableDatabase();	
		try{
			// Only GASUP is checked; GASUPGROUP is created in the same transaction, so the two are
			// expected to exist together.
			if (!tableExists(db, "select * from sqlite_master where name = 'GASUP' "))
			{
				db.beginTransaction();
				
				db.execSQL(GAS_TABLE);
				db.execSQL(GAS_GROUP_TABLE);
				
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}catch (Exception e) {
			// On any failure the error is logged, the file is closed and kept with its records, and
			// the process ends, so the next start tries again.
			Log.e("DatabaseHelper", "initTables failed", e);
			db.close();
			System.exit(0);
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		Log.i("DatabaseHelper", "onUpgrade sqLiteDatabase!!!!!!!!");
	}
}
