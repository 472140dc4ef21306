/*
 * Runs on the thread that created it and turns progress messages from DBCopyThread into a progress
 * dialog. The constructor removes any fragment tagged "progress" and shows the given dialog,
 * non-cancelable, in a transaction added to the back stack. At 100 percent or more it pops the
 * back stack to close the dialog and marks the copy thread done if that thread is still reachable.
 */
package com.bosch.batteryapp.db;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bosch.batteryapp.Dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class DBCopyHandler extends Handler {

	private final WeakReference<DBCopyThread> mDbCopyThread;

	private final FragmentManager mFm;

	private ProgressDialogFragment mProgressFragment;

	private WeakReference<ProgressDialogFragment> mProgressFragmentWeakReference;

	public DBCopyHandler(DBCopyThread copyDB, FragmentManager fm,
			ProgressDialogFragment progressDialogFragment) {
		this.mDbCopyThread = new WeakReference<>(copyDB);
		this.mProgressFragmentWeakReference = new WeakReference<>(
				progressDialogFragment);
		mFm = fm;

		FragmentTransaction ft = mFm.beginTransaction();
		Fragment prev = mFm.findFragmentByTag("progress");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		mProgressFragment = mProgressFragmentWeakReference.get();
		mProgressFragment.setCancelable(false);
		mProgressFragment.show(ft, "progress");
	}

	@Override
	public void handleMessage(Message msg) {
		// The copy thread sends the percent in the what field, so a message of 42 sets the bar to
		// 42.
		int percent = msg.what;
		mProgressFragment.mDialog.setProgress(percent);

		if (percent >= 100) {
			mFm.popBackStack();
			DBCopyThread thread = mDbCopyThread.get();
			if (thread != null) {
				thread.setState(DBCopyThread.STATE_DONE);
			}
		}
	}
}
