/*
 * Startup screen that makes sure the app's SQLite database exists and then moves on to the next
 * screen after a short delay. On first launch the database asset bundled with the app is copied to
 * the app's database path. On later launches the existing file is kept and the database helper
 * runs its table setup. Navigation is posted to a handler, and the analytics agent is told when
 * the screen pauses and resumes.
 */
package cn.branonex.autofinance;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.branonex.autofinance.database.DatabaseHelper;

public class StartPageActivity extends Activity {
	
	private void initDatabase(){
        File db = getDatabasePath("autofinance.sqlite");
        if(!db.exists()){
        	// Opening and closing the database creates the file at the database path, and the
        	// asset is then copied over it.
        	openOrCreateDatabase("autofinance.sqlite", MODE_PRIVATE, null).close();
            // Both streams are closed on every path.
            try (InputStream is = getAssets().open("autofinance.sqlite");
                    FileOutputStream os=new FileOutputStream(db)) {
                byte[] buffer=new byte[8192];
                int count=0;
                while ((count=is.read(buffer))>0) {
                    os.write(buffer,0,count);
                }
                os.flush();
            } catch (IOException e) {
                Log.d("[wzsearch]", "initializeDB has IOException");
                // A failed copy leaves no file, so the next start copies again.
                db.delete();
                // The failure is rethrown unchecked, so onCreate stops before it schedules
                // navigation.
                throw new RuntimeException(e);
            }
        }else{
        	DatabaseHelper helper = DatabaseHelper.getInstance(this);
        	helper.initTables(this);
        }
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // This runs on the main thread before navigation is scheduled, so a first-launch copy
        // finishes before the 800 ms delay starts.
        initDatabase();
        (new Handler()).postDelayed(new StartPageNavigator(this), 800);
    }
    
    @Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
