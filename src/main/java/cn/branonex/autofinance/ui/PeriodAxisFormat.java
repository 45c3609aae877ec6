/*
 * Formats the chart's domain labels for FuelStatsFragment. Each axis value is rounded to an index
 * into the list of group times, and that time is printed according to the fixed granularity. Week
 * labels show the containing week's first and last day as MM.dd-MM.dd, month labels show yyyy.MM,
 * and other periods print yyyy.MM.dd. Parsing is not supported and returns null.
 */
package cn.branonex.autofinance.ui;

import android.util.Pair;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.fuel.Granularity;

class PeriodAxisFormat extends Format {
   final FuelStatsFragment fragment;
   private final List records;
   private final Granularity period;
   private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

   PeriodAxisFormat(FuelStatsFragment fragment, List weeks,  Granularity period) {
      this.fragment = fragment;
      records = weeks;
      this.period = period;
   }

   @Override
   public StringBuffer format(Object object, StringBuffer buffer,
         FieldPosition field) {
      // Rounding maps series x values to list positions, e.g. 2.0 reads records.get(2). The list
      // must hold one time per plotted point in the same order.
      int parsedInt = (int) Math.round(((Number) object).doubleValue());
      Date mineDate = new Date(((Number) records.get(parsedInt)).longValue());
      if (period == Granularity.Week) {
         // applyPattern changes the shared dateFormat. Because period is final, an instance that
         // reaches the else branch has never changed the pattern and still prints yyyy.MM.dd.
         dateFormat.applyPattern("MM.dd");
         Pair<Date, Date> range = DateRanges.getWeekRange(mineDate.getTime());
         buffer.append(String.format("%s-%s", dateFormat.format(range.first), dateFormat.format(new Date(range.second.getTime()))));
      } else if (period == Granularity.Month) {
         dateFormat.applyPattern("yyyy.MM");
         buffer = dateFormat.format(mineDate, buffer, field);
      } else {
         buffer = dateFormat.format(mineDate, buffer, field);
      }
      return buffer;
   }

   @Override
   public Object parseObject(String string, ParsePosition position) {
      return null;
   }
}
