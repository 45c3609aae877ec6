/*
 * Smoothly scrolls scrollView to a y offset of categoryContainer's height plus 52 dp, converted to
 * pixels by DisplayUtil.dipToPx. The height is read when the runnable runs, not when it is posted.
 */
package cn.branonex.autofinance.ui;

import cn.branonex.autofinance.d.DisplayUtil;

class ScrollToButtonRunnable implements Runnable {
   final ModeClickListener listener;

   ScrollToButtonRunnable(ModeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      int containerHeight = this.listener.activity.categoryContainer.getHeight();
      this.listener.activity.scrollView.smoothScrollTo(0, containerHeight + DisplayUtil.dipToPx(this.listener.activity, 52.0F));
   }
}
