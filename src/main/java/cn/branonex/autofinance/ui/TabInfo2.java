/*
 * Record of one tab for TabManager: its tag, fragment class and arguments, plus the fragment once
 * created or found.
 */
package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo2 {
   final Bundle args;
   final Class clazz;
   Fragment fragment;
   final String tag;


   TabInfo2(String tag, Class clazz, Bundle args) {
      super();
      this.tag = tag;
      this.clazz = clazz;
      this.args = args;
   }

}
