package com.bosch.batteryapp.db;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Compares the properties file shipped in the assets with the copy in the private files directory
 * to decide whether the installed database must be replaced.
 */
public class DBProperties {

	protected final static String PROPERTIES_FILENAME = "batteries.properties";
	protected final static String DB_FILENAME = "batteries.db";

	private final static String LOG_COPYDB = "COPY DB";

	// Resources containing the assets
	protected Resources mResources;

	// Directory of the installed files
	protected File mFilesDir;

	class DbProperties {
		Date date;
		long size;
	}

	/**
	 * Creates a new DBProperties.
	 * 
	 * @param resources
	 *            the resources containing the assets
	 * @param filesDir
	 *            the private internal directory where files are stored
	 */
	public DBProperties(Resources resources, File filesDir) {
		mResources = resources;
		mFilesDir = filesDir;
	}

	/**
	 * Parses the Properties File from assets
	 * 
	 * @Return DbProperties
	 * */
	protected DbProperties getDbProperties() {

		// Stays null if the asset cannot be opened.
		DbProperties result = null;
		AssetManager assets = mResources.getAssets();

		try {

			InputStream inputStream = assets.open(PROPERTIES_FILENAME);
			result = getDbPropertiesFromStream(inputStream);
			inputStream.close();

		} catch (IOException e) {
			Log.d(LOG_COPYDB, "Failed to open batteries property file: " + e);
			System.err.println("Failed to open batteries property file");
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Parses the Properties File from the local files directory
	 * 
	 * @Return DbProperties
	 * */
	private DbProperties getInstalledDbProperties() {

		// Stays null if the installed file exists but cannot be opened.
		DbProperties result = null;
		// Properties file in the local files directory
		File inFile = new File(mFilesDir, PROPERTIES_FILENAME);

		// Size -1 and a date of 0 ms make isDbUpToDate report false unless the assets declare the
		// same size and a date not after the epoch.
		if (!inFile.exists()) {
			// File not found, return default properties
			result = new DbProperties();
			result.size = -1;
			result.date = new Date(0);
		} else {
			try {
				InputStream inputStream = new FileInputStream(inFile);
				result = getDbPropertiesFromStream(inputStream);
				inputStream.close();

			} catch (IOException e) {
				Log.d(LOG_COPYDB,
						"Failed to open batteries property file: " + e);
				System.err
						.println("Failed to open batteries property file");
				e.printStackTrace();
			}

		}

		return result;
	}

	/**
	 * Parses a Properties File from the given Inputstream
	 * */
	private DbProperties getDbPropertiesFromStream(InputStream inputStream) {

		DbProperties result = new DbProperties();

		try {
			Properties properties = new Properties();
			properties.load(inputStream);

			// Expects the keys "dbdate" and "dbsize"; dbsize must be a decimal long.
			String date = properties.getProperty("dbdate");

			result.size = Long.parseLong(properties.getProperty("dbsize"));

			// Minute precision with no seconds, e.g. a value shaped like yyyy-MM-ddTHH:mm.
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm");

			// A date that does not match leaves result.date unset while the size is still kept.
			try {
				result.date = formatter.parse(date);
			} catch (ParseException e) {
				Log.d(LOG_COPYDB,
						"Exception while getting Properties of DB: " + e);
				e.printStackTrace();
			}

		} catch (IOException e) {
			Log.d(LOG_COPYDB,
					"Exception while getting Properties of batteries_DB: " + e);
			System.err.println("Failed to open batteries property file");
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Checks if the installed DB exists, is not older than the assets DB
	 * and has the same size
	 * 
	 * @return boolean
	 * */
	public boolean isDbUpToDate() {
		boolean result = true;

		// The database file itself must exist as well as matching properties.
		File outFile = new File(mFilesDir, DB_FILENAME);

		DbProperties assetsDbProperties = getDbProperties();
		DbProperties installedDbProperties = getInstalledDbProperties();

		// The installed copy counts as current when its date is the same as or later than the
		// assets' date and the sizes match exactly.
		boolean dateIsEqualOrLater = (installedDbProperties.date
				.getTime() >= assetsDbProperties.date.getTime());
		boolean sizeIsEqual = (installedDbProperties.size == assetsDbProperties.size);

		if (!outFile.exists() || !dateIsEqualOrLater || !sizeIsEqual) {
			result = false;
		}

		return result;
	}

}
