/*
 * Turns recorded fuel fills into per-fill consumption figures, period summaries and overall
 * statistics. A calculation reads every fill joined with its account record. For each fill it
 * finds the segment between flagged fills (full tank or low fuel) that surrounds it, and works out
 * the fuel used per 100 units of mileage over that segment. The per-fill entries are then bucketed
 * by day, week and month into the GASUPGROUP table, and totals and averages are written to
 * preferences. Runs start through the shared instance on a background thread, and requests made
 * during a run collapse into one follow-up run.
 */
package cn.branonex.autofinance.fuel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cn.branonex.autofinance.database.DatabaseHelper;
import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.Plan;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.d.PrefsUtil;

public class FuelCalculator {
	
	/**
	 * One formatter is shared by all calls, and formatTimeTitle sets its pattern each time before
	 * formatting.
	 */
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
	private static FuelCalculator instance;
	private Context context;
	
	/**
	 * Set while a background run is active; pending records that another run was requested during
	 * it.
	 */
	private volatile boolean running = false;
	private volatile boolean pending = false;
	
	private FuelCalculator(Context context) {
		this.context = context;
	}
	
	/**
	 * The context passed to the first call is kept for every later database and preference access.
	 */
	synchronized public static FuelCalculator getInstance(Context context) {
		if (instance == null) {
			instance = new FuelCalculator(context);
		}
		return instance;
	}
	
	/**
	 * Sums fill quantities between index f and index e and takes the mileage difference between
	 * those two records. With head true the range is f+1..e, so the opening fill is left out and
	 * the closing fill is counted; with head false it is f..e-1. For f=2, e=5 and head true, the
	 * quantities of records 3, 4 and 5 are summed and the distance is mileage(5) - mileage(2).
	 */
	private Pair<Double, Double> computeSegment(int f, int e, boolean head, List<RecordInfo> records) {
		double quantitySum = 0;
		int q = head ? f + 1 : f;
		int qEnd = head ? e : e - 1;
		
		for (int i=q; i<=qEnd; i++) {
			RecordInfo record = records.get(i);
			Detail detail = record.getDetail();
			double q0 = detail.getQuantity();
			quantitySum += q0;
		}
		
		RecordInfo recordF = records.get(f);
		double fMileage = recordF.getDetail().getMileage();
		RecordInfo recordE = records.get(e);
		double eMileage = recordE.getDetail().getMileage();
		double mileageSum = eMileage - fMileage;
		
		return new Pair<Double, Double>(quantitySum, mileageSum);
	}
	
	/**
	 * Returns indexE itself when that record carries the flag being searched for (full tank when
	 * end is true, low fuel otherwise). Otherwise it returns the nearest earlier index that
	 * carries it, or null when none does or indexE is past the list.
	 */
	private Integer findPrevIndex(int indexE, List<RecordInfo> records, boolean end) {
		if (indexE >= records.size()) {
			return null;
		}
		RecordInfo endRecord = records.get(indexE);
		Detail endDetail = endRecord.getDetail();
		if (endDetail != null) {
			if ((end && endDetail.isFull()) || (!end && endDetail.isLowOil())) {
				return indexE;
			}
		}
		for (int i = indexE - 1; i >= 0; i --) {
			RecordInfo segmentRecord = records.get(i);
			Detail segmentDetail = segmentRecord.getDetail();
			if ((end && segmentDetail.isFull()) || (!end && segmentDetail.isLowOil())) return i;
		}
		return null;
	}

	/**
	 * Returns the nearest later index whose record carries the flag. Only when no later one exists
	 * does it fall back to indexF itself if that is flagged, and it returns null otherwise.
	 * Together with findPrevIndex, this makes a flagged record open a segment rather than close
	 * one.
	 */
	private Integer findNextIndex(int indexF, List<RecordInfo> records, boolean end) {
		if (indexF >= records.size()) {
			return null;
		}
		for (int i = indexF + 1; i < records.size(); i++) {
			RecordInfo segmentRecord = records.get(i);
			Detail segmentDetail = segmentRecord.getDetail();
			if ((end && segmentDetail.isFull()) || (!end && segmentDetail.isLowOil())) return i;
		}
		RecordInfo startRecord = records.get(indexF);
		Detail startDetail = startRecord.getDetail();
		if ((end && startDetail.isFull()) || (!end && startDetail.isLowOil())) {
			return indexF;
		}
		return null;
	}

	/**
	 * Builds the entry for one fill from the flagged segment around it, or returns null when no
	 * segment exists. Example with full flags at indices 1 and 4 and index 2: f0=1 and e0=4, and
	 * the score becomes 3. Quantities of records 2 to 4 are summed against mileage(4) -
	 * mileage(1), and 30 units over 400 gives 30/400*100 = 7.5. The entry keeps the fill's own
	 * time, quantity and amount; only the average comes from the segment.
	 */
	private Plan createGroupEntry(int index, List<RecordInfo> records, boolean end, ScoreHolder score) {
		Plan entry = null;
		RecordInfo record = records.get(index);
		Detail detail = record.getDetail();
		Integer f0 = findPrevIndex(index, records, end);
		Integer e0 = null;
		if (f0 != null) {
			e0 = findNextIndex(index, records, end);
		}
		// f0 equals e0 when the fill can reach no flagged record but itself, as with the last
		// flagged fill when no later one exists.
		if (f0 == null || e0 == null || f0.equals(e0)) {
			// 单次加油数据，不需要处理
		} else {
			// The score is the segment's length in records, and calculate prefers the shorter of
			// the two segments.
			score.setValue(e0 - f0);
			Pair<Double, Double> parts = computeSegment(f0, e0, end, records);
			double quantity = parts.first;
			double mileage = parts.second;
			entry = new Plan();
			entry.setTime(record.getTime());
			entry.setQuantity(detail.getQuantity());
			entry.setAmount(record.getAmount());
			// A zero distance gives an average of 0 instead of an infinite or NaN value.
			entry.setAverage(mileage == 0 ? 0 : quantity / mileage * 100);
		}
		return entry;
	}
    
	/**
	 * Called from the task's finally block. It clears the running flag and starts one more run if
	 * any request arrived in the meantime. It holds the same lock as scheduleCalculation, so a
	 * request cannot slip between the check and the reset.
	 */
	final synchronized void onRunFinished() {
		running = false;
		if (pending) {
			pending = false;
			scheduleCalculation();
		}
	}
	
	/**
	 * Starts a calculation on a new thread unless one is already running. In that case it only
	 * marks a follow-up as pending, so several calls during a run still produce a single
	 * follow-up.
	 */
	public synchronized void scheduleCalculation() {
		if (running) {
			pending = true;
			return;
		}
		running = true;
		new Thread(new FuelCalculatorTask(this)).start();
	}
	
	final void calculate() {
		List<RecordInfo> records = loadGasUps();
		// With no fills the method returns at once, leaving the stored groups and preference
		// values from the previous run untouched.
		if(records.size() == 0){
			return ;
		}
		List<Plan> entries = new ArrayList<Plan>();
		for (int i = 0; i < records.size(); i ++) {
			RecordInfo record = records.get(i);
			Detail detail = record.getDetail();
			// No later fill can close a segment for the last record, so its average is -1, meaning
			// no consumption figure.
			if (i == records.size() - 1) {
				Plan entry = new Plan();
				entry.setTime(record.getTime());
				entry.setQuantity(detail.getQuantity());
				entry.setAmount(record.getAmount());
				entry.setAverage(-1);
				entries.add(entry);
			} else {
				// Each fill is tried against a full-tank segment (front) and a low-fuel segment
				// (back). The shorter segment wins, the full-tank one on a tie, and a fill with
				// neither gets -1.
				ScoreHolder frontScore = new ScoreHolder(0);
				Plan frontEntry = createGroupEntry(i, records, true, frontScore);
				ScoreHolder backScore = new ScoreHolder(0);
				Plan backEntry = createGroupEntry(i, records, false, backScore);
				if (frontEntry != null && backEntry != null) {
					if (frontScore.getValue() <= backScore.getValue()) entries.add(frontEntry);
					else entries.add(backEntry);
				} else if (frontEntry != null) {
					entries.add(frontEntry);
				} else if (backEntry != null) {
					entries.add(backEntry);
				} else {
					Plan entry = new Plan();
					entry.setTime(record.getTime());
					entry.setQuantity(detail.getQuantity());
					entry.setAmount(record.getAmount());
					entry.setAverage(-1);
					entries.add(entry);
				}
			}
		}
		// The table is emptied first so it holds only this run's Day, Week and Month rows; after
		// the three passes, groups holds the monthly buckets used below.
		clearGroups();
		List<Plan> groups = groupByPeriod(Granularity.Day, entries);
		saveGroups(groups, Granularity.Day);
		groups = groupByPeriod(Granularity.Week, entries);
		saveGroups(groups, Granularity.Week);
		groups = groupByPeriod(Granularity.Month, entries);
		saveGroups(groups, Granularity.Month);
		
		// These start values lie outside any real mileage, so the first fill sets both bounds.
		double maxMileage = Integer.MIN_VALUE, minMileage = Integer.MAX_VALUE;
		
		double totalAmount = 0;
		double totalFunit = 0;
		double averageDunit = 0;
		double totalDunit = 0;
		double averageMunit = 0;
		double averageFunit = 0;
		double totalQunit = 0;
		double averageQunit = 0;
		// 0 serves as the not-yet-set marker for both dates.
		long minDate = 0, maxDate = 0;
		int dateDay = 0;
		
		for (RecordInfo record : records) {
			Detail detail = record.getDetail();
			if (detail != null) {
				if (minDate == 0) minDate = detail.getTime();
				else if (detail.getTime() - minDate <= 0) minDate = detail.getTime();
				
				if (maxDate == 0) maxDate = detail.getTime();
				else if ((detail.getTime() - maxDate) > 0) maxDate = detail.getTime();
				
				if (!((detail.getMileage() - minMileage) > 0)) minMileage = detail.getMileage();
				if ((detail.getMileage() - maxMileage) > 0) maxMileage = detail.getMileage();
				
				// Price is summed over every fill, while quantity and amount skip the record for
				// which indexOf returns 0.
				totalQunit += detail.getPrice();
				if(records.indexOf(record) == 0){
					// 第一条数据不参加后面的计算？
				}else{
					totalAmount += detail.getQuantity();
					totalFunit += record.getAmount();
				}
			}
		}
		if(minDate == maxDate){
			dateDay = 0;
		}else{
			// Whole days between the earliest and latest fill time in milliseconds; a difference
			// of 10.5 days truncates to 10.
			dateDay = (int) ((maxDate - minDate) / (24 * 60 * 60 * 1000));
		}
		if (maxMileage > minMileage) {
			totalDunit = maxMileage - minMileage;
			// averageDunit is distance per day, e.g. 1500 over 10 days gives 150; it stays 0 when
			// the span is under a day.
			if(dateDay > 0){
				averageDunit = totalDunit / dateDay;
			}
		}
		
		if (records.size() > 0) {
			averageQunit = totalQunit / records.size();
		}
		
		// averageMunit is the amount spent per unit of distance covered.
		if (totalFunit > 0 && totalDunit > 0) {
			averageMunit = totalFunit/totalDunit;
		}
		
		// averageFunit weights each monthly average by that month's share of quantity, counting
		// only months with a real average, and is -1 when there are none. Months of 6 at 10 units
		// and 9 at 20 units give 6/3 + 9*2/3 = 8.
		double totalMovingAverage = 0;
		for (Plan entry : groups) {
			if (entry.getAverage() != -1) {
				totalMovingAverage += entry.getQuantity();
			}
		}
		if (totalMovingAverage == 0.0) {
			averageFunit = -1.0;
		} else {
			for (Plan entry : groups) {
				if (entry.getAverage() == -1) continue;
				averageFunit += entry.getQuantity()/totalMovingAverage* entry.getAverage();
			}
		}
		
		// Counts and dates are stored as numbers. Sums and averages are stored as strings rounded
		// to whole units or two decimals, formatted with the default locale.
		PrefsUtil.putValue(context, "gasup_mindate", minDate);
		PrefsUtil.putValue(context, "gasup_maxdate", maxDate);
		PrefsUtil.putValue(context, "gasup_day_sum", dateDay);
		PrefsUtil.putValue(context, "gasup_mile_sum", String.format("%.0f", totalDunit));
		PrefsUtil.putValue(context, "gasup_quantity_sum", String.format("%.2f", totalAmount));
		PrefsUtil.putValue(context, "gasup_amount_sum", String.format("%.2f", totalFunit));
		PrefsUtil.putValue(context, "gasup_price_average", String.format("%.2f", averageQunit));
		PrefsUtil.putValue(context, "gasup_mile_average", String.format("%.2f", averageDunit));
		PrefsUtil.putValue(context, "gasup_gas_average", String.format("%.2f", averageFunit));
		PrefsUtil.putValue(context, "gasup_amount_average", String.format("%.2f", averageMunit));
	}
	
	/**
	 * Column order fixes the mapping: each GASUP column goes to the Detail field of its name,
	 * and g.TIME to the fill's time. Rows come back sorted by
	 * time, then mileage, and the segment search treats index order as fill order.
	 */
	private List<RecordInfo> loadGasUps() {
		List<RecordInfo> result = null;
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
		result = new ArrayList<RecordInfo>();
		// Each row pairs an account record with its fuel-fill row through the shared ACCID.
		String sql = "SELECT a.ACCID,a.TYPEID,a.AMOUNT,a.PICS,a.SPICS,a.NOTE,a.TIME,a.CREATED,a.UPDATED,"
				+ "g.GASID,g.ACCID,g.MILEAGE,g.PRICE,g.QUANTITY,g.FULL,g.LOWOIL,g.TIME"
				+ " from ACCOUNT a, GASUP g where a.ACCID=g.ACCID order by a.TIME asc, g.MILEAGE asc ";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		while (cursor.moveToNext()) {
			RecordInfo record = new RecordInfo();
			record.setId(cursor.getInt(0));
			record.setTypeId(cursor.getInt(1));
			record.setAmount(cursor.getDouble(2));
			record.setPics(cursor.getString(3));
			record.setSpics(cursor.getString(4));
			record.setNote(cursor.getString(5));
			record.setTime(cursor.getLong(6));
			record.setCreated(cursor.getLong(7));
			record.setUpdated(cursor.getLong(8));
			
			Detail model = new Detail();
			model.setGasId(cursor.getInt(9));
			model.setAccId(cursor.getInt(10));
			model.setMileage(cursor.getDouble(11));
			model.setPrice(cursor.getDouble(12));
			model.setQuantity(cursor.getDouble(13));
			// Only a stored 1 sets the full-tank or low-fuel flag; any other value counts as
			// false.
			model.setFull(cursor.getInt(14) == 1 ? true : false);
			model.setLowOil(cursor.getInt(15) == 1 ? true : false);
			model.setTime(cursor.getLong(16));
			record.setDetail(model);
			
			result.add(record);
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Buckets entries into periods, each keyed by the date of the first entry that lands in it.
	 * Since entries arrive in time order, that key is the period's earliest fill. Each bucket
	 * becomes one entry with summed quantity and amount and a weighted average. An empty list
	 * returns null, and the output follows HashMap order, not time.
	 */
	private List<Plan> groupByPeriod(Granularity granularity, List<Plan> entries) {
		if (entries == null || entries.size() == 0) return null;
		
		
		Map<Date, List<Plan>> dateList = new HashMap<Date, List<Plan>>();
		for (Plan entry : entries) {
			Date date = new Date(entry.getTime());
			Date target = matchDateKey(date, dateList.keySet(), granularity);
			if(target != null){
				dateList.get(target).add(entry);
			}else{
				List<Plan> entryList = new ArrayList<Plan>();
				entryList.add(entry);
				dateList.put(date, entryList);
			}
		}
		
		List<Plan> result = new ArrayList<Plan>();
		Set<Date> keys = dateList.keySet();
		for (Date key : keys) {
			List<Plan> entryList = dateList.get(key);
			double totalQuantity = 0;
			double totalRQuantity = 0;
			double totalRMilage = 0;
			double totalMilage = 0;
			for (Plan entry : entryList) {
				// Only entries with a real average feed the weights below, while all entries feed
				// the totals.
				if (entry.getAverage() != -1) {
					totalRQuantity += entry.getQuantity();
					totalRMilage += entry.getAmount();
				}
				totalQuantity += entry.getQuantity();
				totalMilage += entry.getAmount();
			}
			double avgTotal = 0; 
			// This is the quantity-weighted average over entries that have a real average. For
			// example, 8 at quantity 20 and 10 at quantity 30 give 8*0.4 + 10*0.6 = 9.2. The
			// result is -1 when those entries' summed amount is 0.
			if (totalRMilage == 0) {
				avgTotal = -1;
			}else{
				for (Plan entry : entryList) {
					if (entry.getAverage() == -1) continue;
					avgTotal += entry.getAverage()*entry.getQuantity()/totalRQuantity;
				}
			}
			
			Plan entry = new Plan();
			entry.setTime(key.getTime());
			entry.setQuantity(totalQuantity);
			entry.setAmount(totalMilage);
			entry.setAverage(avgTotal);
			
			result.add(entry);
		}
		return result;
	}
	
	/**
	 * Returns an existing key in the same period as date, or null so that the caller opens a new
	 * bucket. Day accepts only an identical timestamp, and Week and Month defer to DateRanges. Any
	 * granularity other than Day and Week, Year included, is matched by month.
	 */
	private Date matchDateKey(Date date, Set<Date> keySet, Granularity granularity) {
		Date match = null;
		switch (granularity) {
		case Day:
			for (Date key : keySet) {
				if (date.compareTo(key) == 0) {
					match = key;
					break;
				}
			}
			break;
		case Week:
			for (Date key : keySet) {
				if (DateRanges.isSameWeek(date, key)) {
					match = key;
					break;
				}
			}
			break;
		default:
			for (Date key : keySet) {
				if (DateRanges.isSameMonth(date, key)) {
					match = key;
					break;
				}
			}
			break;
		}
		return match;
	}

	/**
	 * Inserts each group as a GASUPGROUP row in one transaction, with a title in the Chinese-unit
	 * style. FLAG marks the granularity as 0 for Day, 1 for Week and 2 for Month; a Year call
	 * stores no FLAG. The rows are committed together once the loop completes.
	 */
	private void saveGroups(List<Plan> groups, Granularity granularity) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		db.beginTransaction();
		for (Plan entry : groups) {
			entry.setUpdated(System.currentTimeMillis());
			String timestring = formatTimeTitle(new Date(entry.getTime()), granularity, TimeTitleStyle.TimeTitleStyleMoreChinese);
			ContentValues values = new ContentValues();
			values.put("TIME", entry.getTime());
			values.put("TIMETITLE", timestring);
			values.put("QUANTITY", entry.getQuantity());
			values.put("AMOUNT", entry.getAmount());
			values.put("AVERAGE", entry.getAverage());
			if (granularity.equals(Granularity.Day)) {
				values.put("FLAG", 0);
			}else if(granularity.equals(Granularity.Week)){
				values.put("FLAG", 1);
			}else if (granularity.equals(Granularity.Month)) {
				values.put("FLAG", 2);
			}
			values.put("UPDATED", entry.getUpdated());
			db.insert("GASUPGROUP", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	private void clearGroups() {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		// Deletes every row of GASUPGROUP, for all granularities at once.
		db.delete("GASUPGROUP", null, null);
	}
	
	/**
	 * Builds a period label by setting the pattern for the chosen style on the shared formatter
	 * and then formatting the date. A Week label is the week range from DateRanges, given as its
	 * start and end joined by a hyphen, as in MM.dd-MM.dd for the default style. Month and Year
	 * labels are the same in the default and Chinese-unit styles.
	 */
	public String formatTimeTitle(Date date, Granularity grn, TimeTitleStyle style) {
		String result = null;
		switch (grn) {
		case Day:
			switch (style) {
			case TimeTitleStyleDefault:
				dayFormat.applyPattern("MM月dd日");
				break;
			case TimeTitleStyleMoreChinese:
				dayFormat.applyPattern("yyyy年MM月dd日");
				break;
			default:
				dayFormat.applyPattern("yyyy.MM.dd");
				break;
			}
			result = dayFormat.format(date);
			break;
		case Week:
			switch (style) {
			case TimeTitleStyleDefault:
				dayFormat.applyPattern("MM.dd");
				break;
			case TimeTitleStyleMoreChinese:
				dayFormat.applyPattern("yyyy.MM.dd");
				break;
			default:
				dayFormat.applyPattern("MM.dd");
				break;
			}
			long time = date.getTime();
			Pair<Date, Date> range = DateRanges.getWeekRange(time);
			result = String.format("%s-%s", dayFormat.format(range.first), dayFormat.format(new Date(range.second.getTime())));
			break;
		case Month:
			switch (style) {
			case TimeTitleStyleDefault:
				dayFormat.applyPattern("yyyy年MM月");
				break;
			case TimeTitleStyleMoreChinese:
				dayFormat.applyPattern("yyyy年MM月");
				break;
			default:
				dayFormat.applyPattern("yyyy.MM");
				break;
			}
			result = dayFormat.format(date);
			break;
		case Year:
			switch (style) {
			case TimeTitleStyleDefault:
				dayFormat.applyPattern("yyyy年");
				break;
			case TimeTitleStyleMoreChinese:
				dayFormat.applyPattern("yyyy年");
				break;
			default:
				dayFormat.applyPattern("yyyy");
				break;
			}
			result = dayFormat.format(date);
			break;
		default:
			break;
		}
		return result;
	}
}
