/*
 * Builds the add-or-edit screen for one record: an amount typed on an on-screen keypad, a
 * category, a note, up to four photos and, for type 1, a detail section shown through typeLayout.
 * onCreate binds the views and loads the stored record when the acc_id extra is above zero. It
 * then builds the category buttons and wires each control to a listener object constructed with
 * this activity. Photos are files in photoDir, and each of the four ImageViews holds one bare file
 * name in its tag. attachPhoto, clearPhotos, joinPhotoNames and deletePhotoFiles all read or reset
 * those tags. Picked, captured and viewer-edited images come back through onActivityResult.
 */
package cn.branonex.autofinance.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.CategoryResources;
import cn.branonex.autofinance.d.DrawableFactory;
import cn.branonex.autofinance.d.FileUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Lint's NewApi check is suppressed for the whole class; the setBackground call in onCreate is
 * guarded by an SDK_INT check instead.
 */
@SuppressLint("NewApi")
public class AddActivity extends Activity {
    private Button saveButton;
    private Button cancelButton;
    ToggleButton toggleOne;
    ToggleButton toggleTwo;
    EditText noteEdit;

    TextView amountText;
    View divider;
    LinearLayout categoryContainer;
    /**
     * One Button per entry of categories, added in the same order in onCreate.
     */
    List categoryButtons = new ArrayList();
    DBAccessor accountDao;

    TextView dateText;
    TextView ratioText1;
    TextView ratioText2;
    Button appendZeroButton;
    Button appendOneButton;
    Button appendTwoButton;
    Button digit3Button;
    Button digit4Button;
    Button digit5Button;
    Button digit6Button;
    Button digit7Button;
    Button digit8Button;
    Button digit9Button;
    Button addOperatorButton;
    Button subtractButton;
    Button decimalButton;
    Button actionButton;
    Button clearButton;
    /**
     * Compared by identity in recalculate to decide which ratio field to recompute; while it
     * points at neither ratio field, recalculate falls back to checking the values.
     */
    TextView focusedView;

    RelativeLayout rootLayout;
    ScrollView scrollView;
    LinearLayout typeLayout;
    /**
     * Record type: 0 by default for a new record and set from the stored record when editing. Type
     * 1 shows the detail section and enables the ratio recalculation.
     */
    int type;
    /**
     * Id of the record being edited, from the acc_id extra; 0 means a new record. Above zero it
     * enables record loading, the options menu and tracking in newPhotos; at 0 the delayed
     * AutoClickRunnable is posted instead.
     */
    int accountId = 0;
    int pendingOperator = 0;
    String defaultValue = "0";
    double total = 0.0d;
    long date;
    List categories;
    /**
     * Names removed in the photo viewer, appended from each request-9999 result.
     */
    List deletedPhotos = new ArrayList();
    /**
     * Names of images saved while editing a stored record (accountId > 0); nothing is added for a
     * new record.
     */
    List newPhotos = new ArrayList();
    /**
     * Every photo name is resolved against this directory; tags and the joined list hold bare
     * names, not paths.
     */
    File photoDir;
    /**
     * Name of the file a capture is read from; static, so one value is shared by every instance of
     * this activity. Request 119 reopens the file under this name, so it must still hold the
     * capture's name when the result arrives, and request 109 overwrites it with a fresh name.
     */
    static String photoName = "";
    ImageView photo1;
    ImageView photo2;
    ImageView photo3;
    ImageView photo4;

    /**
     * Offers a two-item list dialog whose choice goes to PhotoChooserListener; the cancel button
     * only closes it.
     */
    final void showPhotoChooser(int actionCode) {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "本地相册"}, new PhotoChooserListener(this)).setNegativeButton("取消", null).show();
    }

    // Shows a thumbnail of the image in the first free photo slot.
    private void attachPhoto(String dstPath, Uri dstUri) {
        // A slot counts as free while its tag is null, and the tag then receives dstPath, not the
        // URI. When all four tags are set, the image is decoded but shown nowhere.
        Bitmap bitmapSet = null;
        try {
            InputStream inputStream = getContentResolver().openInputStream(dstUri);
            bitmapSet = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // extractThumbnail scales and centre-crops to 100x80, so every slot shows the same
            // size whatever the source's aspect ratio.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(bitmapSet, 100, 80);
                if (photo1.getTag() == null) {
                	photo1.setTag(dstPath);
                    photo1.setImageBitmap(bitmap);
                } else if (photo2.getTag() == null) {
                	photo2.setTag(dstPath);
                	photo2.setImageBitmap(bitmap);
                } else if (photo3.getTag() == null) {
                	photo3.setTag(dstPath);
                	photo3.setImageBitmap(bitmap);
                } else if (photo4.getTag() == null) {
                	photo4.setTag(dstPath);
                	photo4.setImageBitmap(bitmap);
                }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bitmapSet != null) {
                bitmapSet.recycle();
            }
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_add layout;
     * the rest of onCreate assumes these fields are set.
     */
    private void bindViews() {
        amountText = (TextView) findViewById( R.id.amountText);
        categoryContainer = (LinearLayout) findViewById( R.id.categoryContainer);

        noteEdit = (EditText) findViewById( R.id.noteEdit);
        photo1 = (ImageView) findViewById( R.id.photo1);
        photo2 = (ImageView) findViewById( R.id.photo2);
        photo3 = (ImageView) findViewById( R.id.photo3);
        photo4 = (ImageView) findViewById( R.id.photo4);
        rootLayout = (RelativeLayout) findViewById( R.id.rootLayout);
        divider = findViewById( R.id.divider);
        appendZeroButton = (Button) findViewById( R.id.appendZeroButton);
        appendOneButton = (Button) findViewById( R.id.appendOneButton);
        appendTwoButton = (Button) findViewById( R.id.appendTwoButton);
        digit3Button = (Button) findViewById( R.id.digit3Button);
        digit4Button = (Button) findViewById( R.id.digit4Button);
        digit5Button = (Button) findViewById( R.id.digit5Button);
        digit6Button = (Button) findViewById( R.id.digit6Button);
        digit7Button = (Button) findViewById( R.id.digit7Button);
        digit8Button = (Button) findViewById( R.id.digit8Button);
        digit9Button = (Button) findViewById( R.id.digit9Button);
        addOperatorButton = (Button) findViewById( R.id.addOperatorButton);
        subtractButton = (Button) findViewById( R.id.subtractOperatorButton);

        decimalButton = (Button) findViewById( R.id.decimalPointButton);
        actionButton = (Button) findViewById( R.id.equalsButton);
        clearButton = (Button) findViewById( R.id.clearButton);
        scrollView = (ScrollView) findViewById( R.id.mainForm);
        typeLayout = (LinearLayout) findViewById( R.id.typeLayout);
        dateText = (TextView) findViewById( R.id.dateText);
        ratioText1 = (TextView) findViewById( R.id.ratioText1);
        ratioText2 = (TextView) findViewById( R.id.ratioText2);
        toggleOne = (ToggleButton) findViewById( R.id.toggleOne);
        toggleTwo = (ToggleButton) findViewById( R.id.toggleTwo);
        accountDao = new DBAccessor(this);
        photoDir = FileUtils.getPhotoDirectory(this);
    }

    /**
     * Takes the comma-separated form that joinPhotoNames produces, and an empty string attaches
     * nothing. For "a.jpg,b.jpg", slots one and two are filled in order; names beyond the fourth
     * find no free slot.
     */
    private void loadPhotos(String imagePaths) {
        if (imagePaths.length() > 0) {
            String[] pathArray = imagePaths.split(",");
            for (int i = 0; i < pathArray.length; i++) {
                File photoFile = new File(photoDir, pathArray[i]);
                attachPhoto(pathArray[i], Uri.fromFile(photoFile));
            }
        }
    }

    // Fills in whichever of the two ratio fields was not edited last from the amount.
    final void recalculate() {
        // Only type 1 uses the ratio fields. The amount and both ratio texts must parse as
        // numbers, and an amount of zero or less changes nothing. With amount 300 and ratioText1
        // focused at 6, ratioText2 becomes 300 / 6 = "50.00"; Locale.CHINA keeps the decimal
        // separator a dot.
        if (type == 1) {
            Double amount = Double.valueOf(amountText.getText().toString());
            if (amount.doubleValue() > 0.0d) {
                Double ratio1Value = Double.valueOf(ratioText1.getText().toString());
                Double ratio2Value = Double.valueOf(ratioText2.getText().toString());
                if (focusedView == ratioText1) {
                    if (ratio1Value.doubleValue() > 0.0d) {
                        ratioText2.setText(String.format(Locale.CHINA, "%.2f", new Object[]{Double.valueOf(amount.doubleValue() / ratio1Value.doubleValue())}));
                        return;
                    }
                    return;
                } else if (focusedView == ratioText2) {
                    if (ratio2Value.doubleValue() > 0.0d) {
                        ratioText1.setText(String.format(Locale.CHINA, "%.2f", new Object[]{Double.valueOf(amount.doubleValue() / ratio2Value.doubleValue())}));
                        return;
                    }
                    return;
                } else if (ratio1Value.doubleValue() > 0.0d && ratio2Value.doubleValue() >= 0.0d) {
                    ratioText2.setText(String.format(Locale.CHINA, "%.2f", new Object[]{Double.valueOf(amount.doubleValue() / ratio1Value.doubleValue())}));
                    return;
                } else if (ratio2Value.doubleValue() > 0.0d && ratio1Value.doubleValue() == 0.0d) {
                    ratioText1.setText(String.format(Locale.CHINA, "%.2f", new Object[]{Double.valueOf(amount.doubleValue() / ratio2Value.doubleValue())}));
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Nulls every tag so attachPhoto treats all four slots as free again, and restores the
     * placeholder image; files on disk are left alone.
     */
    private void clearPhotos() {
    	photo1.setTag(null);
        photo1.setImageResource( R.drawable.img_home_empty);
        photo2.setTag(null);
        photo2.setImageResource( R.drawable.img_home_empty);
        photo3.setTag(null);
        photo3.setImageResource( R.drawable.img_home_empty);
        photo4.setTag(null);
        photo4.setImageResource( R.drawable.img_home_empty);
    }

    /**
     * Deletes from photoDir the file named by each slot's tag, skipping empty slots and names
     * whose file no longer exists; tags and images stay as they are.
     */
    final void deletePhotoFiles() {
        if (photo1.getTag() != null) {
            File targetFile2 = new File(photoDir, (String) photo1.getTag());
            if (targetFile2.exists()) {
                targetFile2.delete();
            }
        }
        if (photo2.getTag() != null) {
            File targetFile3 = new File(photoDir, (String) photo2.getTag());
            if (targetFile3.exists()) {
                targetFile3.delete();
            }
        }
        if (photo3.getTag() != null) {
            File targetFile4 = new File(photoDir, (String) photo3.getTag());
            if (targetFile4.exists()) {
                targetFile4.delete();
            }
        }
        if (photo4.getTag() != null) {
            File targetFile5 = new File(photoDir, (String) photo4.getTag());
            if (targetFile5.exists()) {
                targetFile5.delete();
            }
        }
    }

    /**
     * Builds the list that loadPhotos splits again, in slot order one to four with empty slots
     * skipped. The length check keeps out a leading comma when earlier slots are empty: slot 2
     * "a.jpg" and slot 4 "b.jpg" give "a.jpg,b.jpg".
     */
    final String joinPhotoNames() {
        StringBuilder paths = new StringBuilder();
        if (photo1.getTag() != null) {
            paths.append((String) photo1.getTag());
        }
        if (photo2.getTag() != null) {
        	String temp = (String) photo2.getTag();
            if (paths.length() == 0) {
                paths.append(temp);
            } else {
                paths.append(",");
                paths.append(temp);
            }
        }
        if (photo3.getTag() != null) {
        	String temp = (String) photo3.getTag();
            if (paths.length() == 0) {
                paths.append(temp);
            } else {
                paths.append(",");
                paths.append(temp);
            }
        }
        if (photo4.getTag() != null) {
        	String temp = (String) photo4.getTag();
            if (paths.length() == 0) {
                paths.append(temp);
            } else {
                paths.append(",");
                paths.append(temp);
            }
        }
        return paths.toString();
    }

    /**
     * A random UUID makes a clash with an existing file in photoDir unlikely, so new images do not
     * overwrite earlier ones.
     */
    final String newPhotoName() {
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(UUID.randomUUID().toString()));
        stringBuilder.append(".jpg");
        return stringBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileOutputStream outStream;
        File tempFile;
        Bitmap bitmap = null;
        ContentResolver resolver = getContentResolver();
        // Activity.RESULT_OK is -1, so cancelled or failed results change nothing.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 109:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        try {
                            InputStream inputStream = resolver.openInputStream(selectedImage);
                            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                            // The first decode only reads the image size and returns no pixels. It
                            // also consumes the stream, so the stream is opened a second time for
                            // the real decode.
                            bmpFactoryOptions.inJustDecodeBounds = true;
                            bitmap = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
                            inputStream.close();
                            float width = (float) bmpFactoryOptions.outWidth;
                            float height = (float) bmpFactoryOptions.outHeight;
                            if (height > width) {
                                width = height;
                            }
                            // Downsample so that the longer side ends up around 500 pixels.
                            bmpFactoryOptions.inSampleSize = (int) (width / ((float) 500));
                            // The cast truncates, so an image whose longer side is under 500 gives
                            // 0, which is clamped to 1 (no scaling). A 2000x1500 image gives 2000
                            // / 500 = 4.
                            if (bmpFactoryOptions.inSampleSize <= 0) {
                                bmpFactoryOptions.inSampleSize = 1;
                            }
                            bmpFactoryOptions.inJustDecodeBounds = false;
                            inputStream = resolver.openInputStream(selectedImage);
                            bitmap =
                            		BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
                            inputStream.close();
                            // The picked image is copied as JPEG at quality 95 into a new file in
                            // photoDir, so the slot refers to its own copy rather than to the
                            // source URI.
                            photoName = newPhotoName();
                            tempFile = new File(photoDir, photoName);
                            outStream = new FileOutputStream(tempFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
                            outStream.close();

                            attachPhoto(photoName, Uri.fromFile(tempFile));
                            // New names are tracked only while editing a stored record.
                            if (accountId > 0) {
                            	newPhotos.add(photoName);
                            }

                            if (bitmap != null) {
                                bitmap.recycle();
                            }

                        } catch (IOException e) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } catch (Throwable th) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            throw th;
                        }
                    } else {
                        // A missing result intent is only logged.
                        Log.e("", "CHOOSE_PICTURE: data = " + data);
                    }
                    break;
            case 119:
                // This case ignores data and reads the capture from photoDir under the current
                // photoName.
                tempFile = new File(photoDir, photoName);
                Uri uri = Uri.fromFile(tempFile);
                try {
                    InputStream inputStream = resolver.openInputStream(uri);
                    BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                    bmpFactoryOptions.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
                    inputStream.close();
                    float width = (float) bmpFactoryOptions.outWidth;
                    float height = (float) bmpFactoryOptions.outHeight;
                    if (height > width) {
                        width = height;
                    }
                    // Same bounds-then-decode scheme with a 420-pixel target: a 3000x4000 capture
                    // gives 4000 / 420 = 9.52, truncated to 9. The downsampled image then
                    // overwrites the capture under the same name.
                    bmpFactoryOptions.inSampleSize = (int) (width / ((float) 420));
                    if (bmpFactoryOptions.inSampleSize <= 0) {
                        bmpFactoryOptions.inSampleSize = 1;
                    }
                    bmpFactoryOptions.inJustDecodeBounds = false;
                    inputStream = resolver.openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
                    inputStream.close();
                    tempFile = new File(photoDir, photoName);
                    outStream = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
                    outStream.close();
                } catch (IOException e2) {
                    // A capture that cannot be read is not attached.
                    Log.e("", "TAKE_PICTURE: " + e2);
                    break;
                } finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                // Reached only when the rewrite succeeded. attachPhoto reads the new file from
                // disk, so recycling the bitmap above does not affect it.
                attachPhoto(photoName, Uri.fromFile(new File(photoDir, photoName)));
                if (accountId > 0) {
                	newPhotos.add(photoName);
                }
                break;
            case 9999:
                // The viewer returns the names to keep in bigPicArray and the removed ones in
                // deletePicArray. The local list shadows the field, so the field is reached
                // through this.
                String[] mStrArr = data.getStringArrayExtra("bigPicArray");
                ArrayList<String> deletedPhotos = data.getStringArrayListExtra("deletePicArray");
                this.deletedPhotos.addAll(deletedPhotos);
                // All slots are emptied first and refilled from the returned list, so they follow
                // the viewer's order.
                clearPhotos();
                for (int i = 0; i < mStrArr.length; i++) {
                	attachPhoto(mStrArr[i], Uri.fromFile(new File(photoDir, mStrArr[i])));
                }
                break;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		// Views are bound before any intent data is applied to them.
		bindViews();
		Handler mHandler = new Handler();
		Intent intent = getIntent();
		// CURRENT_DATE defaults to 0 when absent; when editing, it is replaced by the record's
		// stored time.
		date = intent.getLongExtra("CURRENT_DATE", 0);
		accountId = intent.getIntExtra("acc_id", 0);
		// The lookup also runs for a new record (acc_id 0), and its getTypeId() drives the
		// category query below.
		RecordInfo info = accountDao.getAccount(accountId);
		if (accountId > 0) {
			date = info.getTime();
			// Amounts are shown with two decimals, so 12.5 becomes "12.50".
			amountText.setText(String.format(Locale.CHINA, "%.2f", new Object[] { info.getAmount() }));
			noteEdit.setText(info.getNote());
			type = info.getTypeId();
			// The record's pics hold the comma-separated photo names.
			loadPhotos(info.getPics());

			if (type == 1) {
				// Detail values fill the type 1 section: mileage into dateText, price into
				// ratioText1 and quantity into ratioText2, which recalculate relates through the
				// amount.
				Detail detail = info.getDetail();
				dateText.setText(String.valueOf(detail.getMileage()));
				ratioText1.setText(String.valueOf(detail.getPrice()));
				ratioText2.setText(String.valueOf(detail.getQuantity()));
				toggleOne.setChecked(detail.isLowOil());
				toggleTwo.setChecked(detail.isFull());
			}
		}

		categories = accountDao.getAccountTypes(info.getTypeId());
		// Category buttons are laid out four to a row.
		LinearLayout categoryRow =  new LinearLayout(this);
		for(int i = 0; i < categories.size(); i++) {
			 Option account = (Option) categories.get(i);
			 Button categoryButton =  new Button(this);
			 categoryButtons.add(categoryButton);
			 LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 buttonLayout.weight = 1.0f;
			 categoryButton.setLayoutParams(buttonLayout);
			 int action = account.getTypeId();
			 categoryButton.setBackgroundResource(CategoryResources.getUnselectedIcon(action));
			 // The button whose type id matches the record's type starts selected; for type 1 the
			 // detail section is also shown.
			 if (action == type) {
				 categoryButton.setSelected(true);
				 if (action == 1) {
					 typeLayout.setVisibility(View.VISIBLE);
				 }
			 }
			 // All category listeners share mHandler, the same Handler that later posts
			 // AutoClickRunnable.
			 categoryButton.setOnClickListener(new ModeClickListener(this, action, mHandler));
			 categoryRow.addView(categoryButton);
			 // A row is closed after every fourth button: with 10 categories, rows are added after
			 // indexes 3 and 7, and a fresh row is started each time.
			 int btnNo = (i + 1) % 4;
			 if (btnNo == 0) {
				 categoryContainer.addView(categoryRow);
				 categoryRow =  new LinearLayout(this);
			 }
		}
		// The last row is added even when it holds fewer than four buttons.
		if (categories.size() % 4 != 0) {
			categoryContainer.addView(categoryRow);
		}
        noteEdit.setOnTouchListener(new AmountTouchListener(this));
        // One listener instance is shared by the amount, date and both ratio fields.
        KeypadToggleClickListener keypadClickListener = new KeypadToggleClickListener(this);
        amountText.setOnClickListener(keypadClickListener);
        dateText.setOnClickListener(keypadClickListener);
        ratioText1.setOnClickListener(keypadClickListener);
        ratioText2.setOnClickListener(keypadClickListener);
        cancelButton = (Button) findViewById( R.id.leftButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton = (Button) findViewById( R.id.rightButton);
        // The save listener is given the record object loaded above.
        saveButton.setOnClickListener(new SaveRecordClickListener(this, info));
        // setBackground exists from API 16 onward; older devices get the same rounded drawable
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.setBackgroundDrawable( DrawableFactory.createRoundedDrawable(getResources(), R.drawable.bgr_pop_bg, 0.0f, 0.0f, 12.0f, 12.0f));
        } else {
            rootLayout.setBackground( DrawableFactory.createRoundedDrawable(getResources(), R.drawable.bgr_pop_bg, 0.0f, 0.0f, 12.0f, 12.0f));
        }
        if (this.accountId == 0) {
        	// Only a new record schedules AutoClickRunnable, 300 ms after creation.
        	mHandler.postDelayed(new AutoClickRunnable(this), 300);
        }

        // Each keypad key gets its own listener class; the decimal, operator, equals and clear
        // keys are wired the same way.
        appendZeroButton.setOnClickListener(new AppendZeroClickListener(this));
        appendOneButton.setOnClickListener(new AppendOneClickListener(this));
        appendTwoButton.setOnClickListener(new AppendTwoClickListener(this));
        digit3Button.setOnClickListener(new Digit3ClickListener(this));
        digit4Button.setOnClickListener(new Digit4ClickListener(this));
        digit5Button.setOnClickListener(new Digit5ClickListener(this));
        digit6Button.setOnClickListener(new Digit6ClickListener(this));
        digit7Button.setOnClickListener(new Digit7ClickListener(this));
        digit8Button.setOnClickListener(new Digit8ClickListener(this));
        digit9Button.setOnClickListener(new Digit9ClickListener(this));
        decimalButton.setOnClickListener(new DecimalPointClickListener(this));
        addOperatorButton.setOnClickListener(new AddOperatorClickListener(this));
        subtractButton.setOnClickListener(new SubtractOperatorClickListener(this));
        actionButton.setOnClickListener(new EqualsClickListener(this));
        clearButton.setOnClickListener(new ClearAmountClickListener(this));
        // Each photo slot has its own listener, tied to slot index 0 to 3.
        photo1.setOnClickListener(new PhotoSlot0ClickListener(this));
        photo2.setOnClickListener(new PhotoSlot1ClickListener(this));
        photo3.setOnClickListener(new PhotoSlot2ClickListener(this));
        photo4.setOnClickListener(new PhotoSlot3ClickListener(this));
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu exists only for a stored record; returning false shows none for a new
        // one.
        if (this.accountId > 0) {
        	getMenuInflater().inflate(R.menu.main, menu);
        	return true;
        }
        return false;
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Any menu item opens the delete confirmation, and MenuDeleteConfirmListener handles the
        // button labelled 确定.
        new AlertDialog.Builder(this).setTitle("确定删除?").setNegativeButton("确定", new MenuDeleteConfirmListener(this)).setPositiveButton("取消", null).show();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
