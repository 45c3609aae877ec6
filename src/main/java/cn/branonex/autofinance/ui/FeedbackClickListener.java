package cn.branonex.autofinance.ui;

import android.view.View;

/**
 * Passes MoreActivity to com.umeng.fb.a_2.a on each click.
 */
class FeedbackClickListener implements View.OnClickListener {
   final MoreActivity activity;
   
   FeedbackClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      com.umeng.fb.a_2.a(activity);
   }
}
