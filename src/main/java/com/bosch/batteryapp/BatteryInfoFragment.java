/*
 * Shows a static battery info screen: one image set as a background, the up button, and the app
 * name as title.
 */
package com.bosch.batteryapp;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

public class BatteryInfoFragment extends SherlockFragment {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		enableUpFunction();
	}

	@Override
	public void onStart() {
		super.onStart();
		enableUpFunction();
		// Set on each start, so the title is restored when the screen shows again.
		getSherlockActivity().getSupportActionBar().setTitle(
				getResources().getString(R.string.app_name));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup convertView,
			Bundle savedInstance) {

		// Inflated without a parent, so layout parameters that depend on a container are not
		// applied to the root view.
		View view = inflater.inflate(R.layout.battery_info, null);
		ImageView image = (ImageView) view
				.findViewById(R.id.batteryInfoImage);

		Drawable imageDrawable = getResources().getDrawable(
				R.drawable.info);
		// setBackground exists only from API 16 (Jelly Bean), so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			image.setBackgroundDrawable(imageDrawable);
		} else {
			image.setBackground(imageDrawable);
		}
		return view;
	}

	private void enableUpFunction() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

}
