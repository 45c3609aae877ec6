/*
 * On click, passes MoreActivity.shareText the activity, a chooser title and a fixed message. The
 * listener keeps no state beyond its activity.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

/**
 * Shares a fixed promotional text through MoreActivity.shareText, titled "分享".
 */
class ShareAppClickListener implements View.OnClickListener {
   final MoreActivity activity;
   ShareAppClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      MoreActivity.shareText(activity, "分享",
            "自从用了汽车账本，随时随地在手机上查看加油、洗车、维修和保养的周期以及各种汽车消费支出，做到心中有数。不要等，你也试试！");
   }
}
