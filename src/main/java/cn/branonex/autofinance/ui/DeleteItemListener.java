/*
 * Confirm-button handler for deleting one record. It deletes the row by id through the owning
 * fragment's recordDao, removes the record from the adapter, then recomputes and shows the total.
 */
package cn.branonex.autofinance.ui;

import android.content.DialogInterface;

import cn.branonex.autofinance.c.RecordInfo;

class DeleteItemListener implements DialogInterface.OnClickListener {
	
	final DeleteRecordLongClickListener outer;
	private final RecordInfo account;
	
	DeleteItemListener(final DeleteRecordLongClickListener outer, final RecordInfo record) {
		this.outer = outer;
		account = record;
	}

	public void onClick(DialogInterface dialog, int which) {
		outer.holder.owner.recordDao.deleteAccount(account.getId());
		outer.holder.owner.adapter.remove(account);
		// The sum runs over every item left in owner.records and is shown with two decimals. For
		// example, amounts 12.5 and 30 give ￥42.50.
		double totalMoney = 0;
		for (int periodIndex = 0; periodIndex < outer.holder.owner.records.size(); periodIndex++) {
			RecordInfo info = (RecordInfo) outer.holder.owner.records.get(periodIndex);
			totalMoney += info.getAmount();
		}
		outer.holder.owner.totalText.setText(String.format("￥%.2f", totalMoney));
	}

}
