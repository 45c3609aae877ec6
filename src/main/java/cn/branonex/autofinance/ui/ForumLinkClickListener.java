/*
 * When the view is clicked, opens the forum page at a fixed address through
 * AboutActivity.openBrowser.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class ForumLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;

    ForumLinkClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openBrowser("http://forum.example");
    }
}
