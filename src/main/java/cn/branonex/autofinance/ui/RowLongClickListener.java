/*
 * Handles a long press on an expense row by asking for delete confirmation in a dialog. The
 * confirm action goes to DeleteConfirmListener, which reaches the list through this listener's
 * holder.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.branonex.autofinance.c.RecordInfo;

class RowLongClickListener implements View.OnLongClickListener {
   final ExpenseListRowHolder holder;
   private final Context context;
   private final RecordInfo record;

   RowLongClickListener(ExpenseListRowHolder holder, Context context , RecordInfo record) {
      this.holder = holder;
      this.context = context;
      this.record = record;
   }

   @Override
   public boolean onLongClick(View v) {
      // The negative button is labelled 确定 and performs the delete. The positive button, labelled
      // 取消, has no listener and only dismisses.
      new AlertDialog.Builder(context)
            .setTitle("确定删除?")
            .setNegativeButton("确定",
                  new DeleteConfirmListener(this, record))
            .setPositiveButton("取消", null).show();
      // The result is set to RESULT_OK on every long press, whatever the user then chooses.
      // Returning true consumes the event so no ordinary click follows.
      holder.activity.setResult(Activity.RESULT_OK);
      return true;

   }
}
