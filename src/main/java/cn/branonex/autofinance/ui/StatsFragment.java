/*
 * Shows per-category statistics for a week, month or year, with their total, and lets the user
 * step periods, switch the period type, flip the sort order or open details. onCreateView inflates
 * the layout, caches widgets, sets the initial range for periodType and builds the period popup.
 * onActivityCreated then creates the DBAccessor and RecordAdapter, attaches the arrow, period and
 * sort listeners and loads the data. The listener classes change periodType, dateRange and
 * sortOrder directly and call refreshRecords, which fills the shared records list and updates the
 * title and total.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.c.Stat;
import cn.branonex.autofinance.database.DBAccessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatsFragment extends Fragment {
    Button sortButton;
    ImageButton periodButton;
    TextView periodText;
    TextView totalText;
    Button tabsButton;
    TextView weekOptionView;
    TextView monthOptionView;
    TextView yearOptionView;
    ImageView prevArrow;
    ImageView nextArrow;
    ListView listView;
    RecordAdapter adapter;
    DBAccessor recordDao;
    /**
     * Start and end Dates of the period shown, as first and second. Every mode reads both.
     */
    Pair dateRange;
    /**
     * Built once per view creation. The period option listeners dismiss it after switching mode.
     */
    PopupWindow periodPopup;
    /**
     * Shared with the adapter, so it is refilled in place and never replaced.
     */
    List records = new ArrayList();
    /**
     * Title formats: dayFormat for both bounds of a week, monthFormat and yearFormat for the range
     * start.
     */
    final SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
    final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.CHINA);
    // 1 = week, 2 = month, 3 = year
    int periodType = 2;

    /**
     * Passed to getTypeStatistics. SortToggleClickListener flips it between "desc" and "asc".
     */
    String sortOrder = "desc";

    private void bindViews(View rootView) {
        periodButton = (ImageButton) rootView.findViewById(R.id.title_period_button);
        sortButton = (Button) rootView.findViewById(R.id.title_sequence_button);
        periodText = (TextView) rootView.findViewById(R.id.title_center_textview);
        totalText = (TextView) rootView.findViewById(R.id.summary_text);
        prevArrow = (ImageView) rootView.findViewById(R.id.title_bar_prev_arrow);
        nextArrow = (ImageView) rootView.findViewById(R.id.title_bar_next_arrow);
        tabsButton = (Button) rootView.findViewById(R.id.title_tabs_button);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        // periodType keeps its value on this instance across view recreation, but the range is
        // reset to the one containing now.
        if (periodType == 1) {
            dateRange = DateRanges.getWeekRange(System.currentTimeMillis());
        } else if (periodType == 2) {
            dateRange = DateRanges.getMonthRange(System.currentTimeMillis());
        } else if (periodType == 3) {
            dateRange = DateRanges.getYearRange(System.currentTimeMillis());
        }
    }

    /**
     * Needs recordDao and adapter from onActivityCreated. An unknown periodType leaves the list
     * empty and the title unchanged.
     */
    final void refreshRecords() {
        records.clear();
        if (periodType == 1) {
            periodText.setText(new StringBuilder(dayFormat.format((Date) dateRange.first)).append("-").append(dayFormat.format((Date) dateRange.second)).toString());
            // the week's end day is included, so query up to the following day
            records.addAll(recordDao.getTypeStatistics(((Date) dateRange.first).getTime(), ((Date) dateRange.second).getTime() + 86400000L, sortOrder));
        } else if (periodType == 2) {
            periodText.setText(monthFormat.format((Date) dateRange.first));
            // For month and year, the range end is passed unchanged as the query's upper bound.
            records.addAll(recordDao.getTypeStatistics(((Date) dateRange.first).getTime(), ((Date) dateRange.second).getTime(), sortOrder));
        } else if (periodType == 3) {
            periodText.setText(yearFormat.format((Date) dateRange.first));
            records.addAll(recordDao.getTypeStatistics(((Date) dateRange.first).getTime(), ((Date) dateRange.second).getTime(), sortOrder));
        }
        // The total is the sum of each row's getAmount, shown with two decimals, e.g. 12.5 + 3
        // gives "￥15.50".
        double summary = 0.0;
        for (int i = 0; i < records.size(); i++) {
            summary += ((Stat) records.get(i)).getAmount();
        }
        totalText.setText(String.format("￥%.2f", new Object[]{Double.valueOf(summary)}));
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_stats, container, false);
        bindViews(rootView);
        tabsButton.setOnClickListener(new OpenTabsClickListener(this));

        // Inflated with the container supplying layout params, but not attached to it.
        View popupView = inflater.inflate(R.layout.popwindow_tx, container, false);
        weekOptionView = (TextView) popupView.findViewWithTag("tag_row_1");
        weekOptionView.setOnClickListener(new WeekPeriodClickListener(this));
        monthOptionView = (TextView) popupView.findViewWithTag("tag_row_2");
        monthOptionView.setOnClickListener(new MonthPeriodClickListener(this));
        yearOptionView = (TextView) popupView.findViewWithTag("tag_row_3");
        yearOptionView.setOnClickListener(new YearPeriodClickListener(this));
        // Full width and content height. It is focusable and outside-touchable, and its background
        // drawable is fully transparent (color 0).
        periodPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        periodPopup.setFocusable(true);
        periodPopup.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0);
        periodPopup.setBackgroundDrawable(cd);
        Log.i("[auto_finance]", "onCreateView");
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only request 100, from RecordClickListener, reloads; other
        // codes are ignored.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 100:
                refreshRecords();
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // With no attached activity nothing is wired, and refreshRecords is not run.
        if (activity != null) {
            recordDao = new DBAccessor(activity);
            adapter = new RecordAdapter(this, activity, records);
            listView.setAdapter(adapter);
            prevArrow.setOnClickListener(new PrevPeriodClickListener(this));
            nextArrow.setOnClickListener(new NextPeriodClickListener(this));
            periodButton.setOnClickListener(new PeriodPopupClickListener(this));
            sortButton.setOnClickListener(new SortToggleClickListener(this));
            refreshRecords();
        }
    }
}
