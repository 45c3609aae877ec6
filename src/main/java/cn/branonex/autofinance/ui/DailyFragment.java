/*
 * Shows the records of one selected day with their total, and lets the user step between days,
 * pick a date or add a record. onCreateView inflates the layout and bindViews caches its widgets
 * and sets selectedDate to today. onActivityCreated then builds the DBAccessor and adapter,
 * attaches the listener classes and loads the list. Those listeners reach into the package-private
 * fields, change selectedDate and call refreshRecords, which refills the shared records list and
 * recomputes the total. Results from the add screen (1001) and the calendar screen (2001) come
 * back through onActivityResult.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.database.DBAccessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyFragment extends Fragment {
    Button dayButton;
    Button shortcutButton;
    Button moreButton;
    TextView dateText;
    TextView totalText;
    Button addButton;
    ImageView prevArrow;
    ImageView nextArrow;

    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    List records = new ArrayList();
    ListView listView;
    AccountListAdapter adapter;
    DBAccessor recordDao;

    /**
     * Title format for selectedDate: month and day with Chinese suffixes. dayFormat gives only the
     * day number, for dayButton.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    final SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.CHINA);

    /**
     * The day currently shown. The add and calendar listeners read it, and the previous and next
     * arrows move it.
     */
    Date selectedDate;

    private void bindViews(View rootView) {
        dayButton = (Button) rootView.findViewById(R.id.title_period_button);
        shortcutButton = (Button) rootView.findViewById(R.id.title_add_button);
        moreButton = (Button) rootView.findViewById(R.id.title_sequence_button);
        dateText = (TextView) rootView.findViewById(R.id.title_center_textview);
        totalText = (TextView) rootView.findViewById(R.id.summary_text);
        prevArrow = (ImageView) rootView.findViewById(R.id.title_bar_prev_arrow);
        nextArrow = (ImageView) rootView.findViewById(R.id.title_bar_next_arrow);
        addButton = (Button) rootView.findViewById(R.id.title_summary_add_btn);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        // Each view creation starts again at today's date.
        selectedDate = DateRanges.getToday();
    }

    /**
     * Needs recordDao and adapter, which exist only after onActivityCreated has run with a
     * non-null activity. For example, amounts 8 and 2.5 give "￥10.50".
     */
    final void refreshRecords() {
        records.clear();
        records.addAll(recordDao.getAccountsByTime(selectedDate.getTime()));
        double summary = 0.0;
        for (int i = 0; i < records.size(); i++) {
            summary += ((RecordInfo) records.get(i)).getAmount();
        }
        totalText.setText(String.format("￥%.2f", new Object[]{Double.valueOf(summary)}));

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily, container, false);
        bindViews(rootView);
        Log.i("[auto_finance]", "onCreateView");
        // Shows today's day of month rather than selectedDate's, so it does not follow the arrows.
        dayButton.setText(dayFormat.format(new Date()));
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled results leave the list untouched.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 1001:
                refreshRecords();
                break;
            case 2001:
                // The calendar screen returns a Date under "data", set by ConfirmClickListener or
                // DatePickedCallback.
                selectedDate = (Date) data.getSerializableExtra("data");
                dateText.setText(dateFormat.format(selectedDate));
                refreshRecords();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // With no attached activity nothing is wired, and the list stays empty.
        if (activity != null) {
            recordDao = new DBAccessor(activity);
            adapter = new AccountListAdapter(this, activity, records);
            listView.setAdapter(adapter);
            String dateString = dateFormat.format(selectedDate);
            dateText.setText(dateString);
            prevArrow.setOnClickListener(new PrevDayClickListener(this));
            nextArrow.setOnClickListener(new NextDayClickListener(this));
            addButton.setOnClickListener(new AddRecordClickListener(this, activity));
            shortcutButton.setOnClickListener(new ShortcutClickListener(this));
            dateText.setOnClickListener(new DateTextClickListener(this));
            dayButton.setOnClickListener(new OpenCalendarClickListener(this, activity));
            moreButton.setOnClickListener(new OpenMoreClickListener(this, activity));
            refreshRecords();
        }
    }
}
