/*
 * Checks the AddActivity form and saves it as a record, then finishes with RESULT_OK. Each failed
 * check shows a centred toast and returns without saving. Type 1 records also carry a Detail built
 * from three numeric fields and two toggles, and saving one schedules a FuelCalculator run. With
 * accountId > 0, the record given to the constructor is updated and the pictures queued in
 * deletedPhotos are removed from photoDir; otherwise a new record is inserted.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.fuel.FuelCalculator;

import java.io.File;
import java.util.Date;

class SaveRecordClickListener implements View.OnClickListener {
	final AddActivity activity;
	private final RecordInfo record;
	
	SaveRecordClickListener(AddActivity activity, RecordInfo record) {
		this.activity = activity;
		this.record = record;
	}
	
	@Override
	public void onClick(View v) {
		// The amount is parsed before any check, so every branch below compares this value.
		Double amount = Double.valueOf(activity.amountText.getText().toString());
		
		// Type 0 is rejected first and negative amounts next; a zero amount still passes here.
		if(activity.type == 0){
			Toast failToast = Toast.makeText(activity,"请选择类型", Toast.LENGTH_SHORT);
			failToast.setGravity(Gravity.CENTER, 0, 0);
			failToast.show();
			return;
		}
		else if(amount < 0){
			Toast failToast = Toast.makeText(activity,"请输入正确的金额", Toast.LENGTH_SHORT);
			failToast.setGravity(Gravity.CENTER, 0, 0);
			failToast.show();
			return;
		}
		else if(activity.type == 1){
				// dateText holds the mileage, as the Detail setters below show, and the two ratio
				// fields hold price and quantity.
				Double daysNumber = Double.valueOf(activity.dateText.getText().toString()), 
				unitPrice = Double.valueOf(activity.ratioText1.getText().toString()), 
				consumption = Double.valueOf(activity.ratioText2.getText().toString());
				// The fields are checked only if at least one is positive; e.g. all three at 0
				// skip every check, and even a 0 amount is saved.
				if(daysNumber > 0 || unitPrice > 0 || consumption > 0)
				{
					if(amount <= 0){
						Toast failToast = Toast.makeText(activity,"请输入正确的金额", Toast.LENGTH_SHORT);
						failToast.setGravity(Gravity.CENTER, 0, 0);
						failToast.show();
						return;
					}
					else if(unitPrice <= 0)
					{
						Toast failToast = Toast.makeText(activity,"请输入正确的单价", Toast.LENGTH_SHORT);
						failToast.setGravity(Gravity.CENTER, 0, 0);
						failToast.show();
						return;
					}
					else if(consumption <= 0){
						Toast failToast = Toast.makeText(activity,"请输入正确的加油量", Toast.LENGTH_SHORT);
						failToast.setGravity(Gravity.CENTER, 0, 0);
						failToast.show();
						return;
					}
					
					// Neighbouring mileages come from accountDao; a null bound means there is no
					// record on that side. The previous lookup also receives accountId.
					Double prevDays = activity.accountDao.getLastMileage(activity.date, activity.accountId);
					Double nextDays = activity.accountDao.getNextMileage(activity.date);
					
					// Mileage must lie strictly between both bounds; e.g. with prev 1000 and next
					// 1500, both 1000 and 1500 are rejected and 1200 passes.
					if(prevDays != null && nextDays != null){
						if(daysNumber <= prevDays || daysNumber >= nextDays){
							Toast failToast = Toast.makeText(activity, String.format("里程数必须在%.0f和%.0f之间", prevDays,nextDays), Toast.LENGTH_SHORT);
							failToast.setGravity(Gravity.CENTER, 0, 0);
							failToast.show();
							return;
						}
					}
					else if(prevDays != null){
						if(daysNumber <= prevDays){
							Toast failToast = Toast.makeText(activity,String.format("里程数必须大于%.0f", prevDays), Toast.LENGTH_SHORT);
							failToast.setGravity(Gravity.CENTER, 0, 0);
							failToast.show();
							return;
						}
					}
					else if(nextDays != null){
						if(daysNumber >= nextDays){
							Toast failToast = Toast.makeText(activity,String.format("里程数必须小于于%.0f", nextDays), Toast.LENGTH_SHORT);
							failToast.setGravity(Gravity.CENTER, 0, 0);
							failToast.show();
							return;
						}
					}
				}
		}
		
		// One timestamp fills both created and updated, so a new record starts with equal values.
		Date currentDate = new Date();
		// accountId > 0 edits the record passed in. Otherwise a new one is built with its time
		// set to the chosen date.
		if (activity.accountId > 0) {
			record.setAmount(amount);
			record.setTypeId(activity.type);
			// An edit refreshes only updated; the record's time and created fields are kept, and
			// activity.date is not applied.
			record.setUpdated(currentDate.getTime());
			record.setPics(activity.joinPhotoNames());
			record.setNote(activity.noteEdit.getText().toString());
			
			if (activity.type == 1) {
				Detail detail = record.getDetail();
				// A record without a Detail gets a new one attached before the fields are filled.
				if (detail == null) {
					detail = new Detail();
					record.setDetail(detail);
				}
				
				detail.setMileage(Double.valueOf(activity.dateText.getText().toString()));
				detail.setPrice(Double.valueOf(activity.ratioText1.getText().toString()));
				detail.setQuantity(Double.valueOf(activity.ratioText2.getText().toString()));
				detail.setLowOil(activity.toggleOne.isChecked());
				detail.setFull(activity.toggleTwo.isChecked());
			}
			
			activity.accountDao.updateAccount(record);
			
			// Schedule a calculation
			if (activity.type == 1) {
				FuelCalculator.getInstance(activity.getApplicationContext()).
						scheduleCalculation();
			}
			
			// Delete all removed pictures
			File file;
			// Queued picture deletions reach the disk only when an edit is saved.
			for (int i = 0; i < activity.deletedPhotos.size(); i++) {
				file = new File(activity.photoDir, (String) activity.deletedPhotos.get(i));
				if (file.exists()) file.delete();
			}
		} else {
			RecordInfo newRecord = new RecordInfo();
			newRecord.setAmount(amount);
			newRecord.setTypeId(activity.type);
			newRecord.setPics(activity.joinPhotoNames());
			newRecord.setNote(activity.noteEdit.getText().toString());
			// A new record takes its time from the chosen activity.date, not from the current
			// clock.
			newRecord.setTime(activity.date);
			newRecord.setCreated(currentDate.getTime());
			newRecord.setUpdated(currentDate.getTime());
			
			if (activity.type == 1) {
				Detail detail = new Detail();
				detail.setMileage(Double.valueOf(activity.dateText.getText().toString()));
				detail.setPrice(Double.valueOf(activity.ratioText1.getText().toString()));
				detail.setQuantity(Double.valueOf(activity.ratioText2.getText().toString()));
				detail.setLowOil(activity.toggleOne.isChecked());
				detail.setFull(activity.toggleTwo.isChecked());
				newRecord.setDetail(detail);
			}
			
			activity.accountDao.insertAccount(newRecord);
			
			// Schedule a calculation
			if (activity.type == 1) {
				FuelCalculator.getInstance(activity.getApplicationContext())
						.scheduleCalculation();
			}
		}
		// The result is set before finish so the launching activity receives it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
