package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the app market from MoreActivity.
 */
class RateClickListener implements View.OnClickListener {
   final MoreActivity activity;

   RateClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The package name is read at run time, so the link always names the installed package id.
      Intent i = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + activity.getPackageName()));
      activity.startActivity(i);
   }
}
