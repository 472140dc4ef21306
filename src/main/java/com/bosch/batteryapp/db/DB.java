/*
 * Reads the battery catalogue from a SQLite database through a DBConnectionHelper owned by each DB
 * instance. Every public method first calls connect(). It then runs either a fixed SQL string or
 * one taken from DBQuery, binds filter values from a BatteryModel, and maps the rows into models,
 * strings or VideoItems. The selection narrows step by step: brands, then models for a brand,
 * engines for brand and model, ranges for those three, and finally key/SOFA pairs, details and
 * SOFA texts for the chosen battery. SQL errors are caught and logged, and the method returns
 * whatever it gathered, so callers get an empty or partly filled result rather than an exception.
 */
package com.bosch.batteryapp.db;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

import com.bosch.batteryapp.R;
import com.bosch.batteryapp.model.BatteryDetailModel;
import com.bosch.batteryapp.model.BatteryModel;
import com.bosch.batteryapp.model.VideoItem;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DB {
	/**
	 * Tag for every log line this class writes.
	 */
	private final String LOG_DB = "LOG DB";

	/**
	 * Table read by getVideoData, handed out through getVideoTable.
	 */
	private final String VIDEO_METADATA = "video_metadata";

	/**
	 * Supplies the LangCode string resource for the language-filtered queries and is passed on to
	 * the connection helper.
	 */
	private Activity mActivity;

	/**
	 * Source of the parameterised SQL for models, engines, ranges, details and SOFA texts.
	 */
	private DBQuery mQuery;

	private DBConnectionHelper mConnectionHelper;

	public DB(Activity activity) {
		mQuery = new DBQuery();
		this.mActivity = activity;
		mConnectionHelper = new DBConnectionHelper(activity);
	}

	/**
	 * Method to get the Data from the data base.
	 * 
	 * @param dataType
	 *            : Decide weather the type of data that has to be fetched.
	 * @param battery
	 *            :BatteryModel Data Information that needs to be fetched.
	 * @return: List<BatteryModel> : Returns the list of the data that was
	 *          fetched.
	 */
	public List<BatteryModel> getData(int dataType, BatteryModel battery) {
		// Starts empty, so a failed connect or an SQL error yields an empty or partly filled list,
		// not null.
		List<BatteryModel> result = new ArrayList<BatteryModel>();
		// connect() opens a fresh connection on each call and returns false instead of throwing;
		// in that case no query runs.
		if (mConnectionHelper.connect()) {
			ResultSet res = null;
			try {
				BatteryModel resultBattery;
				String query;
				PreparedStatement pstatement = null;
				switch (dataType) {
				// Brands need no filter, so a plain statement from the helper is enough, and
				// pstatement stays null here.
				case DBConstants.GET_BRANDS:
					query = "select distinct brand from batteries order by brand";
					res = mConnectionHelper.executeQuery(query);
					while (res.next()) {
						resultBattery = new BatteryModel();
						resultBattery.mBrand = res.getString(1);
						result.add(resultBattery);
					}
					break;
				case DBConstants.GET_MODELS:
					query = mQuery.getModels();
					pstatement = mConnectionHelper.mConnection
							.prepareStatement(query);
					// Binds the filters with the same dataType, so the parameter positions match
					// the placeholders in the query from DBQuery.
					setStringInQuery(dataType, pstatement, battery);
					res = pstatement.executeQuery();
					while (res.next()) {
						resultBattery = new BatteryModel();
						// Each result copies the input filters and so carries the whole selection
						// so far; for brand X, every returned model also has brand X.
						resultBattery.setBrand(battery.mBrand);
						resultBattery.setModel(res.getString(1));
						result.add(resultBattery);
					}
					break;
				case DBConstants.GET_ENGINES:
					query = mQuery.getEngines();
					pstatement = mConnectionHelper.mConnection
							.prepareStatement(query);
					setStringInQuery(dataType, pstatement, battery);
					res = pstatement.executeQuery();
					while (res.next()) {
						resultBattery = new BatteryModel();
						resultBattery.setBrand(battery.mBrand);
						resultBattery.setModel(battery.mModel);
						resultBattery.setEngine(res.getString(1));
						result.add(resultBattery);
					}
					break;
				case DBConstants.GET_RANGES:
					query = mQuery.getRanges();
					pstatement = mConnectionHelper.mConnection
							.prepareStatement(query);
					setStringInQuery(dataType, pstatement, battery);
					res = pstatement.executeQuery();
					while (res.next()) {
						resultBattery = new BatteryModel();
						resultBattery.setBrand(battery.mBrand);
						resultBattery.setModel(battery.mModel);
						resultBattery.setEngine(battery.mEngine);
						// Columns are read by position, so the select list in DBQuery.getRanges
						// must stay in the order engine type, indicator, range.
						resultBattery.setEngineType(res.getString(1));
						resultBattery.setEngineIndicator(res.getString(2));
						resultBattery.setRange(res.getString(3));
						result.add(resultBattery);
					}
					break;
				}
				res.close();
				// Only the parameterised cases create their own statement; the brand query's
				// statement belongs to the helper, which closes it on its next executeQuery or on
				// disconnect.
				if (pstatement != null)
					pstatement.close();
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Method that sets the String in the query based on the type of data that
	 * would be fetched and the data that was sent.
	 * 
	 * @param dataType
	 *            : Decides the information of the type of data that would be
	 *            fetched.
	 * @param pstatement
	 *            : Provides the prepared Statement.
	 * @param values
	 *            : BatteryModel :The data that would be fetched.
	 */
	private void setStringInQuery(int dataType,
			PreparedStatement pstatement, BatteryModel values) {
		try {
			// Parameter positions follow the depth of the selection: brand 1, model 2, engine 3,
			// engine type 4, range 5. A null field is skipped and its placeholder is left unbound.
			switch (dataType) {
			case DBConstants.GET_BRANDS:
				break;
			case DBConstants.GET_MODELS:
				if (values.mBrand != null)
					pstatement.setString(1, values.mBrand);
				break;
			case DBConstants.GET_ENGINES:
				if (values.mBrand != null)
					pstatement.setString(1, values.mBrand);
				if (values.mModel != null)
					pstatement.setString(2, values.mModel);
				break;
			case DBConstants.GET_RANGES:
				if (values.mBrand != null)
					pstatement.setString(1, values.mBrand);
				if (values.mModel != null)
					pstatement.setString(2, values.mModel);
				if (values.mEngine != null)
					pstatement.setString(3, values.mEngine);
				if (values.mEngineType != null)
					break;
			// Binds only the first five parameters; getSofa binds the sixth itself after this
			// call.
			case DBConstants.GET_SOFA_KEYS:
				if (values.mBrand != null)
					pstatement.setString(1, values.mBrand);
				if (values.mModel != null)
					pstatement.setString(2, values.mModel);
				if (values.mEngine != null)
					pstatement.setString(3, values.mEngine);
				if (values.mEngineType != null)
					pstatement.setString(4, values.mEngineType);
				if (values.mRange != null)
					pstatement.setString(5, values.mRange);
				break;
			// An unmatched type binds nothing and only prints a line to standard output.
			default:
				System.out
						.println("couldn'T match dataType in setStringInQuery in DB");
			}
		} catch (SQLException e) {
			Log.d(LOG_DB, "SQLException: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Method to get the index of the brands, built from the first letter of
	 * each distinct brand.
	 */
	public String getBrandsIndex() {
		String brandIndex;
		// Stays empty if connecting fails or the table has no rows.
		String result = "";
		// Takes the first character of each brand, once per character; brands Audi, BMW and
		// Citroen give the index "ABC".
		String query = "select distinct substr(brand,1,1) from batteries order by brand";
		if (mConnectionHelper.connect()) {
			try {
				ResultSet rs = mConnectionHelper.executeQuery(query);
				while (rs.next()) {
					brandIndex = rs.getString(1);
					result = result + brandIndex;
				}
				rs.close();
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Method that selects the Key and Sofa key associated with the battery
	 * values that are provided and the battery lines are also provided.
	 * 
	 * @param values
	 *            :BatteryModel is provided as the param.
	 * @return : ArrayList<Pair<String, String>> : Sofa and key that stores in
	 *         the list.
	 */
	public ArrayList<Pair<String, String>> getBatteryLines(
			BatteryModel values) {
		String ksn, sofa;
		Pair<String, String> pair;
		ArrayList<Pair<String, String>> result = new ArrayList<Pair<String, String>>();

		// Column names cannot be bound as parameters, so the [BATTERYLINE] marker is replaced as
		// text for each line to select that line's KSN and SOFA columns. The five filter values
		// are then bound as usual.
		String query = "Select distinct [BATTERYLINE]_KSN_NUMMER, [BATTERYLINE]_SOFA from batteries where brand=? and model=? and modgr=? and mot_erg=? and range=?";
		if (mConnectionHelper.connect()) {
			try {
				// Runs one query per entry of DBQuery.batteryLines and appends pairs in that
				// order, so the result is grouped by line.
				for (String batteryLine : DBQuery.batteryLines) {
					String pQuery = query.replace("[BATTERYLINE]", batteryLine);
					PreparedStatement pStatement = mConnectionHelper.mConnection
							.prepareStatement(pQuery);
					pStatement.setString(1, values.mBrand);
					pStatement.setString(2, values.mModel);
					pStatement.setString(3, values.mEngine);
					pStatement.setString(4, values.mEngineType);
					pStatement.setString(5, values.mRange);
					ResultSet rs = pStatement.executeQuery();
					while (rs.next()) {
						ksn = rs.getString(1);
						sofa = rs.getString(2);
						// Rows with an empty KSN are dropped together with their SOFA value.
						if (ksn.length() == 0) {
							continue;
						}
						pair = new Pair<String, String>(ksn, sofa);
						result.add(pair);
					}
					rs.close();
					pStatement.close();
				}
			} catch (Exception e) {
				// Any exception ends the loop, and the pairs gathered before it are returned.
				Log.d(LOG_DB, e.getLocalizedMessage());
			}

		}
		return result;

	}

	/**
	 * Loads the detail record matched by batteryModel.mClicked. Order, type and ETN numbers come
	 * from columns 1, 3 and 4, the four technical values from their column names, photo numbers
	 * from columns 9 to 12 and the product line from column 13. If connecting fails or no row
	 * matches, an empty BatteryDetailModel is returned.
	 */
	public BatteryDetailModel getBatteryDetails(BatteryModel batteryModel) {
		String query = mQuery.getBatteryDetails();
		BatteryDetailModel batteryDetailValues = new BatteryDetailModel();
		// Each of these columns is stored under its own column name; null or empty values are left
		// out, so the technical data holds only filled fields.
		String[] techDataCols = new String[] { "spannung", "kapazitaet",
				"kaeltepruefstrom", "abmessungen" };

		if (mConnectionHelper.connect()) {
			try {
				PreparedStatement pstatement = mConnectionHelper.mConnection
						.prepareStatement(query);
				pstatement.setString(1, batteryModel.mClicked);
				ResultSet rs = pstatement.executeQuery();
				// If several rows match, the single-valued fields keep the last row's values.
				while (rs.next()) {
					batteryDetailValues.mEtnNumber = rs.getString(4);
					batteryDetailValues.mOrderNumber = rs.getString(1);
					batteryDetailValues.mType = rs.getString(3);
					if (techDataCols != null) {
						for (String colName : techDataCols) {
							String val = rs.getString(colName);
							if (val != null && !"".equals(val)) {
								batteryDetailValues.addTechnicalData(colName,
										val);
							}
						}
					}

					batteryDetailValues.addPhotoNumber(rs.getString(9));
					batteryDetailValues.addPhotoNumber(rs.getString(10));
					batteryDetailValues.addPhotoNumber(rs.getString(11));
					batteryDetailValues.addPhotoNumber(rs.getString(12));
					batteryDetailValues.mProductLine = rs.getString(13);
				}
				rs.close();
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}

		}
		return batteryDetailValues;
	}

	/**
	 * With GET_SOFA it returns the text for detailValues.mSOFAKeys in the app's language, and the
	 * last matching row wins. With GET_SOFA_KEYS it runs DBQuery's product-line query for the
	 * selection in values plus mClicked and returns the first row's value. Any other type, no
	 * matching row or a failed connect returns null.
	 */
	public String getSofa(int dataType, BatteryModel values,
			BatteryDetailModel detailValues) {
		String result = null;
		String query;
		PreparedStatement pstatement;
		ResultSet res;
		if (mConnectionHelper.connect()) {
			try {
				switch (dataType) {
				case DBConstants.GET_SOFA:
					query = mQuery.getSofa();
					pstatement = mConnectionHelper.mConnection
							.prepareStatement(query);
					pstatement.setString(1, detailValues.mSOFAKeys);
					pstatement.setString(2, mActivity.getResources().getString(
							R.string.LangCode));
					res = pstatement.executeQuery();
					while (res.next()) {
						result = res.getString(1);
					}
					res.close();
					break;
				case DBConstants.GET_SOFA_KEYS:
					query = mQuery.getSofaKeys(detailValues.mProductLine);
					pstatement = mConnectionHelper.mConnection
							.prepareStatement(query);
					setStringInQuery(dataType, pstatement, values);
					// Position 6 follows the five selection filters bound by setStringInQuery.
					pstatement.setString(6, values.mClicked);
					res = pstatement.executeQuery();
					while (res.next()) {
						// Only the first row counts; later rows are read but ignored.
						if (result == null)
							result = res.getString(1);
					}
					res.close();
					break;
				}
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Does the same lookup as the GET_SOFA case of getSofa, but takes the key string directly. It
	 * returns the last matching row's text, or null.
	 */
	public String getSofaForBatteryFragment(String keys) {
		String result = null;
		String query;
		PreparedStatement pstatement;
		ResultSet res;
		if (mConnectionHelper.connect()) {
			try {
				query = mQuery.getSofa();
				pstatement = mConnectionHelper.mConnection
						.prepareStatement(query);
				pstatement.setString(1, keys);
				pstatement.setString(2, mActivity.getResources().getString(
						R.string.LangCode));
				res = pstatement.executeQuery();
				while (res.next()) {
					result = res.getString(1);
				}
				res.close();
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}
		}
		return result;
	}

	public ArrayList<VideoItem> getVideoData() {
		ArrayList<VideoItem> resultArray = new ArrayList<>();
		String query;
		ResultSet rs;
		// SQLite's = compares text case-sensitively by default, so the lowercased code must match
		// the stored LANGUAGE values exactly.
		String language = mActivity.getResources().getString(R.string.LangCode)
				.toLowerCase();
		query = "Select * from %s where LANGUAGE = '%s' order by POS";
		// Table name and language are placed by String.format. For example, LangCode "DE" gives
		// select * from video_metadata where LANGUAGE = 'de' order by POS, and rows come back in
		// POS order.
		query = String.format(query, getVideoTable(), language);
		if (mConnectionHelper.connect()) {
			try {
				rs = mConnectionHelper.executeQuery(query);
				while (rs.next()) {
					VideoItem video = new VideoItem();
					// Columns are read by name, so the table's other columns and their order do
					// not matter.
					video.setURL(rs.getString("URL"));
					video.setTitle(rs.getString("APP_TITLE"));
					video.setDuration(rs.getString("DURATION"));
					resultArray.add(video);
				}
				rs.close();
			} catch (SQLException e) {
				Log.d(LOG_DB, "SQLException: " + e);
				e.printStackTrace();
			}
		}
		return resultArray;
	}

	/**
	 * Single place that names the video table.
	 */
	private String getVideoTable() {

		return VIDEO_METADATA;
	}
}
