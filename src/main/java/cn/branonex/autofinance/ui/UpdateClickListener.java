/*
 * Manual update check: each click passes MoreActivity as the context to UmengUpdateAgent.update,
 * and nothing else is done here.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

/**
 * Asks the update service for an update check now, as TabsActivity does at start.
 */
class UpdateClickListener implements View.OnClickListener {
   final MoreActivity activity;

   UpdateClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      UmengUpdateAgent.update(activity);
   }
}
