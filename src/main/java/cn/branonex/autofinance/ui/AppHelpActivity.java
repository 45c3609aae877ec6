/*
 * Shows four help images as swipeable pages. onCreate binds the ViewPager, gives it an
 * AppHelpPagerAdapter built from the drawable ids, and attaches a page change listener that
 * receives this activity.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.branonex.autofinance.R;

import com.umeng.analytics.MobclickAgent;

public class AppHelpActivity extends Activity {
    Context context;
    AppHelpPagerAdapter adapter;
    private ViewPager viewPager;

    private void bindViews() {
        this.context = this;
        this.viewPager = (ViewPager) findViewById( R.id.viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_app_help);
        bindViews();
        // Page count and page order follow this array of drawable ids.
        this.adapter = new AppHelpPagerAdapter(this, new int[]{ R.drawable.img_helpping_01,  R.drawable.img_helpping_02,  R.drawable.img_helpping_03,  R.drawable.img_helpping_04});
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(new AppHelpPageChangeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent is told of each pause and resume for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
