/*
 * When the countdown ends, posts message code 2 to PhotoDetailActivity's static hideHandler and
 * clears the activity's controlsVisible flag. Ticks do nothing.
 */
package cn.branonex.autofinance.ui;

import android.os.CountDownTimer;

class HideCountDownTimer extends CountDownTimer {
   final PhotoDetailActivity activity;

   public HideCountDownTimer(PhotoDetailActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      PhotoDetailActivity.hideHandler.sendMessage(PhotoDetailActivity.hideHandler.obtainMessage(2));
      this.activity.controlsVisible = false;
   }

   @Override
   public void onTick(long millisUntilFinished) {}
}
