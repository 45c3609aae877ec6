/*
 * Click listener that only calls finish on its ListDetailActivity and never sets a result itself.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

/**
 * Closes ListDetailActivity, returning any result set earlier, such as RESULT_OK from a delete
 * prompt.
 */
class ListDetailFinishClickListener implements View.OnClickListener {
   final ListDetailActivity activity;
   ListDetailFinishClickListener(ListDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
