/*
 * Lists the engines stored for the vehicle chosen so far and passes the tapped engine on to the
 * range list. The battery model arrives in the arguments, drives the engine query, and is updated
 * with the choice before it is handed to the next screen.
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

public class EngineFragment extends KitListFragment {

	private BrandListAdapter mAdapter;

	private List<String> mEngineList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DB db = new DB(getActivity());
		List<BatteryModel> batteryList = db.getData(DBConstants.GET_ENGINES, mBatteryModel);
		mEngineList = getEngines(batteryList);

		// An empty index gives the shared brand adapter no letter sections.
		String index = "";
		mAdapter = new BrandListAdapter(getActivity(), mEngineList, index);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		setListAdapter(mAdapter);

		TextView headerView = (TextView) view.findViewById(R.id.header);
		setHeader(headerView, getResources().getString(R.string.motor));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the choice made on the previous screen, set again on each resume.
		setActionBarTitle(mBatteryModel.mClicked);
	}

	private List<String> getEngines(List<BatteryModel> batteryList) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < batteryList.size(); i++) {
			result.add(batteryList.get(i).mEngine);
		}

		return result;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		String choice = mEngineList.get(position);

		Bundle bundle = new Bundle();

		// Updates the inherited model, so earlier choices travel on together with the engine.
		mBatteryModel.setEngine(choice);
		mBatteryModel.setClicked(choice);

		bundle.putParcelable(BATTERY_PARCELABEL, mBatteryModel);

		Fragment fragment = new RangeFragment();
		fragment.setArguments(bundle);

		replaceFragment(fragment, FMConstants.FRAG_RANGE,
				getSherlockActivity().getSupportFragmentManager());
	}
}
