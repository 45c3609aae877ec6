/*
 * Adapter that shows RecordInfo items in the record_row layout. Each row keeps a DailyRecordHolder
 * in its view tag, and every getView call rebinds that holder to the item at the requested
 * position.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.RecordInfo;

class AccountListAdapter extends ArrayAdapter {
	
	final DailyFragment outer;
	private Context context;
	
	AccountListAdapter(final DailyFragment outer, Context context, List objects) {
		super(context, R.layout.record_row, objects);
		this.outer = outer;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View row, ViewGroup container) {
		View totalView = row;
		DailyRecordHolder holder = null;
		RecordInfo item = null;
		// Only a fresh row is inflated and given a new holder. A recycled row reuses the holder
		// saved in its tag, so that tag must stay a DailyRecordHolder or the cast fails.
		if (totalView == null) {
			totalView = View.inflate(context, R.layout.record_row, null);
			holder = new DailyRecordHolder(outer, totalView);
			totalView.setTag(holder);
		} else {
			holder = (DailyRecordHolder) totalView.getTag();
		}
		item = (RecordInfo) getItem(position);
		holder.bind(context, position, item);
		return totalView;
	}

}
