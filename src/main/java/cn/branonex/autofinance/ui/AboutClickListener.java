/*
 * Opens AboutActivity on each click, starting it through the held MoreActivity so it stacks above
 * the More screen.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
   final MoreActivity activity;
   
   AboutClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent i = new Intent(activity, AboutActivity.class);
      activity.startActivity(i);
   }
}
