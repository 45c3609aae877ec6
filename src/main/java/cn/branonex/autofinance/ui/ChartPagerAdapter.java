package cn.branonex.autofinance.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.Date;

import chart.core.ChartBuilder;
import chart.core.ChartView;
import chart.core.model.CategoryData;
import chart.core.renderer.ChartRenderer;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.DateRanges;

/**
 * Supplies a scrolling row of pie charts for a Gallery, one chart per week, month or year, chosen
 * by outer.rangeType. Position 100000 stands for the fragment's anchorDate range. Every other
 * position is shifted from it by position minus 100000 units, and that span's chart data is read
 * from outer.dbAccessor.
 */
public class ChartPagerAdapter extends BaseAdapter {
	
	final ExpenseFragment outer;
	
	private Context context;
	
	public ChartPagerAdapter(final ExpenseFragment outer, Context context) {
		super();
		this.outer = outer;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE makes the gallery behave as unbounded. The fragment starts the
		// selection at 100000, which leaves room to scroll back as well as forward.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout row = null;
		// A recycled row is reused without inflating a new one, and loses the chart it showed.
		if (convertView == null) {
			row = (RelativeLayout) View.inflate(context,
					R.layout.view_pager_item, null);
		} else {
			row = (RelativeLayout) convertView;
			row.removeView(row.findViewWithTag("row_chart"));
		}

		Pair pieChartPair = null;
		if (outer.rangeType == 1) {
			// Position 99999 gives offset -1, the week before the anchor. The week end is moved
			// one day later (24 * 3600 * 1000 = 86,400,000 ms) before the query, while month and
			// year ends are passed unchanged.
			Pair rangePair = DateRanges.shiftWeekRange(outer.anchorDate, position - 100000);
			pieChartPair = outer.dbAccessor.getPieChartData(
					((Date) rangePair.first).getTime(), ((Date) rangePair.second).getTime() + 24 * 3600 * 1000);
		} else if (outer.rangeType == 2) {
			Pair rangePair = DateRanges.shiftMonthRange(outer.anchorDate, position - 100000);
			pieChartPair = outer.dbAccessor.getPieChartData(
					((Date) rangePair.first).getTime(),
					((Date) rangePair.second).getTime());
		} else if (outer.rangeType == 3) {
			Pair rangePair = DateRanges.shiftYearRange(outer.anchorDate, position - 100000);
			pieChartPair = outer.dbAccessor.getPieChartData(
					((Date) rangePair.first).getTime(),
					((Date) rangePair.second).getTime());
		}
		// A null result from getPieChartData, or a rangeType other than 1 to 3, leaves
		// pieChartPair null, so the row_tag_1 placeholder is shown instead of a chart.
		if (pieChartPair == null) {
			row.findViewWithTag("row_tag_1").setVisibility(View.VISIBLE);
		} else {
			row.findViewWithTag("row_tag_1").setVisibility(View.GONE);
			ChartView chartView2 = ChartBuilder.createPieChartView(
					context, (CategoryData) pieChartPair.first,
					(ChartRenderer) pieChartPair.second);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			chartView2.setLayoutParams(params);
			// This tag is how a recycled row finds and removes its old chart before a new one is
			// added.
			chartView2.setTag("row_chart");
			row.addView(chartView2);
		}

		return row;
	}

}
