/*
 * Handles the feedback entry on the More screen. The held activity serves as the context for the
 * Umeng feedback screen.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

/**
 * Passes MoreActivity to UMFeedbackService.openUmengFeedbackSDK on each click.
 */
class FeedbackClickListener implements View.OnClickListener {
   final MoreActivity activity;
   
   FeedbackClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      UMFeedbackService.openUmengFeedbackSDK(activity);
   }
}
