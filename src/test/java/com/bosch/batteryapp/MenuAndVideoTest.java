/*
 * Robolectric tests for the options menus, the video list in VideoActivity and in VideoFragment,
 * up and back navigation, and a back stack restored from a parcelled state. setOnline swaps the
 * active network that the shadow ConnectivityManager reports. editVideoUrls rewrites two video
 * URLs in the installed database before a video screen reads it. checkVideoRows checks both video
 * rows. It then taps the first row while online and expects a browser intent. It taps the second
 * row while offline and expects the no-connection dialog.
 */
package com.bosch.batteryapp;

import static com.bosch.batteryapp.AppTestHelper.top;
import static com.bosch.batteryapp.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.batteryapp.helper.BatterySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuAndVideoTest {

	private static String title(FragmentActivity activity) {
		return ((com.actionbarsherlock.app.SherlockFragmentActivity) activity).getSupportActionBar().getTitle()
				.toString();
	}

	private static void setOnline(Context context, boolean online) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline; online means a connected Wi-Fi network.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** Pads the first video's URL with spaces and puts another parameter before the second's id. */
	private static void editVideoUrls(StartActivity start) {
		// Opens read-write the database that StartActivity copied into the external files folder;
		// this must happen before the video screen is built.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				new File(start.getExternalFilesDir(null), "batteries.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		String update = "update video_metadata set URL = ? where POS = ? and LANGUAGE = ?";
		// The first URL is padded with spaces; the click in checkVideoRows expects it opened
		// trimmed.
		db.execSQL(update, new Object[] { " https://videos.example.com/watch?v=vid001 ", 1, "en" });
		db.execSQL(update, new Object[] { "https://videos.example.com/watch?list=howto&v=vid002", 2, "en" });
		db.close();
	}

	/** Checks the video rows, then taps the first one online and the second offline. */
	private static void checkVideoRows(FragmentActivity activity, View content) {
		LinearLayout rows = content.findViewById(R.id.video_activity_main_content);
		assertEquals(2, rows.getChildCount());
		assertEquals("Changing a battery", text(rows.getChildAt(0), R.id.video_act_item_header));
		assertEquals("3:12", text(rows.getChildAt(0), R.id.video_act_item_duration));
		assertEquals("Testing a battery", text(rows.getChildAt(1), R.id.video_act_item_header));
		assertEquals("2:05", text(rows.getChildAt(1), R.id.video_act_item_duration));
		assertNotNull(((ImageView) rows.getChildAt(1).findViewById(R.id.video_act_item_image)).getDrawable());

		setOnline(activity, true);
		// While online, a tap starts an ACTION_VIEW intent whose data is the trimmed URL.
		rows.getChildAt(0).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://videos.example.com/watch?v=vid001", browser.getDataString());

		setOnline(activity, false);
		rows.getChildAt(1).performClick();
		// Idling the main looper lets the dialog fragment transaction commit before it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		// While offline, no activity starts; the tap shows a dialog tagged "Dialog" with the
		// no_connection text instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
		assertTrue(dialog.getDialog().isShowing());
		assertEquals(activity.getString(R.string.no_connection),
				((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		shadowOf(main).clickMenuItem(R.id.item_search);
		top(main, "Brand Fragment");
		// Search while the brand screen is on top adds no back stack entry.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

		shadowOf(main).clickMenuItem(R.id.item_batteryinfo);
		BatteryInfoFragment info = (BatteryInfoFragment) top(main, "Battery Info Fragment");
		ImageView picture = info.getView().findViewById(R.id.batteryInfoImage);
		// The info picture is checked through its background, not its image drawable.
		assertEquals(R.drawable.info, shadowOf(picture.getBackground()).getCreatedFromResId());
		assertEquals("Battery Finder", title(main));

		shadowOf(main).clickMenuItem(R.id.item_info);
		top(main, "About Fragment");
		assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.tvVersionNumber)).getText().toString());
		assertEquals("About", title(main));

		shadowOf(main).clickMenuItem(R.id.item_search);
		top(main, "Brand Fragment");
		// Search after the info and about screens adds a new brand entry: brand, info, about,
		// brand makes 4.
		assertEquals(4, main.getSupportFragmentManager().getBackStackEntryCount());

		shadowOf(main).clickMenuItem(R.id.item_video);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		// VideoActivity receives the same database path that MainActivity uses.
		assertEquals(main.getPathToDb(), video.getStringExtra("DB path"));
	}

	@Test
	public void videoActivityListsVideosAndOpensThemOnline() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		editVideoUrls(start);
		Intent intent = AppTestHelper.click(start, R.id.buttonStartVideo);
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		VideoActivity video = controller.get();
		assertEquals("How-to videos", title(video));
		checkVideoRows(video, video.getWindow().getDecorView());

		// the no-connection dialog comes back with the recreated activity
		VideoActivity again = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("Dialog");
		assertTrue(dialog.getDialog().isShowing());
		// The restored dialog is attached to the new activity, not the destroyed one.
		assertEquals(again, ((ContextWrapper) dialog.getDialog().getContext()).getBaseContext());
	}

	@Test
	public void videoActivityMenuOpensMainOnChosenScreen() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
				AppTestHelper.click(start, R.id.buttonStartVideo)).setup().get();
		shadowOf(video).clickMenuItem(R.id.item_watchlist);
		Intent intent = shadowOf(video).getNextStartedActivity();
		// The menu id travels as the "Menu ID" extra, and MainActivity opens the screen it names.
		assertEquals(R.id.item_watchlist, intent.getIntExtra("Menu ID", 0));
		assertEquals(video.getPathToDb(), intent.getStringExtra("DB path"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		top(main, "Watchlist Fragment");
		assertEquals("Watchlist", title(main));
	}

	@Test
	public void videoFragmentInMainListsVideosAndOpensThemOnline() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		editVideoUrls(start);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				AppTestHelper.click(start, R.id.buttonStart)).setup().get();
		// The fragment is put in place with its own tag through the static replaceFragment, and
		// top then checks that tag.
		KitListFragment.replaceFragment(new VideoFragment(), "Video Fragment", main.getSupportFragmentManager());
		VideoFragment fragment = (VideoFragment) top(main, "Video Fragment");
		assertEquals("How-to videos", title(main));
		checkVideoRows(main, fragment.getView());
	}

	@Test
	public void upFinishesActivitiesAboveStartUntilStartClearsTheFlag() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		Intent videoIntent = AppTestHelper.click(start, R.id.buttonStartVideo);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				AppTestHelper.click(start, R.id.buttonStart)).setup().get();
		BatterySharedPreference preference = new BatterySharedPreference(main);
		shadowOf(main).clickMenuItem(android.R.id.home);
		// Up sets the shared preference flag and finishes the activity.
		assertTrue(preference.getFlagForUpButton());
		assertTrue(main.isFinishing());

		// an activity above StartActivity that starts while the flag is set finishes
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, videoIntent).setup().get();
		// Any activity above StartActivity that starts while the flag is set finishes at once.
		assertTrue(video.isFinishing());

		// A new StartActivity clears the flag, so activities above it stay open again.
		Robolectric.buildActivity(StartActivity.class).setup();
		assertFalse(preference.getFlagForUpButton());
		video = Robolectric.buildActivity(VideoActivity.class, videoIntent).setup().get();
		assertFalse(video.isFinishing());
		shadowOf(video).clickMenuItem(android.R.id.home);
		assertTrue(preference.getFlagForUpButton());
		assertTrue(video.isFinishing());
	}

	@Test
	public void backReturnsToPreviousListAndFinishesOnFirstScreen() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		AppTestHelper.clickRow(((KitListFragment) top(main, "Brand Fragment")).getListView(), 2);
		top(main, "Model Fragment");

		main.onBackPressed();
		top(main, "Brand Fragment");
		assertFalse(main.isFinishing());
		// Back on the brand screen, the only entry, finishes the activity instead of leaving an
		// empty screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void restoredBackStackKeepsSearchAndBackRules() throws Exception {
		ActivityController<MainActivity> controller = AppTestHelper.mainController();
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		// the state goes through a parcel, as after the process was ended
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		byte[] bytes = parcel.marshall();
		parcel.recycle();
		parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		parcel.setDataPosition(0);
		// The test's class loader is used so that the parcelables in the saved state can be
		// rebuilt.
		Bundle restored = parcel.readBundle(getClass().getClassLoader());
		parcel.recycle();

		MainActivity main = Robolectric.buildActivity(MainActivity.class, controller.get().getIntent())
				.setup(restored).get();
		top(main, "Brand Fragment");
		shadowOf(main).clickMenuItem(R.id.item_search);
		shadowOf(Looper.getMainLooper()).idle();
		// After the restore, search still recognises the brand screen on top and adds no entry.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
