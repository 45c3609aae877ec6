/*
 * Handles the confirm button of the delete dialog built by RowLongClickListener. It reaches the
 * list activity through that listener's row holder, deletes the record from storage and from the
 * list, then redraws the shown total.
 */
package cn.branonex.autofinance.ui;

import android.content.DialogInterface;

import cn.branonex.autofinance.c.RecordInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
   final RowLongClickListener parent;
   private final RecordInfo record;

   DeleteConfirmListener(RowLongClickListener parent, RecordInfo record) {
      this.parent = parent;
      this.record = record;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Deletes by getId(), the same value EditRecordClickListener passes as acc_id, then
      // removes the row from the adapter.
      parent.holder.activity.recordDao.deleteAccount(record.getId());
      parent.holder.activity.adapter.remove(record);
      // The total is summed afresh over activity.records instead of subtracting the deleted
      // amount; e.g. remaining amounts 12.5 and 30 show "￥42.50".
      double totalAmount = 0;
      for (int i = 0; i < parent.holder.activity.records.size(); i++) {
         totalAmount += parent.holder.activity.records.get(i)
               .getAmount();
      }
      parent.holder.activity.totalText.setText(String.format("￥%.2f",
            totalAmount));
   }
}
