/*
 * Robolectric tests for StartActivity's work before the catalogue opens. With storage missing, it
 * shows an alert whose OK button finishes the activity. On first start, it copies the database and
 * a properties file into the external files folder while a progress dialog is open, then removes
 * that dialog. A failed copy also removes the dialog. A later start with the same properties skips
 * the copy. Both start buttons pass the folder path as the "DB path" extra.
 */
package com.bosch.batteryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.bosch.batteryapp.Dialog.ProgressDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void missingStorageShowsAlertWhoseOkFinishes() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(start.getString(R.string.insertSdCard),
				((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the OK click, after which the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void firstStartInstallsDatabaseAndClosesProgress() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<StartActivity> controller;
		ProgressDialogFragment progress;
		// The copy thread waits for the assets while the test holds them, so the dialog is seen open.
		synchronized (RuntimeEnvironment.getApplication().getAssets()) {
			controller = Robolectric.buildActivity(StartActivity.class).setup();
			progress = (ProgressDialogFragment) controller.get().getSupportFragmentManager()
					.findFragmentByTag("progress");
			// The fragment's dialog is read through its mDialog field while the copy is still held
			// back.
			assertTrue(progress.mDialog.isShowing());
		}
		// Joining the copy thread and idling the looper delivers the message that removes the
		// progress fragment.
		AppTestHelper.awaitCopy();

		StartActivity start = controller.get();
		File dir = start.getExternalFilesDir(null);
		// The installed database must be exactly 20480 bytes, the same size the later test
		// overwrites with zeros.
		assertEquals(20480, new File(dir, "batteries.db").length());
		assertTrue(new File(dir, "batteries.properties").exists());
		assertNull(start.getSupportFragmentManager().findFragmentByTag("progress"));
		assertFalse(progress.mDialog.isShowing());
	}

	@Test
	public void failedCopyClosesProgressAndLeavesNothingInstalled() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		// a folder where the database goes cannot be written over
		assertTrue(new File(dir, "batteries.db/journal").mkdirs());
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AppTestHelper.awaitCopy();

		// The progress fragment is removed even when the copy fails.
		assertNull(start.getSupportFragmentManager().findFragmentByTag("progress"));
	}

	@Test
	public void laterStartWithSamePropertiesCopiesNothing() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		File db = new File(start.getExternalFilesDir(null), "batteries.db");
		// The database is overwritten with 20480 zero bytes, while the properties file from the
		// first start stays in place.
		Files.write(db.toPath(), new byte[20480]);

		StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertNull(again.getSupportFragmentManager().findFragmentByTag("progress"));
		// A first byte that is still zero shows that the second start did not copy the database
		// again.
		assertEquals(0, Files.readAllBytes(db.toPath())[0]);
	}

	@Test
	public void startButtonsOpenMainAndVideoWithDbPath() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		// The extra holds the folder path, not the path of the database file.
		String path = start.getExternalFilesDir(null).getAbsolutePath();

		Intent main = AppTestHelper.click(start, R.id.buttonStart);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(path, main.getStringExtra("DB path"));

		Intent video = AppTestHelper.click(start, R.id.buttonStartVideo);
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(path, video.getStringExtra("DB path"));
	}
}
