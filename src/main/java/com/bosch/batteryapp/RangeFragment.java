/*
 * Lists the ranges that match the current battery selection, each row being a full BatteryModel
 * shown by a TwoRowAdapter. The query runs once in onCreate, and onCreateView only attaches the
 * adapter and sets the header. A click copies the row's range and engine data into the selection
 * and opens a BatteryFragment with it in the arguments.
 */
package com.bosch.batteryapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.batteryapp.adapter.TwoRowAdapter;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.db.DBConstants;
import com.bosch.batteryapp.model.BatteryModel;

import java.util.List;

public class RangeFragment extends KitListFragment {
	private List<BatteryModel> mRangesList;
	private TwoRowAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DB db = new DB(getActivity());
		// The rows are kept as BatteryModel objects rather than strings, because a click needs
		// their engine fields as well as the range.
		mRangesList = db.getData(DBConstants.GET_RANGES, mBatteryModel);

		mAdapter = new TwoRowAdapter(getActivity(), mRangesList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		setListAdapter(mAdapter);
		TextView headerView = (TextView)view.findViewById(R.id.header);
		// Runs on every view creation, including a return through the back stack, while the
		// adapter and data come from onCreate.
		setHeader(headerView, getResources().getString(R.string.range));
		return view;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		setActionBarTitle(mBatteryModel.mClicked);
	}
	

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		// The position indexes mRangesList, the list given to the adapter, so the clicked row's
		// own fields are available.
		BatteryModel batteryModel = mRangesList.get(position);
		String choice = batteryModel.mRange;
		Bundle bundle = new Bundle();
		mBatteryModel.setRange(choice);
		// Engine type and indicator come from the clicked row, so the selection holds the range
		// together with its engine.
		mBatteryModel.setEngineType(batteryModel.mEngineType);
		mBatteryModel.setEngineIndicator(batteryModel.mEngineIndicator);
		// The range becomes the clicked value that later screens can show as their title.
		mBatteryModel.setClicked(choice);
		bundle.putParcelable(BATTERY_PARCELABEL, mBatteryModel);
		Fragment fragment = new BatteryFragment();
		fragment.setArguments(bundle);
		KitListFragment.replaceFragment(fragment, FMConstants.FRAG_BATTERY, getSherlockActivity().getSupportFragmentManager());
	}
}
