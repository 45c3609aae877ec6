/*
 * Runs the photo screen's bottom-bar fades on this handler's thread. Message what 1 fades
 * PhotoDetailActivity's static bottom bar in, 2 fades it out, and other codes are ignored.
 */
package cn.branonex.autofinance.ui;

import android.os.Handler;
import android.os.Message;

class PhotoAnimHandler extends Handler {
         @Override
         public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
               PhotoDetailActivity.bottomBar.startAnimation(PhotoDetailActivity.fadeInAnimation);
               break;
            case 2:
               PhotoDetailActivity.bottomBar.startAnimation(PhotoDetailActivity.fadeOutAnimation);
               break;
            }
      }
   }
