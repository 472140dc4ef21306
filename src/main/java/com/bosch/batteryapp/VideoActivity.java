/*
 * Builds one row per video returned by DB.getVideoData in a LinearLayout. Each row is tagged with
 * its list index. A click checks for an active network and then opens the trimmed URL with an
 * ACTION_VIEW intent, or else shows an InfoDialog. Menu items other than home and video start
 * MainActivity with the item ID and the database path. Home sets the shared up-button flag and
 * finishes. onStart finishes this activity while that flag is set, and StartActivity clears it
 * again in its own onStart.
 */
package com.bosch.batteryapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bosch.batteryapp.Dialog.InfoDialog;
import com.bosch.batteryapp.constants.BundleConstants;
import com.bosch.batteryapp.constants.Constants;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.helper.BatterySharedPreference;
import com.bosch.batteryapp.helper.ImageHelper;
import com.bosch.batteryapp.model.VideoItem;

import java.util.ArrayList;

/**
 * The Class VideoActivity contains a list of all supplied IBS-Procedure videos
 * with a thumbnail and the duration of the video. Clicking on an item starts a
 * browser with the link to the video. Therefore the device needs to be
 * connected online.
 */
public class VideoActivity extends SherlockFragmentActivity implements
		View.OnClickListener {
	/**
	 * Filled once in onCreate; the index stored in each row's tag points into this list.
	 */
	private ArrayList<VideoItem> mVideos;

	/**
	 * Holds the views of one inflated row while setDataToView fills them.
	 */
	class ViewHolder {
		View view;
		ImageView image;
		TextView title;
		TextView duration;
		int positionOfVideo;
	}

	/**
	 * Assigned at the end of onCreate; ConnectionDetector uses it to reach the connectivity
	 * service, so it is set before any row click.
	 */
	private VideoActivity mContext;

	private String pathOfDb;

	/*
	 * @see com.actionbarsherlock.app.SherlockFragmentActivity#onCreate(android
	 * .os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);

		// Null if the launching intent has no path extra; the value is passed on unchanged to
		// MainActivity.
		checkPathOfDb(getIntent());

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		addVideoItemsToView();
		getSupportActionBar().setTitle(R.string.videoInstruction);

		mContext = this;

	}

	@Override
	public void onStart() {
		super.onStart();
		BatterySharedPreference sharedPref = new BatterySharedPreference(
				this);
		// When up was pressed in another activity of the task, this one finishes as soon as it
		// starts, so the stack unwinds to StartActivity.
		boolean backToStart = sharedPref.getFlagForUpButton();
		if (backToStart) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retVal = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			// Sets the flag so each MainActivity or VideoActivity below in the task finishes in
			// onStart.
			goToStartActivity();
			finish();
			break;

		case R.id.item_watchlist:
			goToMainActivity(item.getItemId());
			break;

		case R.id.item_info:
			goToMainActivity(item.getItemId());
			break;

		case R.id.item_batteryinfo:
			goToMainActivity(item.getItemId());
			break;

		case R.id.item_search:
			goToMainActivity(item.getItemId());
			break;

		// This screen is already showing the videos, so the item does nothing but still reports
		// that it was handled.
		case R.id.item_video:
			break;

		// Returning false leaves unmatched items to the default handling.
		default:
			System.out.println("MenuItem couldn't be matched in MainActivity");
			retVal = false;
		}

		return retVal;
	}
	
	private void goToMainActivity(int id) {
		goTo(id);
	}

	private void goToStartActivity() {
		BatterySharedPreference sharedPref = new BatterySharedPreference(
				this);
		
		sharedPref.setFlagForUpButton(true);
		
		finish();
	}

	/**
	 * MainActivity reads MENU_ID in onCreate and opens the matching fragment when the value is
	 * above 0. The database path is forwarded so MainActivity can hand it back when it opens
	 * VideoActivity.
	 */
	private void goTo(int id) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra(BundleConstants.MENU_ID, id);
		i.putExtra(Constants.PATH_OF_DB, getPathToDb());
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// Ends this activity without any fragment back-stack handling.
		finish();
	}

	private void addVideoItemsToView() {
		DB db = new DB(this);
		mVideos = db.getVideoData();
		int countVideoItems = mVideos.size();

		// An empty video list adds no rows.
		if (countVideoItems > 0) {
			LinearLayout parentView = (LinearLayout) findViewById(R.id.video_activity_main_content);

			for (int i = 0; i < countVideoItems; i++) {
				ViewHolder holder = new ViewHolder();
				// Inflated without a parent, then added to parentView once its data is set.
				holder.view = getLayoutInflater().inflate(
						R.layout.video_activity_item, null);
				holder.image = (ImageView) holder.view
						.findViewById(R.id.video_act_item_image);
				holder.title = (TextView) holder.view
						.findViewById(R.id.video_act_item_header);
				holder.duration = (TextView) holder.view
						.findViewById(R.id.video_act_item_duration);

				setDataToView(holder, i);

				parentView.addView(holder.view);
			}
		}

	}

	private void setDataToView(ViewHolder holder, int pos) {
		// The row index is stored as an Integer tag and cast back in onClick to find the video.
		holder.view.setTag(pos);

		VideoItem videoItem = mVideos.get(pos);

		ImageHelper.setAssetImageToView(this, holder.image,
				videoItem.getImagePath(this));

		holder.title.setText(videoItem.getTitle());
		holder.duration.setText(videoItem.getDuration());
		holder.view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		ConnectionDetector connection = new ConnectionDetector();
		boolean isConnected = connection.hasDeviceInternet();

		if (isConnected) {

			int pos = (Integer) v.getTag();
			VideoItem videoItem = mVideos.get(pos);
			String url = videoItem.getVideoURL();
			// The URL is trimmed before parsing, because leading or trailing whitespace would
			// otherwise become part of the Uri.
			url = url.trim();
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);

		} else {

			// Shown when hasDeviceInternet returns false.
			InfoDialog dialog = InfoDialog.newInstance(this);
			dialog.show(getSupportFragmentManager(), FMConstants.FRAG_DIALOG);

		}
	}

	/**
	 * This class is responsible for checking whether the device is connected to
	 * the Internet.
	 */
	public class ConnectionDetector {

		/**
		 * Checks whether the device is connected to the Internet or not.
		 *
		 * @return true, if it is connected to the Internet.
		 */
		public boolean hasDeviceInternet() {
			boolean res = false;
			ConnectivityManager connManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no default network, and then the
			// result stays false.
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				res = networkInfo.isConnected();
			}
			return res;
		}
	}
	
	private void checkPathOfDb(Intent intent) {
		pathOfDb = intent.getStringExtra(Constants.PATH_OF_DB);
	}

	public String getPathToDb() {
		return pathOfDb;
	}

}
