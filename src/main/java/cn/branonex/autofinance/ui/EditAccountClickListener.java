package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

import cn.branonex.autofinance.c.RecordInfo;

/**
 * Opens AddActivity to edit this record, passing getId() as acc_id; results return with
 * request code 1001.
 */
class EditAccountClickListener implements View.OnClickListener {
	
	final DailyRecordHolder outer;
	private final RecordInfo account;
	
	EditAccountClickListener(final DailyRecordHolder outer, final RecordInfo record) {
		this.outer = outer;
		account = record;
	}

	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), AddActivity.class);
		intent.putExtra("acc_id", account.getId());
		outer.owner.startActivityForResult(intent, 1001);
	}

}
