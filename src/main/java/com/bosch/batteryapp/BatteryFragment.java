package com.bosch.batteryapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.batteryapp.adapter.TwoColumnListAdapter;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.helper.HelperClass;
import com.bosch.batteryapp.helper.StringHelper;
import com.bosch.batteryapp.model.DetailListData;

import java.util.ArrayList;
import java.util.List;

public class BatteryFragment extends KitListFragment {

	private TwoColumnListAdapter mAdapter;
	private ArrayList<Pair<String, String>> mResultList;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		DB db = new DB(getActivity());
		
		// Add the choose String
		String pleaseChoose = getResources().getString(
				R.string.pleaseChooseBatteryLines);
		String formatedHeader = mBatteryModel.mBrand + " "
				+ mBatteryModel.mModel + "\n" + mBatteryModel.mEngine + " "
				+ mBatteryModel.mRange;

		List<String> headerList = new ArrayList<String>();
		headerList.add(pleaseChoose);
		headerList.add(formatedHeader);
		// The header row holds two strings: the prompt and the vehicle description.
		detailData.addValue(headerList, DetailListData.ITEMTYPE_HEADER);

		// get all batt Lines
		// Each pair is (line name, SOFA keys string).
		mResultList = db.getBatteryLines(mBatteryModel);

		// Line rows follow the header row, which sits at list position 0.
		for (int i = 0; i < mResultList.size(); i++) {

			Pair<String, String> batteryLinePair = mResultList.get(i);

			setBatteryLineInAdapter(batteryLinePair, db);

		}

		mAdapter = new TwoColumnListAdapter(getActivity(), detailData);
		setListAdapter(mAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		TextView headerView = (TextView) view.findViewById(R.id.header);
		// A null header hides the header TextView.
		setHeader(headerView, null);
		return view;
	}

	/**
	 * click on battery line --> detail view information
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// get the battery line
		String choice = mResultList.get(position - 1).first;

		Bundle bundle = new Bundle();

		// The shared mBatteryModel is changed in place before it is parceled. The detail screen
		// receives it with mClicked set to the chosen line.
		mBatteryModel.setClicked(choice);
		bundle.putParcelable(BATTERY_PARCELABEL, mBatteryModel);

		Fragment fragment = new BatteryDetailFragment();
		fragment.setArguments(bundle);

		replaceFragment(fragment, FMConstants.FRAG_BATTERY_DETAIL,
				getSherlockActivity().getSupportFragmentManager());

	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is whatever mClicked currently holds in the shared model.
		setActionBarTitle(mBatteryModel.mClicked);
	}

	/**
	 * Set the battery line in the ListView.
	 * 
	 * @param batteryLinePair
	 *            Battery Line String.
	 * @param db
	 *            Use database call (SOFA information).
	 */
	private void setBatteryLineInAdapter(Pair<String, String> batteryLinePair,
			DB db) {

		// The keys string is split into single keys by HelperClass.getListByString.
		String sofaKeys = batteryLinePair.second;
		ArrayList<String> sofaTextList = new ArrayList<String>();
		// get SOFA
		if (StringHelper.existString(batteryLinePair.first)) {

			if (StringHelper.existString(sofaKeys)) {

				// get sofakeys
				HelperClass helper = new HelperClass();
				List<String> sofaKeysList = helper.getListByString(sofaKeys);

				for (int j = 0; j < sofaKeysList.size(); j++) {
					String sofaKey = sofaKeysList.get(j);

					String sofaText = db.getSofaForBatteryFragment(sofaKey);

					sofaTextList.add(sofaText);

				}
				Pair<String, ArrayList<String>> batteryLine = new Pair<String, ArrayList<String>>(
						batteryLinePair.first, sofaTextList);

				// A SOFA row is a line with its SOFA texts. An item row, below, is a line without any.
				detailData.addValue(batteryLine, DetailListData.ITEMTYPE_SOFA);

			} else {
				detailData.addValue(batteryLinePair.first, DetailListData.ITEMTYPE_ITEM);
			}
		}
	}

}
