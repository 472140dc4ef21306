/*
 * Shows the info screen with the installed version name, an up arrow and a fixed title. onCreate
 * turns on the up button and the options menu, onCreateView inflates the layout, and onStart fills
 * in the version and title once the view is attached.
 */
package com.bosch.batteryapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

public class AboutFragment extends SherlockFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Repeated in onStart so the up arrow is set again each time the fragment starts.
		enableUpFunction();
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		View view = inflater.inflate(R.layout.info, container, false);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		enableUpFunction();

		String packageName = MainActivity.PACKAGE_NAME;
		try {
			PackageInfo pinfo;
			pinfo = getActivity().getPackageManager().getPackageInfo(
					packageName, 0);

			// Looked up through the activity, so the inflated layout must already be attached,
			// which holds by onStart.
			TextView tvVersionNumber = (TextView) getActivity().findViewById(
					R.id.tvVersionNumber);
			tvVersionNumber.setText(getString(R.string.version) + " "
					+ pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the version text stays as laid out and the title below
			// is still set.
			e.printStackTrace();
		}
		getSherlockActivity().getSupportActionBar().setTitle(
				getResources().getString(R.string.Info));
	}

	private void enableUpFunction() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
