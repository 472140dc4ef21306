package com.bosch.batteryapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.bosch.batteryapp.db.DBCopyThread;
import com.bosch.batteryapp.model.WatchList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Starts the app as a user does: StartActivity installs the database, its buttons open the next
 * activity with the intent it sends.
 */
class AppTestHelper {

	/** Starts StartActivity with storage mounted and waits until its database copy is done. */
	static ActivityController<StartActivity> startApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		resetWatchList();
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		awaitCopy();
		return controller;
	}

	/** Waits for StartActivity's copy thread and hands its progress messages to the main looper. */
	static void awaitCopy() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof DBCopyThread) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a button of StartActivity and returns the intent it starts. */
	static Intent click(StartActivity start, int buttonId) {
		start.findViewById(buttonId).performClick();
		return shadowOf(start).getNextStartedActivity();
	}

	/** Installs the database and opens MainActivity from the start button. */
	static ActivityController<MainActivity> mainController() throws Exception {
		StartActivity start = startApp().get();
		return Robolectric.buildActivity(MainActivity.class, click(start, R.id.buttonStart)).setup();
	}

	static MainActivity startMain() throws Exception {
		return mainController().get();
	}

	/** The fragment on top of MainActivity's back stack, checked against its tag. */
	static Fragment top(MainActivity activity, String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		int count = activity.getSupportFragmentManager().getBackStackEntryCount();
		assertEquals(tag, activity.getSupportFragmentManager().getBackStackEntryAt(count - 1).getName());
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Clicks a row of a list as a user does. */
	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The watchlist is kept for the whole process; each test starts with none. */
	static void resetWatchList() throws Exception {
		Field instance = WatchList.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
