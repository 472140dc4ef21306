/*
 * First step of the vehicle lookup: lists the brands from the database with letter separators and
 * fast scroll, and opens the model list for the tapped brand. onCreate loads the brands and the
 * letter index and builds the adapter. onCreateView attaches the adapter and hides the header, and
 * onStart turns on fast scroll once the list view exists. A tap starts a fresh battery model that
 * holds only the brand.
 */
package com.bosch.batteryapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.batteryapp.adapter.BrandListAdapter;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.db.DBConstants;
import com.bosch.batteryapp.model.BatteryModel;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends KitListFragment {
	private BrandListAdapter mAdapter;
	private MainActivity mContext;
	/**
	 * Compared against the adapter's view type so taps on separator rows do nothing.
	 */
	private static final int TYPE_ITEM = 0;

	private List<String> mBrandList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The cast throws ClassCastException if the host activity is not MainActivity.
		if (mContext == null) {
			mContext = (MainActivity) getActivity();
		}

		DB db = new DB(mContext);
		List<BatteryModel> batteryList = db.getData(DBConstants.GET_BRANDS, mBatteryModel);
		mBrandList = getBrands(batteryList);

		String index = db.getBrandsIndex();
		mAdapter = new BrandListAdapter(getActivity(), mBrandList, index);

		setAlphabetSection(index);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		setListAdapter(mAdapter);

		TextView headerView = (TextView) view.findViewById(R.id.header);
		setHeader(headerView, null);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		enableUpFunction();
		setActionBarTitle(getResources().getString(R.string.startButtonText));
		// enables the fast scroll on the right side of the list view
		getListView().setFastScrollEnabled(true);
	}

	/**
	 * Add the alphabet section on the actual brand fragment.
	 * 
	 * @param index
	 *            Letters of the sections.
	 */
	private void setAlphabetSection(String index) {
		// separtate char start with the letters A B C D...
		int count = index.length();

		// Each character of the index becomes one separator, e.g. "ABC" adds A, B and C.
		for (int i = 0; i < count; i++) {
			char itemChar = index.charAt(i);

			String item =  String.valueOf(itemChar);
			mAdapter.addSeperator(item);
		}

	}

	/**
	 * Extracts the brand names from the battery list.
	 * 
	 * @param batteryList
	 *            Batteries loaded from the database.
	 * @return The brand of each battery.
	 */
	private List<String> getBrands(List<BatteryModel> batteryList) {
		List<String> result = new ArrayList<String>();
		// Keeps the database order and any duplicates, one brand per entry.
		for (int i = 0; i < batteryList.size(); i++) {
			result.add(batteryList.get(i).mBrand);
		}

		return result;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		String choice = mBrandList.get(position);
		int type = mAdapter.getItemViewType(position);

		if (type == TYPE_ITEM) {
			Bundle bundle = new Bundle();

			// A new model is built instead of reusing mBatteryModel, so no earlier choice reaches
			// the model screen. Brand and clicked name are both set to the tapped brand.
			BatteryModel batteryModel = new BatteryModel();
			batteryModel.setBrand(choice);
			batteryModel.setClicked(choice);
			bundle.putParcelable(BATTERY_PARCELABEL, batteryModel);

			Fragment fragment = new ModelFragment();
			fragment.setArguments(bundle);

			// Added to the back stack under FRAG_MODEL, so back returns to this list.
			replaceFragment(fragment, FMConstants.FRAG_MODEL,
					getSherlockActivity().getSupportFragmentManager());
		}
	}
}
