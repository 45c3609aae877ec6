/*
 * Asks the held AboutActivity to open a fixed web address through its openBrowser on each click.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class WeiboClickListener implements View.OnClickListener {
   final AboutActivity activity;
   WeiboClickListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.openBrowser("http://t.example/carledger");
   }
}
