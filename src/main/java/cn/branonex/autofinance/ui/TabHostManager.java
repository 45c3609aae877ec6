package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * Switches fragments for a TabHost. The TabHost only gets placeholder content, while each tab's
 * real content is a fragment created lazily in containerId. addTab stores a TabInfo per tag.
 * onTabChanged detaches the current tab's fragment and attaches or creates the chosen one in one
 * transaction, then runs it at once. currentTab records which TabInfo was last switched to.
 */
public class TabHostManager implements TabHost.OnTabChangeListener {
    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final HashMap tabs = new HashMap();
    TabInfo currentTab;

    public TabHostManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabHost.setOnTabChangedListener(this);
    }

    /**
     * 添加Tab
     * @param tabSpec Tab标签
     * @param clazz 内容的Fragment类
     * @param args 附加数据
     */
    public void addTab(TabHost.TabSpec tabSpec, Class clazz, Bundle args) {
        tabSpec.setContent(new EmptyTabContentFactory(activity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clazz, args);
        // A fragment with this tag may already exist in the fragment manager. If it is attached,
        // it is detached here so it does not show until its tab is selected.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }
        // Tags are map keys, so adding a tab with a tag already in use replaces the earlier
        // TabInfo.
        tabs.put(tag, info);
        tabHost.addTab(tabSpec);
    }

    /**
     * Tab切换
     */
    public void onTabChanged(String tabId) {
        TabInfo info = (TabInfo) tabs.get(tabId);
        // Reselecting the current tab does nothing. An unknown tabId gives null info, which only
        // detaches the current fragment and sets currentTab to null.
        if (currentTab != info) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.detach(currentTab.fragment);
            }
            if (info != null) {
                if (info.fragment == null) {
                    // On the first visit the fragment is instantiated from its class name and args
                    // and added under the tab tag, which lets findFragmentByTag in addTab find it
                    // later.
                    info.fragment = Fragment.instantiate(activity, info.clazz.getName(),
                            info.args);
                    ft.add(containerId, info.fragment, info.tag);
                } else {
                    ft.attach(info.fragment);
                }
            }
            currentTab = info;
            ft.commit();
            // Pending transactions run immediately, so the new fragment's views exist before this
            // method returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

}
