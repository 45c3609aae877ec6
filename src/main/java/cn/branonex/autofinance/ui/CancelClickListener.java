package cn.branonex.autofinance.ui;

import android.view.View;

import java.io.File;

/**
 * Discards the edit without saving. Photos the user removed while editing stay on disk, because
 * deletedPhotos is only applied on save.
 */
class CancelClickListener implements View.OnClickListener {
	final AddActivity activity;
	
	CancelClickListener(AddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Delete all pictures (only for new record)
		if (activity.accountId <= 0) {
			activity.deletePhotoFiles();
		} else {
			// Delete all latest added pictures (added in this activity)
			File file;
			for (int i = 0; i < activity.newPhotos.size(); i++) {
				file = new File(activity.photoDir, (String) activity.newPhotos.get(i));
				if (file.exists()) file.delete();
			}
		}
		
		activity.finish();
		
	}
}
