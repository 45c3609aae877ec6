/*
 * Reads and writes expense records in the ACCOUNT table, their fuel details in GASUP, the type
 * list and the fuel groups in GASUPGROUP, all through the shared DatabaseHelper instance. Each
 * query binds its values as strings, copies cursor columns by position onto model objects, closes
 * the cursor and returns the result. Records with type id 1 carry a fuel detail: insert, update
 * and delete keep the GASUP row with the same ACCID in step with its account, each inside one
 * transaction. Time ranges are half-open, with start included and end excluded.
 */
package cn.branonex.autofinance.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import cn.branonex.autofinance.fuel.Granularity;
import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.c.Plan;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.c.Stat;
import cn.branonex.autofinance.d.CategoryResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import chart.core.model.CategoryData;
import chart.core.renderer.ChartRenderer;
import chart.core.renderer.SliceRenderer;

public class DBAccessor {
	
	private Context context;
	// 第i行统计结果在返回列表中的位置
	private final static int[] slotOrder={0,3,6,9,1,4,7,10,2,5,8,11};

	public DBAccessor(Context context) {
		this.context = context;
		Log.d("DBAccessor", "DBAccessor instantiated.");
	}		
	/**
	 * 获取指定天里面的所有account
	 */
	public List getAccountsByTime(long time){
		
		List accounts = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Matches TIME exactly, so only records stored with this same time value are returned,
		// most recently created first.
		Cursor orders = sqLiteDatabase.rawQuery("SELECT ACCID,TYPEID,AMOUNT,PICS,SPICS,NOTE,TIME,CREATED,UPDATED from account  where time = ? ORDER BY CREATED desc ", 
												 new String[]{String.valueOf(time)});
		while (orders.moveToNext()) {
			RecordInfo accInfo = new RecordInfo();
			accInfo.setId(orders.getInt(0));
			accInfo.setTypeId(orders.getInt(1));
			accInfo.setAmount(orders.getDouble(2));
			accInfo.setPics(orders.getString(3));
			accInfo.setSpics(orders.getString(4));
			accInfo.setNote(orders.getString(5));
			accInfo.setTime(orders.getLong(6));
			accInfo.setCreated(orders.getLong(7));
			accInfo.setUpdated(orders.getLong(8));
			accounts.add(accInfo);
		}		
		orders.close();
		
		return accounts;
	}
	
	/**
	 * 获取日期粒度。用在日历中标注有消费记录的日期。
	 * @return 不含明细信息的RecordInfo列表。List&ltRecordInfo&gt
	 */
	public List getDistinctDates(long start, long end){
		List dates = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Grouping by TIME gives one row per distinct time value in the range, and only the time
		// is set on each RecordInfo.
		Cursor ordersdates = sqLiteDatabase.rawQuery("select TIME from account "+
										" where time >= ? and time < ? group BY time", 
										new String[]{String.valueOf(start),String.valueOf(end)});
		
		while (ordersdates.moveToNext()) {
			RecordInfo dateds = new RecordInfo();
			dateds.setTime(ordersdates.getLong(0));
			dates.add(dateds);
		}
		
		ordersdates.close();
		
		return dates;
	}
	
	/**
	 * 获取指定时间类型段里面的account
	 */
	public List getAccountsByTimeAndType(long start,long end,int typeid){
		List accounts = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Same column mapping as getAccountsByTime, limited to one type and sorted newest time
		// first.
		Cursor orders = sqLiteDatabase.rawQuery("SELECT ACCID,TYPEID,AMOUNT,PICS,SPICS,NOTE,TIME,CREATED,UPDATED from account "+
												 " where time >= ? and time < ? and TYPEID = ? ORDER BY time desc ", 
												 new String[]{String.valueOf(start),String.valueOf(end),String.valueOf(typeid)});
		while (orders.moveToNext()) {
			RecordInfo accInfo = new RecordInfo();
			accInfo.setId(orders.getInt(0));
			accInfo.setTypeId(orders.getInt(1));
			accInfo.setAmount(orders.getDouble(2));
			accInfo.setPics(orders.getString(3));
			accInfo.setSpics(orders.getString(4));
			accInfo.setNote(orders.getString(5));
			accInfo.setTime(orders.getLong(6));
			accInfo.setCreated(orders.getLong(7));
			accInfo.setUpdated(orders.getLong(8));
			accounts.add(accInfo);
		}		
		orders.close();
		
		return accounts;
	}
	
	
	/**
	 * 获得某个时间范围内，根据消费类型求和的数据结果
	 * @param order 排序方式
	 */
	public List getTypeStatistics(long start,long end,String order){
		List stats = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// order is appended to the SQL text rather than bound, so it must be "asc", "desc" or
		// empty; empty falls back to SQLite's ascending default. Each Stat holds a type's record
		// count and amount sum.
		Cursor statics = sqLiteDatabase.rawQuery("SELECT TYPEID,count(TYPEID) as cot,sum(AMOUNT) as su from account "+
												 " where time >= ? and time < ? group by TYPEID ORDER BY su "+order, 
												 new String[]{String.valueOf(start),String.valueOf(end)});
		while (statics.moveToNext()) {
			Stat stat = new Stat();
			stat.setTypeId(statics.getInt(0));
			stat.setCount(statics.getInt(1));
			stat.setAmount(statics.getDouble(2));		
			stats.add(stat);
		}
		
		statics.close();
		return stats;
	}
	
	
	/**
	 * 获取饼图信息（返回数据系列与渲染器两个对象的封装），总额为0时返回null
	 */
	public Pair getPieChartData(long start,long end){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// With no rows in the range SUM gives NULL, which the cursor reads as 0, so the method
		// returns null.
		Cursor currStatics = sqLiteDatabase.rawQuery("SELECT sum(AMOUNT) as su from account where time >= ? and time < ? ",
				                         new String[]{String.valueOf(start),String.valueOf(end)});
		currStatics.moveToFirst();
		double total = currStatics.getDouble(0);
		currStatics.close();
		
		if(total!=0){
		
			CategoryData series = new CategoryData("");
			ChartRenderer renderer = new ChartRenderer();
			renderer.setZoomButtonsVisible(false);
			renderer.setShowLabels(true);
			renderer.setShowLegend(false);
			renderer.setAntialiasing(true);
			renderer.setZoomEnabled(false);
			renderer.setPanEnabled(false);
			renderer.setClickEnabled(false);
			renderer.setLabelsTextSize(16.0F);
			// A slice renderer is added in the same loop pass as its value, so the i-th colour,
			// chosen by type id, matches the i-th slice. Slices go from smallest to largest sum.
			Cursor statics = sqLiteDatabase.rawQuery("SELECT TYPEID,count(TYPEID) as cot,sum(AMOUNT) as su from account "+
													 " where time >= ? and time < ? group by TYPEID ORDER BY su ", 
													 new String[]{String.valueOf(start),String.valueOf(end)});
			
			
			while (statics.moveToNext()) {
				double data = statics.getDouble(2);
				// Label is the share of the total: 25 of 200 gives 12.5, shown as "12.5%". A type
				// holding the whole total gives exactly 100 and is labelled "100%" instead of
				// "100.0%".
				if((data/total)*100==100) series.add("100%", data);
				else series.add(String.format("%2.1f%%",(data/total)*100), data);			
				SliceRenderer sliceRenderer = new SliceRenderer();
				sliceRenderer.setColor(CategoryResources.getColor(statics.getInt(0)));
				renderer.addSliceRenderer(sliceRenderer);
			}
			statics.close();	
			
			return new Pair(series,renderer);
		
		}else return null;
		
	}
	/**
	 * 获取指定时间的前一条记录的里程（排除指定的account）
	 */
	public Double getLastMileage(long time,int excepID){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Latest fuel row at or before time with a nonzero mileage, skipping the row of excepID;
		// equal times are broken by the higher GASID. Returns null when none matches.
		Cursor detailOrder = sqLiteDatabase.rawQuery("select MILEAGE from GASUP where TIME <=  ? and MILEAGE != 0 and ACCID != ? order by TIME desc ,GASID desc limit 0,1",
         		new String[]{String.valueOf(time),String.valueOf(excepID)});
		Double mileage = null;
		if(detailOrder.getCount()> 0){
			detailOrder.moveToFirst();
			mileage = detailOrder.getDouble(0);
		}		
		detailOrder.close();
		
		return mileage;
		
	}
	
	/**
	 * 获取下一条记录的里程
	 */
	public Double getNextMileage(long time){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Earliest fuel row strictly after time with nonzero mileage; unlike getLastMileage no
		// record is excluded.
		Cursor detailOrder = sqLiteDatabase.rawQuery("select MILEAGE from GASUP where TIME >  ? and MILEAGE != 0 order by TIME asc ,GASID asc limit 0,1",
         		new String[]{String.valueOf(time)});
		Double mileage = null;
		if(detailOrder.getCount()> 0){
			detailOrder.moveToFirst();
			mileage = detailOrder.getDouble(0);
		}		
		detailOrder.close();
		
		return mileage;
		
	}
	
	/**
	 * 获取油耗Group(油耗plan) 
	 * @param granularity 统计周期
	 * @param order 排序方式
	 */
	public List getGasGroups(Granularity granularity,String order){
		// order is appended to the SQL text, so anything other than asc or desc, in any case, is
		// replaced by desc.
		if(!(order.toLowerCase(Locale.getDefault()).equals("asc")|| order.toLowerCase(Locale.getDefault()).equals("desc")))order = "desc";
		List groups = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		String unit = null;
		// Day, Week and Month map to FLAG values 0, 1 and 2; any other granularity leaves unit
		// null.
		if(granularity.equals(Granularity.Day)) unit = "0";
		else if(granularity.equals(Granularity.Week))unit = "1";
		else if(granularity.equals(Granularity.Month))unit = "2";
		String fSql = "select GROUPID,TIME,TIMETITLE,QUANTITY,AMOUNT,AVERAGE,FLAG,UPDATED from GASUPGROUP where FLAG = ? order by time "+order;
		
		Cursor gasGroups = sqLiteDatabase.rawQuery(fSql, new String[]{unit});					
		
		while (gasGroups.moveToNext()) {
			Plan plan= new Plan();
			plan.setGroupId(gasGroups.getInt(0));
			plan.setTime(gasGroups.getLong(1));
			plan.setTimeTitle(gasGroups.getString(2));
			plan.setQuantity(gasGroups.getDouble(3));
			plan.setAmount(gasGroups.getDouble(4));
			plan.setAverage(gasGroups.getDouble(5));
			plan.setFlag(gasGroups.getInt(6));
			plan.setUpdated(gasGroups.getLong(7));
			groups.add(plan);
		}
		
		gasGroups.close();
		
		return groups;
		
	}
	
	
	/**
	 * 插入consumption数据
	 * @param accInfo
	 */	
	public void insertAccount(RecordInfo accInfo) {
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
		sqLiteDatabase.beginTransaction();		
		ContentValues values = new ContentValues();
		values.put("TYPEID",accInfo.getTypeId());
		values.put("AMOUNT",accInfo.getAmount());
		values.put("PICS",accInfo.getPics());
		values.put("SPICS",accInfo.getSpics());
		values.put("NOTE",accInfo.getNote());
		values.put("TIME",accInfo.getTime());
		values.put("CREATED",accInfo.getCreated());
		values.put("UPDATED",accInfo.getUpdated());
		// insert returns the new row id, or -1 on failure, and that id links the fuel row below.
		long acc_id = sqLiteDatabase.insert("ACCOUNT", null, values);
		// Type 1 records also write a GASUP row, so getDetail must not be null for them. The fuel
		// row copies the account's TIME, which the mileage lookups sort by.
		if(accInfo.getTypeId() == 1){
			Detail detail = accInfo.getDetail();
			ContentValues det_values = new ContentValues();
			det_values.put("ACCID",acc_id);
			det_values.put("MILEAGE",detail.getMileage());
			det_values.put("PRICE",detail.getPrice());
			det_values.put("QUANTITY",detail.getQuantity());
			det_values.put("FULL",detail.isFull());
			det_values.put("LOWOIL",detail.isLowOil());
			det_values.put("TIME",accInfo.getTime());
			sqLiteDatabase.insert("GASUP", null, det_values);
		}		
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
	}
	
	public RecordInfo getAccount(int id){
		// If no row has this id, the blank RecordInfo is returned as constructed.
		RecordInfo accInfo = new RecordInfo();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor orders = sqLiteDatabase.rawQuery("SELECT ACCID,TYPEID,AMOUNT,PICS,SPICS,NOTE,TIME,CREATED,UPDATED from account "+
		 													" where ACCID = ? ", new String[]{String.valueOf(id)});
		if(orders.getCount() > 0){
			orders.moveToFirst();			
			accInfo.setId(orders.getInt(0));
			accInfo.setTypeId(orders.getInt(1));
			accInfo.setAmount(orders.getDouble(2));
			accInfo.setPics(orders.getString(3));
			accInfo.setSpics(orders.getString(4));
			accInfo.setNote(orders.getString(5));
			accInfo.setTime(orders.getLong(6));
			accInfo.setCreated(orders.getLong(7));
			accInfo.setUpdated(orders.getLong(8));	
			
		}
		
		orders.close();
		
		// Runs after the account cursor is closed and only for type 1. A missing GASUP row still
		// attaches an empty Detail.
		if(accInfo.getTypeId() == 1){
			Detail gasinfo = new Detail();
			Cursor detailOrder = sqLiteDatabase.rawQuery("SELECT GASID,ACCID,MILEAGE,PRICE,QUANTITY,FULL,LOWOIL,TIME from GASUP  where ACCID = ? ",
		    												new String[]{String.valueOf(id)});
			if(detailOrder.getCount()> 0){
				detailOrder.moveToFirst();
				gasinfo.setGasId(detailOrder.getInt(0));
				gasinfo.setAccId((long) detailOrder.getInt(1));
				gasinfo.setMileage(detailOrder.getDouble(2));
				gasinfo.setPrice(detailOrder.getDouble(3));
				gasinfo.setQuantity(detailOrder.getDouble(4));
				// Booleans were stored as 1 and 0, so only 1 reads as true.
				gasinfo.setFull(detailOrder.getInt(5) == 1);
				gasinfo.setLowOil(detailOrder.getInt(6) == 1);
				gasinfo.setTime(detailOrder.getLong(7));
				
			}		
			detailOrder.close();
			accInfo.setDetail(gasinfo);
		}
			
		return accInfo;
	}
	
	
	/**
	 * 获取类型表的内容，与selected相同的类型标记为选中
	 */
	public List getAccountTypes(int selected){
		List types = new ArrayList();
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// Every type is returned in id order; only the one equal to selected is marked.
		String sql = "select at.TYPEID,at.NAME from accounttype at order by at.TYPEID";
			Cursor cotp = sqLiteDatabase.rawQuery(sql, new String[]{});
			while(cotp.moveToNext()) {
				Option optI = new Option();
				int id = cotp.getInt(0);
				optI.setTypeId(id);
				optI.setName(cotp.getString(1));
				if(id==selected) optI.setSelected(true);
				types.add(optI);
			}
		
		cotp.close();
		
		return types;
	}
	
	
	/**
	 * 获取分类的统计结果
	 */
	public List getTypeTotals(long start,long end){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
		// The time limits sit in the ON clause, so the left join keeps every type even without
		// records in the range; such types get a NULL sum, read as 0. Rows sort by sum descending,
		// then type id.
		String sql = "select at.TYPEID,at.NAME,SUM(a.AMOUNT) as su from accounttype at left join account a on at.TYPEID = a.TYPEID and a.time >= ? and a.time < ?  GROUP by at.TYPEID order by su desc,at.TYPEID";
		Cursor cotp = sqLiteDatabase.rawQuery(sql, 
				             new String[]{String.valueOf(start),String.valueOf(end)});
		// More than twelve type rows would go past the array and throw; fewer leave trailing slots
		// null.
		Option[] temp = new Option[12];
		int i=0;
		while(cotp.moveToNext()){
			Option optI = new Option();
			optI.setTypeId(cotp.getInt(0));
			optI.setName(cotp.getString(1));
			double data = cotp.getDouble(2);
			optI.setAmount(data);
			// Only types with a positive total in the range are marked selected.
			if(data>0) optI.setSelected(true);
			temp[DBAccessor.slotOrder[i]] = optI;
			i++;
		} 
		cotp.close();
		// Arrays.asList gives a fixed-size list backed by temp, so callers cannot add or remove
		// entries.
		return Arrays.asList(temp);
	}
	
	/**
	 * 从数据库删除一条记录
	 */
	public void deleteAccount(int id){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
		String where = "ACCID = ?";
		String[] whereValue = {String.valueOf(id)};
		// Both deletes share one transaction; for a record without fuel data the GASUP delete
		// removes nothing.
		sqLiteDatabase.beginTransaction();
		sqLiteDatabase.delete("ACCOUNT", where, whereValue);
		sqLiteDatabase.delete("GASUP", where, whereValue);
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
	}
	
	
	/**
	 * 修改账单
	 * @param accInfo
	 */
	public void updateAccount(RecordInfo accInfo){
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
		sqLiteDatabase.beginTransaction();
		String where = "ACCID = ?";
		String[] whereValues = {String.valueOf(accInfo.getId())};		
		ContentValues acc_values = new ContentValues();
		acc_values.put("TYPEID",accInfo.getTypeId());
		acc_values.put("AMOUNT",accInfo.getAmount());
		acc_values.put("PICS",accInfo.getPics());
		acc_values.put("SPICS",accInfo.getSpics());
		acc_values.put("NOTE",accInfo.getNote());
		acc_values.put("TIME",accInfo.getTime());
		acc_values.put("CREATED",accInfo.getCreated());
		acc_values.put("UPDATED",accInfo.getUpdated());
		// Every column is overwritten, including CREATED, so the caller must pass the original
		// creation time.
		sqLiteDatabase.update("ACCOUNT", acc_values, where, whereValues);
		if(accInfo.getTypeId() == 1){
			Detail detail = accInfo.getDetail();			
			ContentValues det_values = new ContentValues();
			det_values.put("MILEAGE",detail.getMileage());
			det_values.put("PRICE",detail.getPrice());
			det_values.put("QUANTITY",detail.getQuantity());
			det_values.put("FULL",detail.isFull());
			det_values.put("LOWOIL",detail.isLowOil());
			det_values.put("TIME",accInfo.getTime());
			// A positive GASID means a fuel row exists and is updated by ACCID; otherwise a new
			// one is inserted with the account's id. Both take the account's time.
			if(detail.getGasId()>0){
				sqLiteDatabase.update("GASUP", det_values, where, whereValues);
			}else{
				det_values.put("ACCID",accInfo.getId());
				sqLiteDatabase.insert("GASUP", null, det_values);
			}
        }else{
    		// Any type other than 1 removes a fuel row, so changing a record away from type 1
    		// drops its detail.
    		sqLiteDatabase.delete("GASUP", where, whereValues);
        }		
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();		
	}

}
