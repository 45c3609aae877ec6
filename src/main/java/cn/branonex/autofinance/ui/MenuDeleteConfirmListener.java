/*
 * Confirm listener for AddActivity's delete dialog. It ignores which, so any dialog button it is
 * attached to deletes the record identified by the activity's accountId.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.DialogInterface;

class MenuDeleteConfirmListener implements DialogInterface.OnClickListener {
   final AddActivity activity;

   MenuDeleteConfirmListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Deletes the account, reports RESULT_OK to the caller, then closes this screen.
      this.activity.accountDao.deleteAccount(this.activity.accountId);
      // The result must be set before finish for the calling activity to receive RESULT_OK.
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
   }
}
