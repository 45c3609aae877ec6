/*
 * Tap handler for the help page at index 3. On the first run it sets the preference flag and opens
 * TabsActivity; in every case it closes the help activity.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class StartMainClickListener implements View.OnClickListener {
	final AppHelpPagerAdapter owner;
	
	StartMainClickListener(AppHelpPagerAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences dfltSp = PreferenceManager.getDefaultSharedPreferences(owner.activity);
		if (!dfltSp.getBoolean("user_zhiyin_mylili", false)) {
			SharedPreferences.Editor editor = dfltSp.edit();
			editor.putBoolean("user_zhiyin_mylili", true);
			// commit writes synchronously, so the flag is stored before the activity switch.
			editor.commit();
			Intent intent = new Intent(owner.activity.context, TabsActivity.class);
			owner.activity.startActivity(intent);
		}
		owner.activity.finish();
		
	}
}
