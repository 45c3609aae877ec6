/*
 * Screen of seven buttons, each wired to its own listener class that receives this activity.
 * initViews must run after setContentView because it looks the buttons up in that layout.
 * shareText is a static helper that any context can call: it builds a plain-text ACTION_SEND
 * intent and starts it through a chooser.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import cn.branonex.autofinance.R;

import com.umeng.analytics.MobclickAgent;

public class MoreActivity extends Activity {
	Button shareButton;
	Button feedbackButton;
	Button rateButton;
	Button updateButton;
	Button aboutButton;
	Button exitButton;
	Button helpButton;
	
	/**
	 * 实体和视图绑定
	 */
	private void initViews() {
		shareButton = (Button)findViewById(R.id.more_share_button);
		feedbackButton = (Button)findViewById(R.id.more_feedback_button);
		rateButton = (Button)findViewById(R.id.more_rate_button);
		updateButton = (Button)findViewById(R.id.more_update_button);
		aboutButton = (Button)findViewById(R.id.more_about_button);
		exitButton = (Button)findViewById(R.id.more_exit_button);
		helpButton = (Button)findViewById(R.id.more_help_button);
	}
	
	/**
	 * 分享功能
	 */
	public static void shareText(Context context, String subject, String content) {
		// The subject is used twice, as the EXTRA_SUBJECT value and as the chooser title.
		final Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);

		// createChooser makes the system show the app picker on each share rather than going
		// straight to a remembered default app.
		context.startActivity(Intent.createChooser(intent, subject));
	}
	
	@Override
	public void finish() {
		super.finish();
		int sdkInt = Build.VERSION.SDK_INT;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initViews();
		// Listeners are attached only after initViews has filled the fields; before that call they
		// are null.
		shareButton.setOnClickListener(new ShareAppClickListener(this));
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		rateButton.setOnClickListener(new RateClickListener(this));
		updateButton.setOnClickListener(new UpdateClickListener(this));
		aboutButton.setOnClickListener(new AboutClickListener(this));
		exitButton.setOnClickListener(new CloseClickListener(this));
		helpButton.setOnClickListener(new HelpClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onPause() {
    	super.onPause();
        // Umeng analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
        MobclickAgent.onResume(this);
    }
}
