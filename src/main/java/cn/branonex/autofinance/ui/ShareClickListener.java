/*
 * Captures the expense report view as share.jpg in the app's home directory and passes the file to
 * ExpenseFragment.shareFile. Any exception while writing or sharing is printed and reported with a
 * short toast.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.branonex.autofinance.d.FileUtils;

class ShareClickListener implements View.OnClickListener {
	
	final ExpenseFragment outer;
	private final Activity activity;
	
	ShareClickListener(final ExpenseFragment outer, final Activity activity) {
		this.outer = outer;
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		final WindowManager wm = (WindowManager) activity.getWindowManager();
		final Display display = wm.getDefaultDisplay();
		Bitmap.createBitmap(display.getWidth(), display.getHeight(),
				Bitmap.Config.RGB_565);

		// With the drawing cache enabled, getDrawingCache returns a bitmap of captureView as
		// currently drawn. If it returns null, compress throws and the catch shows the toast.
		outer.captureView.setDrawingCacheEnabled(true);
		final Bitmap drawingCacheBitmap = outer.captureView.getDrawingCache();
		final File homeDir = FileUtils.getHomeDir(activity);
		// Every share writes to the same file name, so each capture overwrites the previous one.
		final File imageFile = new File(homeDir, "share.jpg");
		try {
			final FileOutputStream fos = new FileOutputStream(imageFile);
			// 100 is the highest JPEG quality. The stream is closed before shareFile runs, so the
			// receiving app gets a completely written file.
			drawingCacheBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			outer.shareFile(imageFile);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "晒账本失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
