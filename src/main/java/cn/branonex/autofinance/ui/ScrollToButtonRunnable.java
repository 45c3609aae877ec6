package cn.branonex.autofinance.ui;

import android.content.Context;
import android.widget.ScrollView;

import cn.branonex.autofinance.d.DisplayUtil;

class ScrollToButtonRunnable implements Runnable {
   final ModeClickListener listener;

   ScrollToButtonRunnable(ModeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      ScrollView scrollView = this.listener.activity.scrollView;
      int x = 0;
      // The height is read when the runnable runs, not when it is posted, so it reflects the
      // container after the delay.
      int containerHeight = this.listener.activity.categoryContainer.getHeight();
      Context context = this.listener.activity;
      scrollView.smoothScrollTo(x, containerHeight + DisplayUtil.dipToPx(context, 52.0F));
   }
}
