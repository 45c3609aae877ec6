/*
 * Shows an about screen: onCreate inflates the layout, binds the views, fills three link texts and
 * the version label, and attaches click listeners. openBrowser is package-visible, so other
 * classes in this package can call it. onPause and onResume report lifecycle events to the Umeng
 * analytics agent.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import cn.branonex.autofinance.R;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity {

	// Controls
	Button backButton;

	// Link texts
	TextView bbsText;
	TextView weiboText;
	TextView qqText;

	// Version info
	TextView versionText;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ms_about);
		// Must come after setContentView, since findViewById only finds views of the inflated
		// layout, and before the listener calls, which would otherwise hit null fields.
		bindViews();

		// Add event listener
		backButton.setOnClickListener(new AboutFinishListener(this));
		// No link movement method is set here, so the anchors only style the text and taps are
		// handled by the listeners attached below.
		bbsText.setText(Html.fromHtml("社区论坛：<a href=\"http://bbs.carclub.example\">http://bbs.carclub.example</a>"));
		weiboText.setText(Html.fromHtml("新浪微博：<a href=\"http://weibo.carclub.example\">http://weibo.carclub.example</a>"));
		qqText.setText(Html.fromHtml("腾讯微博：<a href=\"http://tqq.carclub.example\">http://tqq.carclub.example</a>"));
		
		bbsText.setOnClickListener(new ForumLinkClickListener(this));
		weiboText.setOnClickListener(new AboutWeiboClickListener(this));
		qqText.setOnClickListener(new WeiboClickListener(this));

		versionText.setText(String.format("当前版本：%s", getVersionName()));
	}

	private void bindViews() {
		// back
		backButton = (Button) findViewById(R.id.ms_about_back);
		bbsText = (TextView) findViewById(R.id.ms_about_bbs_link_text);
		weiboText = (TextView) findViewById(R.id.ms_about_sina_link_text);
		qqText = (TextView) findViewById(R.id.ms_about_qq_link_text);

		versionText = (TextView) findViewById(R.id.ms_about_version);
	}

	// Open web browser with the given URL
	final void openBrowser(String URL) {
		Intent intent = new Intent();
		intent.setAction(intent.ACTION_VIEW);
		intent.setData(Uri.parse(URL));
		// Targets one browser activity by class name; where that component is not installed, any
		// browser opens the link.
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Clearing the explicit class lets the system resolve any activity for the view action
			// and URL; if none exists, this second call throws an uncaught exception.
			intent.setComponent(null);
			startActivity(intent);
		}
	}
	
	private String getVersionName() {
		String versionName = "";
		try {
			// When the package lookup fails the empty default is kept, so the label shows the
			// prefix with no version.
			versionName = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
