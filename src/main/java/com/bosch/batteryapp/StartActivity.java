package com.bosch.batteryapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.bosch.batteryapp.Dialog.ProgressDialogFragment;
import com.bosch.batteryapp.constants.Constants;
import com.bosch.batteryapp.db.DBCopyHandler;
import com.bosch.batteryapp.db.DBCopyThread;
import com.bosch.batteryapp.db.DBProperties;
import com.bosch.batteryapp.helper.BatterySharedPreference;

import java.io.File;

/**
 * This is the launching activity of the app. It has some buttons to navigate to the MainActivity or VideoActivity
 *
 */
public class StartActivity extends SherlockFragmentActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		
		Button buttonStart = (Button)findViewById(R.id.buttonStart);
		setBackgroundToButton(buttonStart);
		
		Button buttonVideo = (Button)findViewById(R.id.buttonStartVideo);
		setBackgroundToButton(buttonVideo);
		
		// On first creation check, if an external storage is available
		// and unzip database from assets to External Storage if necessary
		if(!isSdPresent()) {
			showSdCardMissingAlert();
		} else {
			Resources res = getResources();
			DBProperties dbProperties = new DBProperties(res, getPathOfDb());
			// The database is copied only when DBProperties reports it out of date, so normal
			// starts skip the copy.
			if(!dbProperties.isDbUpToDate()) {
				zipDB(dbProperties);
			}	
		}
	}
	
	private File getPathOfDb() {
		// App-specific directory on external storage; the platform returns null for it when that
		// storage is unavailable.
		return getExternalFilesDir(null);
	}
	
	private void zipDB(DBProperties dbProperties) {
		ProgressDialogFragment progress = ProgressDialogFragment.newInstance();
		DBCopyHandler handler = new DBCopyHandler(null, this.getSupportFragmentManager(), progress);
		DBCopyThread thread = new DBCopyThread(handler, dbProperties);
		// The copy runs off the UI thread; the handler is given the fragment manager and the
		// progress dialog.
		thread.start();
	}
	
	public static boolean isSdPresent() {

	    // Only MEDIA_MOUNTED counts as present, so read-only storage is treated as missing.
	    return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	private void showSdCardMissingAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.insertSdCard)
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int which) {
			               StartActivity.this.finish();
			           }
			       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * StartActivity's callback method, called for any onClick event.
	 * The wanted next Activity will be determined by the button ID
	 * @param view The widget, which calls the callback method
	 */
	public void goToMain(View view) {
		goTo(view);
	}
	
	public void goToVideo(View view) {
		goTo(view);
		
	}
	
	
	/**
	 * Instantiates a new activity and starts it with the matching button ID.
	 * @param view  The widget, which calls the callback method
	 */
	private void goTo(View view) {
		int id = view.getId();
		Intent intent = null;
		
		switch (id) {
			
			case R.id.buttonStart:
				intent = new Intent(this, MainActivity.class);
				break;
				
			case R.id.buttonStartVideo:
				intent = new Intent(this, VideoActivity.class);
				break;

			default:
				break;
		}
		// The receiving activity reads this ID to decide which screen to show first.
		intent.putExtra(Constants.START_BUTTON, id);
		putDBStoragePathToIntent(intent);
		startActivity(intent);
		
	}

	private void putDBStoragePathToIntent(Intent intent) {
		String dbStoragePath = getPathOfDb().getAbsolutePath();
		intent.putExtra(Constants.PATH_OF_DB, dbStoragePath);
		
	}
	
	private void setBackgroundToButton(Button button) {
		// Tints the button's background with the given color
		Drawable d = button.getBackground();
		d.setColorFilter(this.getResources().getColor(R.color.bosch_blue_100), PorterDuff.Mode.MULTIPLY);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		BatterySharedPreference sharedPref = new BatterySharedPreference (
				this);
		
		// Clears the up-button flag, so activities started from here do not finish themselves in
		// onStart.
		sharedPref.setFlagForUpButton(false);
	}

	
}
