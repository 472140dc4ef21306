package com.bosch.batteryapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bosch.batteryapp.constants.BundleConstants;
import com.bosch.batteryapp.constants.Constants;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.helper.BatterySharedPreference;

/**
 * The Class MainActivity is the main Activity of the app. It contains the
 * ActionBar and all the Fragments to present the Battery-Kit. You could find
 * here the handling of the main routines of the app.
 */
public class MainActivity extends SherlockFragmentActivity {
	/** The fragment for Watchlist */
	private Fragment mWatchListFragment;
	/** The fragment for Battery-Info */
	private Fragment mBatteryInfoFragment;
	/** The fragment for About */
	private Fragment mAboutFragment;
	/** The fragment for Brands */
	private Fragment mBrandFragment;
	/** Name of the App´s Package */
	public static String PACKAGE_NAME;

	private String pathOfDb;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockFragmentActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate here; any reordering of these first steps has
		// to keep the view in place before the fragments below are added.
		setContentView(R.layout.main_activity);
		Intent intent = this.getIntent();
		// pathOfDb stays null when the launching intent has no "DB path" extra; getPathToDb() and
		// goToVideoActivity() then pass that null on.
		checkPathOfDb(intent);
		super.onCreate(savedInstanceState);


		// A static field shared by the whole process; it is set again on every creation.
		PACKAGE_NAME = getApplicationContext().getPackageName();

		getSupportActionBar().setHomeButtonEnabled(false);
		
		// After recreation the fragment manager restores its own back stack, so the first fragment
		// is only added when that stack is still empty; otherwise a second copy would be stacked.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

			if (intent != null) {
				// Missing extras default to 0, which counts as "not set" because the resource IDs
				// compared against them are positive.
				int clickedMenuIdInVideoActivity = intent.getIntExtra(BundleConstants.MENU_ID, 0);
				int clickedButtonInStart = intent.getIntExtra(Constants.START_BUTTON, 0);
				
				// Opened from the StartActivity with a button: show the
				// matching fragment
				if (clickedButtonInStart > 0) {
					handleClickedItem(clickedButtonInStart);
				// Opened from the VideoActivity with a menu item: show the
				// matching fragment
				} else if (clickedMenuIdInVideoActivity > 0){
					handleClickedItem(clickedMenuIdInVideoActivity);
				

				} else {
					mBrandFragment = new BrandFragment();
					KitListFragment.replaceFragment(mBrandFragment, FMConstants.FRAG_BRAND, getSupportFragmentManager());
				}

			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		BatterySharedPreference sharedPref = new BatterySharedPreference(
				this);
		// Set by goToStartActivity() here or in VideoActivity. Each activity above StartActivity
		// finishes itself in onStart until StartActivity clears the flag in its own onStart.
		boolean backToStart = sharedPref.getFlagForUpButton();
		if (backToStart) {
			finish();
		}

	}



	/**
	 * Reads the path of the database from the given intent.
	 * 
	 * @param intent
	 */
	private void checkPathOfDb(Intent intent) {
		// getStringExtra returns null when the extra is absent.
		pathOfDb = intent.getStringExtra(Constants.PATH_OF_DB);
	}

	public String getPathToDb() {
		return pathOfDb;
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

		int id = item.getItemId();

		// Unknown IDs return false, so the framework goes on with its default handling.
		return handleClickedItem(id);

	}

	/**
	 * Shows the Fragment or starts the Activity that belongs to the given ID.
	 * 
	 * @param id
	 *            The ID of the clicked menu item or button.
	 * @return true, if the ID could be handled
	 */
	private boolean handleClickedItem(int id) {
		boolean retVal = true;
		switch (id) {

		case android.R.id.home:
			goToStartActivity();
			break;
			
		case R.id.buttonStart:
			// The start button of StartActivity is handled as the search item, which opens the
			// brand list.
			this.handleClickedItem(R.id.item_search);
			break;

		case R.id.item_watchlist:
			// Fragments are created lazily and the same instance is reused on later clicks.
			if (mWatchListFragment == null)
				mWatchListFragment = new WatchlistFragment();
			KitListFragment.replaceFragment(mWatchListFragment, FMConstants.FRAG_WATCHLIST, getSupportFragmentManager());
			break;

		case R.id.item_info:
			if (mAboutFragment == null)
				mAboutFragment = new AboutFragment();
			KitListFragment.replaceFragment(mAboutFragment, FMConstants.FRAG_ABOUT, getSupportFragmentManager());
			break;

		case R.id.item_batteryinfo:
			if (mBatteryInfoFragment == null)
				mBatteryInfoFragment = new BatteryInfoFragment();
			KitListFragment.replaceFragment(mBatteryInfoFragment, FMConstants.FRAG_BATTERY_INFO, getSupportFragmentManager());
			break;

		case R.id.item_search:
			if (mBrandFragment == null)
				mBrandFragment = new BrandFragment();
			
			int counOfFragments = getSupportFragmentManager().getBackStackEntryCount();
			String lastFragmentInStack = getLastFragmentInBackStatck();
			
			
			if (counOfFragments == 0
					|| (counOfFragments > 0 && !FMConstants.FRAG_BRAND.equals(lastFragmentInStack))) {
				KitListFragment.replaceFragment(mBrandFragment, FMConstants.FRAG_BRAND, getSupportFragmentManager());
			}
			break;

		case R.id.item_video:
			goToVideoActivity();
			break;
			
		default:
			System.out.println("MenuItem couldn't be matched in MainActivity");
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Starts the VideoActivity.
	 */
	private void goToVideoActivity() {
		Intent i = new Intent(this, VideoActivity.class);
		i.putExtra(Constants.PATH_OF_DB, getPathToDb());
		startActivity(i);

	}
	
	private void goToStartActivity() {
		BatterySharedPreference sharedPref = new BatterySharedPreference(
				this);
		
		// The flag must be written before finishing: the activities still on the stack read it in
		// onStart and finish on the way back to StartActivity.
		sharedPref.setFlagForUpButton(true);
		
		finish();
	}



	@Override
	public void onBackPressed() {
		int counOfFragments = getSupportFragmentManager().getBackStackEntryCount();
		String lastFragmentInStack = getLastFragmentInBackStatck();
		
		if ((FMConstants.FRAG_BRAND.equals(lastFragmentInStack) && counOfFragments == 1)
				|| (FMConstants.FRAG_WATCHLIST.equals(lastFragmentInStack) && counOfFragments == 1)
				|| (FMConstants.FRAG_ABOUT.equals(lastFragmentInStack) && counOfFragments == 1)
				|| (FMConstants.FRAG_BATTERY_INFO.equals(lastFragmentInStack) && counOfFragments == 1)
				|| (FMConstants.FRAG_VIDEO.equals(lastFragmentInStack) && counOfFragments == 1)
				) {
			
			// If only the first fragment of a section is left, then exit
			finish();
			
		} else {
			// Otherwise return to the previous fragment of the section.
			getSupportFragmentManager().popBackStack();
		}
		
	}
	
	
	/**
	 * Returns the name of the top back stack entry, or null when the stack is empty.
	 */
	private String getLastFragmentInBackStatck() {
		String retVal = null;
		FragmentManager fm = getSupportFragmentManager();
		int counOfFragments = fm.getBackStackEntryCount();
		if (counOfFragments > 0) {
			
			FragmentManager.BackStackEntry fragmentEntry = fm.getBackStackEntryAt(fm
					.getBackStackEntryCount() - 1);
			retVal = fragmentEntry.getName();
		}
		return retVal;
	}
	
}
