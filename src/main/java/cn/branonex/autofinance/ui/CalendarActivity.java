/*
 * Shows a calendar for picking a date, starting from the init_date extra. onCreate binds the
 * views, sets the CalendarView's date and copies its title into titleText. It then hands the
 * arrows and the back and confirm buttons to listener objects built with this activity, while
 * DatePickedCallback receives the calendar's item selections.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.widget.CalendarView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends Activity {
    DBAccessor accountDao;
    CalendarView calendarView;
    private ImageView nextArrow;
    private ImageView prevArrow;
    private Button backButton;
    private Button saveButton;
    TextView titleText;

    private void bindViews() {
        this.backButton = (Button) findViewById( R.id.leftButton);
        this.saveButton = (Button) findViewById( R.id.rightButton);
        this.calendarView = (CalendarView) findViewById( R.id.calendarView);
        this.titleText = (TextView) findViewById( R.id.titleText);
        this.prevArrow = (ImageView) findViewById( R.id.prevArrow);
        this.nextArrow = (ImageView) findViewById( R.id.nextArrow);
        this.accountDao = new DBAccessor(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_calendar);
        bindViews();
        // The caller must pass init_date as a Serializable Date; it is copied into a Calendar
        // before being handed to the view.
        Date date = (Date) getIntent().getSerializableExtra("init_date");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        this.calendarView.setDate(cal);
        this.calendarView.setOnCalendarItemSelectedListener(new DatePickedCallback(this));
        // The title is read after setDate, so it reflects the initial date.
        this.titleText.setText(this.calendarView.getCurrentTitle());
        this.prevArrow.setOnClickListener(new PrevMonthClickListener(this));
        this.nextArrow.setOnClickListener(new NextMonthClickListener(this));
        this.backButton.setOnClickListener(new CalendarCancelClickListener(this));
        this.saveButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume for MobclickAgent session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
