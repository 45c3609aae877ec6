/*
 * Shows fuel statistics on a tab of FuelTabsActivity: a line chart of average consumption per
 * period group, plus a block of summary texts. onCreateView inflates the layout and binds the
 * views. onActivityCreated then opens the DBAccessor, draws the chart for the activity's current
 * period, fills the summary from saved preferences and registers a StatsPeriodListener. Later
 * period changes reach refreshChart through that listener, which clears and redraws the plot or
 * shows the empty layout. The summary texts are read from preferences only in onActivityCreated; a
 * period switch leaves them unchanged.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.Plan;
import cn.branonex.autofinance.d.DisplayUtil;
import cn.branonex.autofinance.d.PrefsUtil;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.fuel.Granularity;

public class FuelStatsFragment extends Fragment {
   private XYPlot plot;
   TextView rangeText;
   TextView daysText;
   TextView mileageText;
   TextView avgPriceText;
   TextView costText;
   TextView avgMileageText;
   TextView fuelText;
   TextView avgConsumptionText;

   TextView avgCostText;
   /**
    * Shown in place of the chart when no group has a consumption figure.
    */
   LinearLayout emptyLayout;

   /**
    * Set in onActivityCreated; drawChart reads from it, so neither drawChart nor refreshChart may
    * run before that point.
    */
   DBAccessor store;
   List<Plan> records = new ArrayList<Plan>();

   /**
    * Fills the summary texts from totals and averages already stored in preferences under gasup_
    * keys; nothing is computed here. The two dates are millisecond times printed as yyyy.MM.dd,
    * the day count is an int, and the other figures are printed exactly as the stored strings.
    */
   private void loadStats(Context context) {
      long mindate = PrefsUtil.getLong(context, "gasup_mindate");
      long maxdate = PrefsUtil.getLong(context, "gasup_maxdate");
      int daySum = PrefsUtil.getInt(context, "gasup_day_sum");
      String mileSum = PrefsUtil.getString(context, "gasup_mile_sum");
      String quantitySum = PrefsUtil.getString(context, "gasup_quantity_sum");
      String amountSum = PrefsUtil.getString(context, "gasup_amount_sum");
      String priceAverage = PrefsUtil.getString(context, "gasup_price_average");
      String mileAverage = PrefsUtil.getString(context, "gasup_mile_average");
      String gasAverage = PrefsUtil.getString(context, "gasup_gas_average");
      String amountAverage = PrefsUtil.getString(context, "gasup_amount_average");

      SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

      rangeText.setText(String.format("%s至%s", fmt.format(new Date(mindate)), fmt.format(new Date(maxdate))));
      daysText.setText(String.format("行驶总天数:%d天", daySum));
      avgPriceText.setText(String.format("平均油价:%s元/升", priceAverage));
      mileageText.setText(String.format("行驶总里程:%s公里", mileSum));
      avgMileageText.setText(String.format("平均里程:%s公里/天", mileAverage));
      fuelText.setText(String.format("耗油总量:%s升", quantitySum));
      avgConsumptionText.setText(String.format("平均油耗:%s升/百公里", gasAverage));
      costText.setText(String.format("油费合计:%s元", amountSum));
      avgCostText.setText(String.format("平均油费:%s元/公里", amountAverage));
   }

   /**
    * Must run before loadStats and drawChart, since both write into the views bound here. Which
    * view fills which field is set only by this mapping.
    */
   private void bindViews(View view) {
      emptyLayout = (LinearLayout) view.findViewById(R.id.fuel_tab_empty);
      plot = (XYPlot) view.findViewById(R.id.plot_chart_stats);
      rangeText = (TextView) view.findViewById(R.id.fuel_detail_item_range);
      daysText = (TextView) view.findViewById(R.id.fuel_detail_item_mile);
      avgPriceText = (TextView) view.findViewById(R.id.fuel_detail_item_p);
      mileageText = (TextView) view.findViewById(R.id.fuel_detail_item_price);
      avgMileageText = (TextView) view.findViewById(R.id.fuel_detail_item_d);
      fuelText = (TextView) view.findViewById(R.id.fuel_detail_item_liters);
      avgConsumptionText = (TextView) view.findViewById(R.id.fuel_detail_item_avg);
      costText = (TextView) view.findViewById(R.id.fuel_detail_item_sum);
      avgCostText = (TextView) view.findViewById(R.id.fuel_detail_item_kilo);
   }

   /**
    * Redraws for a new period and hides the empty layout; when drawChart finds no data, the empty
    * layout is made visible instead.
    */
   void refreshChart(Granularity period) {
      // Clearing first removes the previous period's series; without it, the new series would be
      // drawn on top of the old one.
      plot.clear();
      if (drawChart(period)) {
         emptyLayout.setVisibility(View.GONE);
         plot.redraw();
      } else {
         emptyLayout.setVisibility(View.VISIBLE);
      }
   }

   private boolean drawChart(Granularity period) {
      // The groups are fetched in "asc" order, the reverse of the fuel list's "desc". Points are
      // plotted in the order of this list, index 0 first.
      List<Plan> gss = store.getGasGroups(period, "asc");

      // max starts at 0, so it stays 0 when every kept average is negative. min starts at
      // Integer.MAX_VALUE, so the first kept average below that replaces it.
      double max = 0;
      double min = Integer.MAX_VALUE;
      List<Number> values = new ArrayList<Number>();
      List<Long> weeks = new ArrayList<Long>();
      for (int i = 0; i < gss.size(); i++) {
         Plan info = gss.get(i);
         // Groups with average -1 are skipped; values and weeks grow together, so a domain index
         // picks the matching end time.
         if (info.getAverage() != -1) {
            values.add(info.getAverage());
            weeks.add(info.getTime());
            // The empty branch leaves max alone when it already exceeds the average; otherwise max
            // becomes the average.
            if (max - info.getAverage() > 0) {

            } else {
               max = info.getAverage();
            }
            if (min - info.getAverage() > 0) {
               min = info.getAverage();
            }
         }
      }

      if (values.size() > 0) { // 存在至少一条油耗数据
         // With Y_VALS_ONLY, each point's x value is its index in values. That is why
         // PeriodAxisFormat receives indices into weeks.
         SimpleXYSeries series = new SimpleXYSeries(values, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");
         plot.setBorderPaint(null);
         plot.setPlotMargins(0, 0, 0, 2);
         plot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
         plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
         plot.getGraphWidget().getRangeGridLinePaint().setColor(Color.GRAY);
         DashPathEffect dashes = new DashPathEffect(new float[]{1, 1}, 1);
         plot.getGraphWidget().getRangeGridLinePaint().setPathEffect(dashes);
         plot.getGraphWidget().getDomainLabelPaint().setColor(Color.GRAY);
         plot.getGraphWidget().getRangeLabelPaint().setColor(Color.GRAY);
         plot.getGraphWidget().setDomainLabelWidth(30);
         plot.getGraphWidget().setRangeLabelWidth(30);
         plot.getBackgroundPaint().setColor(Color.BLACK);

         // This is the fill under the line: a vertical gradient from opaque #002f85 at the top to
         // the same colour at low alpha 200 dp down, clamped beyond that.
         Paint linePaint = new Paint();
         linePaint.setAlpha(200);

         LinearGradient backgroundGradient = new LinearGradient(
               0,                  // x0
               0,                  // y0
               0,                  // x1
               DisplayUtil.dipToPx(getActivity(), 200),                  // y1
               Color.parseColor("#002f85"),          // color0
               Color.parseColor("#20002f85"),          // color1
               Shader.TileMode.CLAMP);  // TileMode
         linePaint.setShader(backgroundGradient);

         // A label colour of 0 is fully transparent, so point values are not visibly drawn. The
         // red fill colour given to the formatter is replaced by the gradient paint just below.
         PointLabelFormatter labelFormatter = new PointLabelFormatter(0);
         LineAndPointFormatter formatter2 = new LineAndPointFormatter(
               Integer.valueOf(Color.WHITE),
               Integer.valueOf(Color.WHITE),
               Integer.valueOf(Color.RED),
               labelFormatter);

         formatter2.setFillPaint(linePaint);

         plot.addSeries(series, formatter2);

         // Sets the number of domain divisions: up to 4 points get one per point. Larger counts
         // get 4 when even and 3 when odd; e.g. 6 points give 4 and 7 give 3.
         int steps = weeks.size() <= 4 ? weeks.size() : (weeks.size() % 2 == 0 ? 4 : 3);
         plot.setDomainStep(XYStepMode.SUBDIVIDE, steps);
         plot.setRangeStep(XYStepMode.SUBDIVIDE, 4);

         // 纵轴下界：在最小值下方留出余量，最小值非负时不低于 0
         double fmax = Math.ceil(max);
         // For example, min 6.3 and max 9.1 give fmax 10 and floor(6.3 - 0.37) = 5. Min 0.2 and
         // max 8 give floor(0.2 - 0.78) = -1, which is clamped to 0. A negative min is floored
         // without a clamp.
         double fmin = min >= 0 ? Math.floor(min - ((fmax - min) / 10)) > 0 ? Math.floor(min - ((fmax - min) / 10)) : 0 : Math.floor(min - ((fmax - min) / 10));

         // 上下界重合时拉开范围
         if(fmax == fmin) {
            fmax = fmax + 0.5 * Math.abs(fmax);
            fmin = fmin >= 0 ? fmax - 0.5 * Math.abs(fmax) > 0 ? fmax - 0.5 * Math.abs(fmax) : 0 : fmax - 0.5 * Math.abs(fmax);
         }
         // Only the bottom of the range axis is constrained: it may go no higher than fmin.
         plot.setRangeBottomMax(fmin);

         plot.getDomainLabelWidget().setVisible(false);
         plot.getRangeLabelWidget().setVisible(false);
         plot.getTitleWidget().setVisible(false);
         plot.getLegendWidget().setVisible(false);

         // Range labels are shown as whole numbers.
         plot.setRangeValueFormat(new DecimalFormat("0"));
         // Domain labels turn each point index into its group's time, printed for the current
         // period.
         plot.setDomainValueFormat(new PeriodAxisFormat(this, weeks, period));

         // A true result tells the caller that a series was added; false means nothing was
         // plotted.
         return true;
      } else {
         return false;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.tab_fuel_stats, container, false);
      bindViews(view);
      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The cast requires the host to be FuelTabsActivity. The null check skips setup when the
      // fragment has no activity.
      FuelTabsActivity activity = (FuelTabsActivity) getActivity();
      if (activity != null) {
         store = new DBAccessor(activity);
         // This first draw does not go through refreshChart, so the plot is not cleared and is not
         // explicitly redrawn here. When there is no data, only the empty layout is shown.
         boolean ret = drawChart(activity.getPeriod());
         if (!ret) emptyLayout.setVisibility(View.VISIBLE);

         loadStats(activity);
         // The activity's callbacks are cleared before this fragment's listener is added. Period
         // changes then reach refreshChart through StatsPeriodListener.
         activity.clearCallbacks();
         activity.addCallback(new StatsPeriodListener(this));
      }
   }
}
