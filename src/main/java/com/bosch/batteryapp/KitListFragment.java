package com.bosch.batteryapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.bosch.batteryapp.model.BatteryModel;
import com.bosch.batteryapp.model.DetailListData;

/**
 * Base for the list screens. It passes a BatteryModel between fragments under BATTERY_PARCELABEL.
 */
public class KitListFragment extends SherlockListFragment {

	protected DetailListData detailData;
	protected BatteryModel mBatteryModel;
	protected static final String BATTERY_PARCELABEL = "batteryModel";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableUpFunction();
		setHasOptionsMenu(true);

		// get values from other fragments and store it in the field
		// mBatteryModel
		if (savedInstanceState != null) {
			mBatteryModel = savedInstanceState
					.getParcelable(BATTERY_PARCELABEL);
		} else {
			Bundle bundle = getArguments();
			if (bundle != null) {
				mBatteryModel = bundle.getParcelable(BATTERY_PARCELABEL);
			}
		}

		// A new container is created on each onCreate. Subclasses fill it after calling
		// super.onCreate.
		detailData = new DetailListData();

	}

	@Override
	public void onStart() {
		super.onStart();
		enableUpFunction();

		// A transparent cache color hint lets the background show while scrolling.
		getListView().setCacheColorHint(Color.TRANSPARENT);
		getListView().setDivider(
				getResources().getDrawable(R.drawable.divider_gradient));
		getListView().setDividerHeight(2);
	}

	/**
	 * Replace the fragment method.
	 * Replaces the fragment in the content frame and adds it to the back stack.
	 * 
	 * @param fragment  The new Fragment to put on the Screen.
	 * @param tag Name of the tag.
	 * @param manager The actual Fragmentmanager.
	 */
	protected static void replaceFragment(Fragment fragment, String tag,
			FragmentManager manager) {

		FragmentTransaction transaction = manager.beginTransaction();
		// The host layout must contain R.id.fragment_content.
		transaction.replace(R.id.fragment_content, fragment);
		// Adding to the back stack lets Back return to the previous list.
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	protected void setActionBarTitle(String title) {
		getSherlockActivity().getSupportActionBar().setTitle(title);
	}

	protected void setHeader(TextView headerView, String header) {
		// A null header hides the view; any other value shows it.
		if (header != null) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(header);
		} else {
			headerView.setVisibility(View.GONE);
		}

	}

	protected void disableUpFunction() {
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				false);
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				false);
	}

	protected void enableUpFunction() {
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The model is saved here so onCreate can restore it after recreation.
		outState.putParcelable(BATTERY_PARCELABEL, mBatteryModel);
	}
}
