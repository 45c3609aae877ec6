package cn.branonex.autofinance.ui;

import android.view.View;

/**
 * Closes ListDetailActivity, returning any result set earlier, such as RESULT_OK from a delete
 * prompt.
 */
class FinishClickListener2 implements View.OnClickListener {
   final ListDetailActivity activity;
   FinishClickListener2(ListDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
