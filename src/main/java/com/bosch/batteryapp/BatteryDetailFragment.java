/*
 * Builds the detail list for the battery line chosen on the previous screen from database details
 * and SOFA texts. onCreate loads the detail model, records the line in the watch list, then
 * appends rows to the inherited detailData before handing it to the adapter. SOFA text is gathered
 * first because it both opens a dialog and feeds the image row. The header reads mTechData, so
 * that field must be set before settingHeader runs.
 */
package com.bosch.batteryapp;

import android.os.Bundle;
import android.util.Pair;

import com.bosch.batteryapp.Dialog.SOFADialog;
import com.bosch.batteryapp.adapter.DetailListAdapter;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.db.DBConstants;
import com.bosch.batteryapp.helper.HelperClass;
import com.bosch.batteryapp.model.BatteryDetailModel;
import com.bosch.batteryapp.model.DetailListData;
import com.bosch.batteryapp.model.WatchList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one battery line. Its rows are added to detailData in call order: header,
 * image, technical data, then technical info (a header title, a features row per line).
 */
public class BatteryDetailFragment extends KitListFragment {

	private BatteryDetailModel batteryDetailModel;
	private DetailListAdapter mAdapter;
	private Map<String, String> mTechData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DB db = new DB(getActivity());

		// load DB-Data
		batteryDetailModel = db.getBatteryDetails(mBatteryModel);

		// add the actual battery type to the watch list
		WatchList.getInstance(getActivity()).add(mBatteryModel);

		// Needs batteryDetailModel loaded, since settingSOFADialog writes each SOFA key into it.
		String sofaInformation = settingSOFADialog(db);

		mTechData = batteryDetailModel.mTechData;

		settingHeader();
		settingDetailImageView(sofaInformation);
		settingTechData();

		settingTechInfo();

		mAdapter = new DetailListAdapter(getActivity(), detailData);

		// set ProductLine
		mAdapter.productLine = batteryDetailModel.mProductLine;

		setListAdapter(mAdapter);
		setActionBarTitle(mBatteryModel.mClicked);
	}

	private void settingTechInfo() {
		String text = getResources().getString(R.string.TechnicalInfo);
		detailData.addValue(text, DetailListData.ITEMTYPE_HEADER);

		String productLine = batteryDetailModel.mProductLine;
		HelperClass helper = new HelperClass();

		String s = helper.getStringForTechnicalInfo(productLine, getActivity());

		// Each line of the info text becomes its own features row.
		String[] strings = s.split("\n");
		// String.split drops trailing empty pieces, so "a\nb\n" gives two rows, while an empty
		// text still gives one empty row.
		for (int i = 0; i < strings.length; i++) {
			detailData.addValue(strings[i], DetailListData.ITEMTYPE_FEATURES);
		}
	}

	private String settingSOFADialog(DB db) {
		String result = "";

		// All of the line's SOFA keys come back as one string, which getListByString splits into
		// the keys queried one by one.
		String keys = db.getSofa(DBConstants.GET_SOFA_KEYS, mBatteryModel, batteryDetailModel);

		HelperClass helper = new HelperClass();
		List<String> keysList = helper.getListByString(keys);

		for (int i = 0; i < keysList.size(); i++) {
			String currentKey = keysList.get(i);
			// getSofa(GET_SOFA, ...) reads the current key from the model, so the key is stored
			// before each query. After the loop it holds the last key.
			batteryDetailModel.mSOFAKeys = currentKey;
			String sofa = db.getSofa(DBConstants.GET_SOFA, mBatteryModel, batteryDetailModel);
			// Texts are joined with a blank line, e.g. keys a and b give "A\n\nB". While the
			// collected text is shorter than two characters, the next text replaces it instead of
			// being appended.
			if (result.length() > 1) {
				result = result + "\n\n" + sofa;
			} else {
				result = sofa;
			}

		}

		// The dialog opens only when some SOFA text was found; the text is returned for the image
		// row either way.
		if (result != null && result.length() > 0) {
			SOFADialog sofaDialog = SOFADialog.newInstance(result);
			sofaDialog.show(getSherlockActivity().getSupportFragmentManager(),
					"SOFADIALOG");
		}

		return result;
	}

	private void settingTechData() {
		// Reassigns the field set in onCreate, so these rows come from getTechnicalData.
		mTechData = batteryDetailModel.getTechnicalData();

		// Only the four known keys are kept, matched ignoring case and skipping null values. Rows
		// follow the map's iteration order, and each row stores its key in lower case.
		if (mTechData != null && mTechData.size() > 0) {
			// foreach technical data

			for (String key : mTechData.keySet()) {

				String value = mTechData.get(key);

				if ("spannung".equalsIgnoreCase(key) && value != null) {
					detailData
							.addValue(new Pair<String, String>("spannung",
									value), DetailListData.ITEMTYPE_TECH_DATA);
				}

				if ("kapazitaet".equalsIgnoreCase(key) && value != null) {
					detailData
							.addValue(new Pair<String, String>("kapazitaet",
									value), DetailListData.ITEMTYPE_TECH_DATA);
				}

				if ("kaeltepruefstrom".equalsIgnoreCase(key) && value != null) {
					detailData
							.addValue(new Pair<String, String>(
									"kaeltepruefstrom", value), DetailListData.ITEMTYPE_TECH_DATA);
				}

				if ("abmessungen".equalsIgnoreCase(key) && value != null) {
					detailData.addValue(new Pair<String, String>("abmessungen",
							value), DetailListData.ITEMTYPE_TECH_DATA);
				}
			}
		}
	}

	private void settingHeader() {

		// A missing key gives null, which concatenation prints as "null". E.g. 12, 60 and 540 give
		// "Brand Model\n12V 60AH 540A".
		String voltage = mTechData.get("spannung");
		String capacity = mTechData.get("kapazitaet");
		String coldDischarge = mTechData.get("kaeltepruefstrom");
		// format the header
		String formatedHeader = mBatteryModel.mBrand + " "
				+ mBatteryModel.mModel + "\n" + voltage + "V " + capacity
				+ "AH " + coldDischarge + "A";
		detailData.addValue(formatedHeader, DetailListData.ITEMTYPE_HEADER);
	}

	private void settingDetailImageView(String sofaInformation) {
		// add the detail image view
		List<String> detailImageViewList = new ArrayList<String>();
		// The row holds four strings in this fixed order: chosen line name, order number, ETN
		// number, SOFA text.
		detailImageViewList.add(mBatteryModel.mClicked);
		detailImageViewList.add(batteryDetailModel.mOrderNumber);
		detailImageViewList.add(batteryDetailModel.mEtnNumber);
		detailImageViewList.add(sofaInformation);

		detailData.addValue(detailImageViewList, DetailListData.ITEMTYPE_IMAGE_VIEW);
	}

}
