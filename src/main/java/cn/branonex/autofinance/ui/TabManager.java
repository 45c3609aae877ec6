/*
 * Keeps one fragment per TabHost tab in the containerId view. addTab records each tab's TabInfo2
 * by tag. onTabChanged, registered in the constructor, detaches the previous tab's fragment and
 * attaches, or first creates, the chosen one. Non-current fragments stay detached rather than
 * destroyed.
 */
package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

public class TabManager implements TabHost.OnTabChangeListener {
   private final FragmentActivity activity;
   TabInfo2 currentTab;
   private final int containerId;
   private final HashMap tabs = new HashMap();
   private final TabHost tabHost;


   public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
      super();
      this.activity = activity;
      this.tabHost = tabHost;
      this.containerId = containerId;
      this.tabHost.setOnTabChangedListener(this);
   }

   public void addTab(TabHost.TabSpec tabSpec, Class clazz, Bundle args) {
      EmptyTabContentFactory factory = new EmptyTabContentFactory(this.activity);
      tabSpec.setContent(factory);
      String tag = tabSpec.getTag();
      TabInfo2 info = new TabInfo2(tag, clazz, args);
      // A fragment with this tag may already exist, for example one restored after recreation. It
      // is detached so it does not show beside the current tab.
      info.fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
      Fragment fragment = info.fragment;
      FragmentTransaction transaction;
      if(fragment != null) {
         fragment = info.fragment;
         if(!fragment.isDetached()) {
            transaction = this.activity.getSupportFragmentManager().beginTransaction();
            fragment = info.fragment;
            transaction.detach(fragment);
            transaction.commit();
         }
      }

      // Stored before tabHost.addTab because adding the first tab can fire onTabChanged, which
      // looks the tag up here.
      this.tabs.put(tag, info);
      this.tabHost.addTab(tabSpec);
   }

   @Override
   public void onTabChanged(String tabId) {
      TabInfo2 newTab = (TabInfo2)this.tabs.get(tabId);
      if(this.currentTab != newTab) {
         FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
         TabInfo2 lastTab = this.currentTab;
         if(lastTab != null) {
            lastTab = this.currentTab;
            if(lastTab.fragment != null) {
               lastTab = this.currentTab;
               transaction.detach(lastTab.fragment);
            }
         }

         // An unregistered tabId leaves newTab null: the old fragment is still detached and
         // currentTab becomes null.
         if(newTab != null) {
            Fragment fragment = newTab.fragment;
            if(fragment == null) {
               String className = newTab.clazz.getName();
               Bundle args = newTab.args;
               // First selection creates the fragment from class name and args and adds it under
               // the tab's tag, so findFragmentByTag can find it later.
               Fragment created = Fragment.instantiate(this.activity, className, args);
               newTab.fragment = created;
               int container = this.containerId;
               fragment = newTab.fragment;
               String tag = newTab.tag;
               transaction.add(container, fragment, tag);
            } else {
               fragment = newTab.fragment;
               transaction.attach(fragment);
            }
         }

         this.currentTab = newTab;
         transaction.commit();
         // Applies the commit at once, so the fragment is in place when this callback returns.
         this.activity.getSupportFragmentManager().executePendingTransactions();
      }

   }
}
