package cn.branonex.autofinance.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.branonex.autofinance.R;

/**
 * Caches one cell's child views and binds a CalendarDay to them. Child views are found by tag the
 * first time and reused afterwards.
 */
class CalendarCellHolder {

	/**
	 * Controlling adapter.
	 */
	final CalendarAdapter adapter;
	/**
	 * Cell UI view.
	 */
	private View view;
	/**
	 * Cell UI elements.
	 */
	RelativeLayout cell;
	ImageView bgImage;
    ImageView flagImage;
	TextView dayText;
	
	CalendarCellHolder(CalendarAdapter cellAdapter, View v) {
		adapter = cellAdapter;
		
		// initialize our ui elements
		this.view = null;
		this.cell = null;
        this.bgImage = null;
        this.flagImage = null;
		this.dayText = null;
		this.view = v;
	}
	
	RelativeLayout getCell() {
		if (cell == null) {
			cell = (RelativeLayout) this.view.findViewWithTag("cal_cell");
		}
		return cell;
	}
	
	/**
	 * Views are recycled, so every visual property is reset here for each bind.
	 */
	void bind(int position, CalendarDay entity) {

		boolean isWithinCurrentMonth = entity.isWithinMonth();
		int todayMark = entity.getTodayMark();
		
		// set the cell text
		getDayText().setText(String.valueOf(entity.getDay()));

		// set the focus and click listeners for the cell
		getCell().clearFocus();
		getCell().setOnFocusChangeListener(new CellFocusListener(this, entity, isWithinCurrentMonth, todayMark));
		getCell().setOnClickListener(new CellClickListener(this, entity));

		// Color for today or Grey out days outside the month
		if (isWithinCurrentMonth) {

			// Colours match the unfocused branch of CellFocusListener. Change both places
			// together.
			if(todayMark == 0) {
				getDayText().setTextColor(Color.parseColor("#ffffff"));
				getCell().setBackgroundResource(R.drawable.calendar_draw_today_bg);
			} else {
				getDayText().setTextColor(Color.parseColor("#4a4758"));
				getCell().setBackgroundResource(R.drawable.calendar_draw_bg);
			}
			
		} else {
			getDayText().setTextColor(Color.parseColor("#93939c"));
			getCell().setBackgroundResource(R.drawable.calendar_draw_gray_bg);
		}
		
		// show the flag icon, if any
		if (entity.getIcon() > 0) {
            getFlagImage().setImageResource(entity.getIcon());
		} else {
            // Cleared explicitly so a recycled cell does not keep the flag of the day it showed
            // before.
            getFlagImage().setImageBitmap(null);
        }
		// if this item is to be selected, we should select it without notifying the listener
		if (entity.isSelected()) {
			// With the flag cleared, the focus listener marks the selection and sets the flag back
			// to true without calling the selection listener.
			adapter.focusHandled = false;
			getCell().requestFocus();
			
		}
	}
	
	TextView getDayText() {
		if (dayText == null) {
			dayText = (TextView) this.view.findViewWithTag("cal_cell_day");
		}
		return dayText;
	}


	ImageView getFlagImage() {
		if (flagImage == null) {
			flagImage = (ImageView) this.view.findViewWithTag("cal_cell_image_flag");
		}
		return flagImage;
	}
}
