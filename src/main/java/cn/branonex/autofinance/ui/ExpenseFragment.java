/*
 * Expense summary screen: a Gallery of pie charts sits above a grid of per-category totals and a
 * total label. rangeType picks week, month or year and is shared with ChartPagerAdapter and the
 * popup listeners. Gallery position 100000 is the anchorDate range, built from the current time.
 * Selecting a position calls refreshRange, which shifts the anchor by position minus 100000,
 * refills items with category totals and updates both labels. A popup menu changes the range unit,
 * and the share button saves the report view as a JPEG and sends it through a chooser.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.d.DateRanges;

public class ExpenseFragment extends Fragment {
	
	ImageButton menuButton;
	Button shareButton;
	TextView rangeLabel;
	TextView totalLabel;
	Gallery chartGallery;
	GridView expenseGrid;
	View captureView;
	PopupWindow menuPopup;
	TextView tagRow1;
	TextView tagRow2;
	TextView tagRow3;
	ChartPagerAdapter chartAdapter;
	ExpenseAdapter expenseAdapter;
	DBAccessor dbAccessor;
	String order = "desc"; // 排序方式默认降序
	int rangeType = 2; // 日期范围类型，1：周，2：月，3：年
	/**
	 * Base range passed to the DateRanges shift methods. It is first set in bindViews from the
	 * current time for the starting rangeType.
	 */
	Pair anchorDate; // 当前时间所在的基准日期范围
	
	//周期日期formatter
	final SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
	//月日期formatter
	final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
	//年日期formatter
	final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.CHINA);
	
	/**
	 * Backing list given to expenseAdapter. refreshRange clears and refills this same instance, so
	 * the adapter never needs a new list.
	 */
	List items = new ArrayList();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
		View view = inflater.inflate(R.layout.expense_fragment, container, false);
		bindViews(view);
		// The popup content is inflated separately. Its three tag_row views select week, month and
		// year, and RangeMenuClickListener recolours them each time the menu opens.
		View contentView = inflater.inflate(R.layout.expense_popup, container, false);
		tagRow1 = (TextView) contentView.findViewWithTag("tag_row_1");
		tagRow1.setOnClickListener(new WeekRangeOptionClickListener(this));

		tagRow2 = (TextView) contentView.findViewWithTag("tag_row_2");
		tagRow2.setOnClickListener(new MonthRangeOptionClickListener(this));

		tagRow3 = (TextView) contentView.findViewWithTag("tag_row_3");
		tagRow3.setOnClickListener(new YearRangeOptionClickListener(this));
		
		menuPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The popup is focusable, outside-touchable and given a transparent background, so a touch
		// outside the menu can close it.
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
		menuPopup.setBackgroundDrawable(colorDrawable);
		return view;
	}
	
	private void bindViews(View view) {
		menuButton = (ImageButton) view.findViewById(R.id.expense_fragment_top_menu_button);
		shareButton = (Button) view.findViewById(R.id.expense_fragment_top_share_button);
		rangeLabel = (TextView) view.findViewById(R.id.expense_fragment_top_range_label);
		totalLabel = (TextView) view.findViewById(R.id.expense_fragment_total_label);
		chartGallery = (Gallery) view.findViewById(R.id.expense_fragment_chart_gallery);
		expenseGrid = (GridView) view.findViewById(R.id.expense_fragment_expense_grid);
		captureView = view.findViewById(R.id.expense_report_capture);
		// With the default rangeType of 2 this takes the month branch. A value outside 1 to 3
		// would leave anchorDate null.
		if (rangeType == 1) {
			anchorDate = DateRanges.getWeekRange(System.currentTimeMillis());
		} else if (rangeType == 2) {
			anchorDate = DateRanges.getMonthRange(System.currentTimeMillis());
		} else if (rangeType == 3) {
			anchorDate = DateRanges.getYearRange(System.currentTimeMillis());
		}
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			dbAccessor = new DBAccessor(activity);
			chartAdapter = new ChartPagerAdapter(this, activity);
			chartGallery.setAdapter(chartAdapter);
			// Selecting 100000 puts the gallery on the anchor period, with room to scroll either
			// way. refreshRange runs from the item-selected listener attached next, not directly
			// from here.
			chartGallery.setSelection(100000);
			chartGallery
					.setOnItemSelectedListener(new RangeSelectedListener(this));
			// The adapter wraps items itself, so notifyDataSetChanged in refreshRange is enough to
			// redraw the grid.
			expenseAdapter = new ExpenseAdapter(this, activity, items);
			expenseGrid.setAdapter(expenseAdapter);
			menuButton.setOnClickListener(new RangeMenuClickListener(this));
			shareButton
					.setOnClickListener(new ShareClickListener(this, activity));
		}
	}
	
	/**
	 * 刷新日期范围
	 */
	void refreshRange(int position) {
		// In week mode, position 100002 gives offset 2, the second week after the anchor, and the
		// label joins both ends as MM.dd-MM.dd. Month and year labels use only the start date.
		items.clear();
		if (rangeType == 1) {
			Pair rangePair = DateRanges.shiftWeekRange(anchorDate, position - 100000);
			rangeLabel.setText(dayFormat.format(rangePair.first) + "-" + dayFormat.format(rangePair.second));
			// The week end is moved one day later, as in ChartPagerAdapter, so the grid and the
			// chart query the same span.
			items.addAll(dbAccessor.getTypeTotals(((Date) rangePair.first).getTime(), ((Date) rangePair.second).getTime() + 24 * 3600 * 1000));
		} else if (rangeType == 2) {
			Pair rangePair = DateRanges.shiftMonthRange(anchorDate, position - 100000);
			rangeLabel.setText(monthFormat.format(rangePair.first));
			items.addAll(dbAccessor.getTypeTotals(((Date) rangePair.first).getTime(), ((Date) rangePair.second).getTime()));
		} else if (rangeType == 3) {
			Pair rangePair = DateRanges.shiftYearRange(anchorDate, position - 100000);
			rangeLabel.setText(yearFormat.format(rangePair.first));
			items.addAll(dbAccessor.getTypeTotals(((Date) rangePair.first).getTime(), ((Date) rangePair.second).getTime()));
		}
		expenseAdapter.notifyDataSetChanged();
		// The total adds every Option amount in items, so an empty range shows ￥0.00. The label
		// prefix names this week, month or year according to rangeType.
		double totalPrice = 0;
		for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
			Option option = (Option) items.get(itemIndex);
			totalPrice += option.getAmount();
		}
		if (rangeType == 1) 
			totalLabel.setText(String.format("本周共计花费：￥%.2f", totalPrice));
		else if (rangeType == 2)
			totalLabel.setText(String.format("本月共计花费：￥%.2f", totalPrice));
		else if (rangeType == 3)
			totalLabel.setText(String.format("本年共计花费：￥%.2f", totalPrice));
	}

	/**
	 * 分享图表
	 */
	public void shareFile(File file) {
		// The image is sent as a file Uri with JPEG type plus a fixed subject and text. It goes
		// through a chooser, so the user picks the receiving app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "看我的汽车账本，随时随地记账，得心应手啊......不要等，你们也试试吧！");
		intent.setType("image/jpeg");
		startActivity(Intent.createChooser(intent, "分享"));
	}
	
}
