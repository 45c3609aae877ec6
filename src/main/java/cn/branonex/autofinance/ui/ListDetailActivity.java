/*
 * Lists the records of one category over a date range passed in the launching intent, shows their
 * summed amount, and lets arrow listeners step through ranges. onCreate reads accountTypeId,
 * dateType and the two dates, sets the title from CategoryResources, binds an ExpenseListAdapter
 * to the records list, then calls refreshData. refreshData refills that same list in place and
 * notifies the adapter, so the adapter must exist before the first refresh. A RESULT_OK return for
 * request 1001 re-runs it.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.CategoryResources;
import cn.branonex.autofinance.database.DBAccessor;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListDetailActivity extends Activity {
	TextView titleText;
	TextView dateText;
	TextView totalText;
	ListView listView;
	ImageView prevArrow, nextArrow;
	DBAccessor recordDao;
	List<RecordInfo> records = new ArrayList<RecordInfo>();
	ExpenseListAdapter adapter;
	Button backButton;
	Pair<Date, Date> dateRange;
	int accountTypeId = 0, dateType;

	final SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd",
			java.util.Locale.CHINA);
	final SimpleDateFormat yearMonthFormat = new SimpleDateFormat(
			"yyyy年MM月", java.util.Locale.CHINA);
	final SimpleDateFormat yearFormat = new SimpleDateFormat(
			"yyyy年", java.util.Locale.CHINA);
	final SimpleDateFormat monthDayFormat = new SimpleDateFormat(
			"MM月dd日", java.util.Locale.CHINA);

	/**
	 * 实体与视图绑定
	 */
	private void initViews() {
		dateText = (TextView) findViewById(R.id.list_detail_data_text);
		totalText = (TextView) findViewById(R.id.list_total_Text);
		prevArrow = (ImageView) findViewById(R.id.list_flag_left_image);
		nextArrow = (ImageView) findViewById(R.id.list_flag_right_image);
		listView = (ListView) findViewById(android.R.id.list);

		recordDao = new DBAccessor(this);

		backButton = (Button) findViewById(R.id.list_detail_back_button);
		titleText = (TextView) findViewById(R.id.list_detail_title_text);
	}

	/**
	 * 页面数据刷新
	 */
	final void refreshData() {
		// Clearing instead of replacing keeps the list object that the adapter was given.
		this.records.clear();
		// dateType 1 labels both ends and moves the query end 24*60*60*1000 = 86,400,000 ms past
		// the second date, widening it by one day; types 2 and 3 pass the range unchanged.
		if (dateType == 1) {
			dateText.setText(new StringBuilder(dayFormat.format(dateRange.first))
					.append("-").append(dayFormat.format(dateRange.second))
					.toString());
			this.records.addAll(recordDao.getAccountsByTimeAndType(
					dateRange.first.getTime(), dateRange.second.getTime()
							+ 24 * 60 * 60 * 1000, accountTypeId));
		} else if (dateType == 2) {
			dateText.setText(yearMonthFormat.format(dateRange.first));
			this.records.addAll(recordDao.getAccountsByTimeAndType(
					dateRange.first.getTime(), dateRange.second.getTime(),
					accountTypeId));
		} else if (dateType == 3) {
			dateText.setText(yearFormat.format(dateRange.first));
			this.records.addAll(recordDao.getAccountsByTimeAndType(
					dateRange.first.getTime(), dateRange.second.getTime(),
					accountTypeId));
		}

		// The total is summed from the rows just loaded, so an empty range, or a dateType other
		// than 1 to 3, shows ￥0.00.
		double total = 0;
		for (int i = 0; i < records.size(); i++) {
			total += records.get(i).getAmount();
		}
		totalText.setText(String.format("￥%.2f", total));

		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 1001 is the only request code handled; any other result is ignored.
			case 1001:
				refreshData();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activty_list_detail);
		initViews();

		accountTypeId = getIntent().getIntExtra("accountTypeId", 0);
		// dateType defaults to 2, the year-month case in refreshData; a missing accountTypeId
		// becomes 0.
		dateType = getIntent().getIntExtra("dateType", 2);
		Date d1 = (Date) getIntent().getSerializableExtra(
				"startCurrentDatePair");
		Date d2 = (Date) getIntent().getSerializableExtra("endCurrentDatePair");

		dateRange = new Pair<Date, Date>(d1, d2);
		Pair<String, Integer> p = CategoryResources.getNameAndIcon(
				accountTypeId);
		titleText.setText(p.first);
		adapter = new ExpenseListAdapter(this, this, records);
		listView.setAdapter(adapter);
		// Both arrow listeners receive this activity, so they can reach dateRange and refreshData.
		prevArrow.setOnClickListener(new PrevDateClickListener(this));
		nextArrow.setOnClickListener(new NextDateClickListener(this));
		backButton.setOnClickListener(new ListDetailFinishClickListener(this));

		refreshData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
