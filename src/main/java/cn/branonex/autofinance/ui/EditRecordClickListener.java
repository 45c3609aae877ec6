/*
 * Handles clicks for one expense row and is built with one ExpenseListRowHolder and one
 * RecordInfo. The editor is started through holder.activity rather than the clicked view's
 * context, so that activity receives the result when the editor closes.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

import cn.branonex.autofinance.c.RecordInfo;

class EditRecordClickListener implements View.OnClickListener {
   final ExpenseListRowHolder holder;
   private final RecordInfo record;

   EditRecordClickListener(ExpenseListRowHolder holder, RecordInfo record) {
      this.holder = holder;
      this.record = record;
   }
   
   @Override
   public void onClick(View v) {
      // Opens AddActivity for this record, identified by getId() under "acc_id", with request
      // code 1001.
      Intent intent = new Intent(v.getContext(),
            AddActivity.class);
      intent.putExtra("acc_id", record.getId());
      holder.activity.startActivityForResult(intent, 1001);
   }
}
