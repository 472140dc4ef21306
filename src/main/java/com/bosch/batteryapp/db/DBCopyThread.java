package com.bosch.batteryapp.db;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.bosch.batteryapp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A worker thread that copies the bundled database and its properties file
 * into the app's files directory.
 */
public class DBCopyThread extends Thread {

	protected static final int STATE_DONE = 0;

	private static final int STATE_RUNNING = 1;

	private int mState;

	private long onePercent;

	private int mPercent = 0;

	private Handler mHandler;

	private DBProperties mProperties;

	public DBCopyThread(Handler handler, DBProperties properties) {
		this.mHandler = handler;
		mProperties = properties;
	}

	@Override
	public void run() {
		mState = STATE_RUNNING;

		if (mState == STATE_RUNNING) {

			DBProperties.DbProperties props = mProperties.getDbProperties();
			// Example: a size of 5,000,000 bytes gives 50,000 bytes per percent. A size under 100
			// gives 0, so the first progress update throws ArithmeticException. CopyDB catches it,
			// the copy stops and the dialog is closed.
			onePercent = props.size / 100;

			CopyDB();
		}
	}

	/** Sets the state of the copy thread */
	public void setState(int state) {
		this.mState = state;
	}

	/**
	 * Unzips batteries.db from the raw resource into the files directory and keeps the entry's
	 * time. It then copies batteries.properties from assets beside it. Errors are printed, not
	 * thrown; a failed copy leaves neither file, and the handler gets 100 percent either way.
	 */
	private void CopyDB() {
		ZipInputStream zipIn = new ZipInputStream(
				mProperties.mResources.openRawResource(R.raw.batteries));
		ZipEntry entry = null;
		FileOutputStream destStream = null;
		FileOutputStream propertiesStream = null;
		FileNotFoundException fileEx = null;
		boolean copied = false;

		try {
			byte[] buffer = new byte[65536];
			// Running total across the copy. Progress is measured against the size from
			// DBProperties, not the zip entry size.
			int bytesReadSum = 0;
			while ((entry = zipIn.getNextEntry()) != null) {
				String name = entry.getName();
				if (DBProperties.DB_FILENAME.equalsIgnoreCase(name)) {
					long t = entry.getTime();
					File destFile = new File(this.mProperties.mFilesDir,
							DBProperties.DB_FILENAME);

					// An existing copy is deleted before it is written again.
					if (destFile.exists()) {
						destFile.delete();
					}

					destStream = new FileOutputStream(destFile);
					int bytesRead = -1;
					while ((bytesRead = zipIn.read(buffer)) != -1) {
						bytesReadSum += bytesRead;
						destStream.write(buffer, 0, bytesRead);
						this.sendMessageForProgressBar(bytesReadSum);
					}

					destStream.flush();
					destStream.close();
					// The time is set after closing the stream, so no later write changes it.
					destFile.setLastModified(t);

					AssetManager assets = this.mProperties.mResources
							.getAssets();
					InputStream assetStream = assets
							.open(DBProperties.PROPERTIES_FILENAME);
					File destPropertiesFile = new File(
							this.mProperties.mFilesDir, DBProperties.PROPERTIES_FILENAME);

					if (destPropertiesFile.exists()) {
						destPropertiesFile.delete();
					}

					propertiesStream = new FileOutputStream(destPropertiesFile);
					int read = -1;
					// The same buffer is reused, since the database copy is finished at this
					// point.
					while ((read = assetStream.read(buffer)) != -1) {
						propertiesStream.write(buffer, 0, read);
					}
					propertiesStream.flush();
					assetStream.close();
					copied = true;
					// only the first matching entry is copied
					break;
				}

			}
			if (zipIn != null)
				zipIn.close();
			if (propertiesStream != null)
				propertiesStream.close();
		} catch (FileNotFoundException e) {
			fileEx = e;
		} catch (IOException ioEx) {
			System.err.println("IO Excpetion");
			ioEx.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// After an error the streams are still open; closing a closed one does nothing.
			try {
				if (destStream != null)
					destStream.close();
				if (propertiesStream != null)
					propertiesStream.close();
				zipIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fileEx != null) {
			System.err.println("File not found");
			fileEx.printStackTrace();
		}
		if (!copied) {
			// Nothing half-written stays, so the next start copies again.
			new File(mProperties.mFilesDir, DBProperties.DB_FILENAME).delete();
			new File(mProperties.mFilesDir, DBProperties.PROPERTIES_FILENAME).delete();
		}
		if (mPercent < 100) {
			// The handler closes the progress dialog at 100 percent.
			mHandler.sendMessage(mHandler.obtainMessage(100));
		}
	}

	private void sendMessageForProgressBar(int i) {
		// calculate the percentage of bytesread.

		int percent = (int) (i / onePercent);
		// A message is sent only when the whole percent changes, not for every 64 KB buffer.
		if (mPercent != percent) {
			Message msg = mHandler.obtainMessage(percent);
			mHandler.sendMessage(msg);
			mPercent = percent;
		}

	}

}
