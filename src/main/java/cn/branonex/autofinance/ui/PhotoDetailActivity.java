/*
 * Pages through the photo file names passed as bigPicArray, with an "n of m" indicator and a
 * bottom bar that each single tap toggles. prevButton gets ClosePhotoClickListener and nextButton
 * gets DeletePhotoClickListener. onCreate must call initViews before reading the intent, because
 * the pager, indicator and buttons are used right after. For a saved record (accId > 0), removed
 * pictures are only queued in deletedPics; otherwise the file is deleted at once. finish always
 * returns RESULT_OK with the adapter's remaining paths and deletedPics.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.FileUtils;
import cn.branonex.autofinance.database.DBAccessor;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class PhotoDetailActivity extends Activity implements
		GestureDetector.OnGestureListener {
	File picDir;
	int position = 0;
	private ViewPager viewPager;
	PicPagerAdapter picAdapter;
	TextView pageIndicator;
	Button prevButton;
	private Button nextButton;
	GestureDetector gestureDetector;
	/**
	 * Static so the static hideHandler can reach them. Each new instance overwrites them in
	 * initViews, and onDestroy lets go of the bar.
	 */
	static RelativeLayout bottomBar;
	static Animation fadeInAnimation;
	static Animation fadeOutAnimation;
	boolean controlsVisible = true;
	int accountId = 0;
	DBAccessor dbHelper;
	HideCountDownTimer hideTimer;
	ArrayList deletedPics = new ArrayList();
	private Context context;

	/**
	 * 移除指定位置的图片：已保存的记录加入待删除列表，否则直接删除文件
	 */
	final String[] removePicture(int index, String picArray[]) {
		// Builds a new array without the given index, e.g. index 1 of {a,b,c} gives {a,c}; an
		// index outside the array removes nothing and returns a same-length copy.
		ArrayList newPicsList = new ArrayList();
		int i = 0;
		for (int j = picArray.length; i < j; i++)
			if (i == index) {
				// For a saved record only the name is queued in deletedPics, which finish hands
				// back; the file stays on disk here.
				if (accountId > 0)
					deletedPics.add(picArray[i]);
				else {
					File file = new File(picDir, picArray[i]);
					if (file.exists())
						file.delete();
				}
			} else {
				newPicsList.add(picArray[i]);
			}

		picArray = new String[newPicsList.size()];
		for (int l = 0; l < newPicsList.size(); l++)
			picArray[l] = (String) newPicsList.get(l);

		return picArray;
	}

	/**
	 * 实体与视图的绑定
	 */
	private void initViews() {
		context = this;

		dbHelper = new DBAccessor(context);

		// setFillAfter with fill enabled keeps the bar in each animation's end state after it
		// finishes, so it stays hidden or shown.
		fadeInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.fade_in_animation);
		fadeInAnimation.setFillAfter(true);
		fadeInAnimation.setFillEnabled(true);
		fadeOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.fade_out_animation);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setFillEnabled(true);

		viewPager = (ViewPager) findViewById(R.id.photo_detail_view);
		pageIndicator = (TextView) findViewById(R.id.page_indicator);
		prevButton = (Button) findViewById(R.id.prev_button);
		nextButton = (Button) findViewById(R.id.next_button);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);

		this.picDir = FileUtils.getPhotoDirectory(this);

		// The timer starts as soon as the views exist; onSingleTapUp cancels or restarts it, and
		// onDestroy cancels it.
		hideTimer = new HideCountDownTimer(this, 1500, 10);
		hideTimer.start();

		// This activity is its own gesture listener; of its callbacks only onSingleTapUp consumes
		// events.
		gestureDetector = new GestureDetector(this);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("bigPicArray", picAdapter.getPaths());
		data.putStringArrayListExtra("deletePicArray", deletedPics);
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		initViews();
		position = getIntent().getIntExtra("position", 0);
		accountId = getIntent().getIntExtra("accId", 0);
		String picArray[] = getIntent().getStringArrayExtra("bigPicArray");

		picAdapter = new PicPagerAdapter(this, picArray);
		viewPager.setAdapter(picAdapter);
		viewPager.setOnTouchListener(new PhotoTouchListener(this));

		// The jump happens before PhotoPageListener is attached, so the indicator is set by hand,
		// e.g. position 0 of 3 pictures shows "1 of 3".
		viewPager.setCurrentItem(position);
		pageIndicator.setText(String.format("%d of %d", position + 1,

		picArray.length));
		viewPager.setOnPageChangeListener(new PhotoPageListener(this));

		prevButton.setOnClickListener(new ClosePhotoClickListener(this));
		nextButton.setOnClickListener(new DeletePhotoClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideTimer.cancel();
		// The handler is static and outlives this instance, so queued messages are dropped and the
		// static bar reference is cleared to release this view tree.
		hideHandler.removeCallbacksAndMessages(null);
		bottomBar = null;
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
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

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	// 触摸屏幕触发
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// While controls show, message 2 is sent and the timer stops; while hidden, message 1 is
		// sent and the timer restarts. The flag flips afterwards, so taps alternate.
		if (controlsVisible) {
			hideHandler.sendMessage(hideHandler.obtainMessage(2));
			hideTimer.cancel();
		} else {
			hideHandler.sendMessage(hideHandler.obtainMessage(1));
			hideTimer.start();
		}
		controlsVisible = !controlsVisible;
		return true;
	}

	/**
	 * One handler is shared by every instance; each onDestroy clears its queue.
	 */
	static Handler hideHandler = new PhotoAnimHandler();
}
