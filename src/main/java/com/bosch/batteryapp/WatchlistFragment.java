/*
 * Shows the shared WatchList in the list_fragment layout through a WatchListAdapter. onCreate
 * fetches the WatchList from getInstance and hands that same object to the adapter. Tapping a row
 * takes the item at that position from the list and marks its battery model with the item's ksn.
 * It then opens a new BatteryDetailFragment, with the model as its parcelable argument, in place
 * of this fragment.
 */
package com.bosch.batteryapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.batteryapp.adapter.WatchListAdapter;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.model.BatteryModel;
import com.bosch.batteryapp.model.WatchList;
import com.bosch.batteryapp.model.WatchListItem;

/**
 * Lists the last batteries viewed; choosing one opens its BatteryDetailFragment again.
 */
public class WatchlistFragment extends KitListFragment {

	private WatchList mWatchList;
	private WatchListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is given the same WatchList object that onListItemClick indexes by row
		// position.
		mWatchList = WatchList.getInstance(getActivity());
		mAdapter = new WatchListAdapter(getActivity(), mWatchList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.list_fragment, viewGroup, false);
		// This relies on onCreate having already created mAdapter, which it does before
		// onCreateView.
		setListAdapter(mAdapter);

		TextView headerView = (TextView) view.findViewById(R.id.header);
		setHeader(headerView, null);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The title is set in onStart, so it is applied again each time the fragment becomes
		// visible, for example after returning from the detail screen.
		setActionBarTitle(getResources().getString(R.string.watchlist));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The row position indexes getWatchList() directly, so each row must map one to one onto a
		// watch list item.
		WatchListItem item = mWatchList.getWatchList().get(position);

		BatteryModel batteryModel = item.getBatteryModel();
		// The ksn is set before the model is parcelled, so the detail fragment receives the marked
		// model.
		batteryModel.setClicked(item.getKsn());

		Bundle bundle = new Bundle();
		bundle.putParcelable(BATTERY_PARCELABEL, batteryModel);

		Fragment fragment = new BatteryDetailFragment();
		fragment.setArguments(bundle);

		replaceFragment(fragment, FMConstants.FRAG_BATTERY_DETAIL,
				getSherlockActivity().getSupportFragmentManager());
	}
}
