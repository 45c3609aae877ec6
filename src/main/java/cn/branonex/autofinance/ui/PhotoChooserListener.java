/*
 * Turns a chooser item index into a startActivityForResult call on AddActivity. Results return to
 * that activity under codes 119 and 109, and any other index does nothing.
 */
package cn.branonex.autofinance.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Handles AddActivity's photo chooser: item 0 takes a picture with the camera into
 * photoDir/photoName (request 119), item 1 picks an image from the album (request 109).
 */
class PhotoChooserListener implements DialogInterface.OnClickListener {
    final AddActivity activity;

    PhotoChooserListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The new name is kept in a static field rather than a local, so it outlives this
            // call. The camera writes to that file and the name is not carried back in this
            // intent.
            AddActivity.photoName = activity.newPhotoName();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(activity.photoDir, AddActivity.photoName)));
            activity.startActivityForResult(intent, 119);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 109);
        }
    }
}
