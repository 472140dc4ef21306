/*
 * Loads the models that match the current battery selection (mBatteryModel) from the database and
 * shows them as a list. onCreate queries once and builds the adapter. onCreateView attaches that
 * adapter and sets the header. A click writes the chosen model into the selection and replaces
 * this screen with an EngineFragment that carries it.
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

public class ModelFragment extends KitListFragment {
	private List<String> mModelList;
	private BrandListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DB db = new DB(getActivity()); 
		List<BatteryModel> batteryList = db.getData(DBConstants.GET_MODELS, mBatteryModel);
		// Keeps only the model string of each row, in query order, so a list position maps
		// straight to an index in mModelList.
		mModelList = getModels(batteryList);
		
		String index = "";
		mAdapter = new BrandListAdapter(getActivity(), mModelList, index);	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		// The adapter was built in onCreate, so a view recreated when returning through the back
		// stack reuses it without a new query.
		setListAdapter(mAdapter);
		TextView headerView = (TextView)view.findViewById(R.id.header);
		setHeader(headerView, getResources().getString(R.string.model));
		return view;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Runs on every resume, so the title is set again after coming back from a later fragment.
		setActionBarTitle(mBatteryModel.mClicked);
	}
	
	/**
	 * Copies mModel of each row in order; an empty query result gives an empty list.
	 */
	private List<String> getModels(List<BatteryModel> list){
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++){
			result.add(list.get(i).mModel);
		}
		return result;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		// The clicked position is used as an index into mModelList, the same list handed to the
		// adapter.
		String choice = mModelList.get(position);
		Bundle bundle = new Bundle();
		// The shared selection is updated before it is parceled, so the next fragment receives the
		// earlier choices plus this model.
		mBatteryModel.setModel(choice);
		mBatteryModel.setClicked(choice);
		bundle.putParcelable(BATTERY_PARCELABEL, mBatteryModel);
		Fragment fragment = new EngineFragment();
		fragment.setArguments(bundle);
		KitListFragment.replaceFragment(fragment, FMConstants.FRAG_ENGINE, getSherlockActivity().getSupportFragmentManager());
	}
}
