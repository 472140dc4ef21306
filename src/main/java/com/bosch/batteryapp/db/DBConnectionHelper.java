/*
 * Opens SQLite connections through the SQLDroid JDBC driver for DB and runs plain queries on them.
 * connect() loads the driver, asks the host activity for the database folder and stores the new
 * Connection in mConnection, which DB reads directly to prepare statements. executeQuery keeps one
 * Statement at a time in mStatement, and disconnect closes that statement and the connection.
 */
package com.bosch.batteryapp.db;

import android.app.Activity;
import android.util.Log;

import com.bosch.batteryapp.MainActivity;
import com.bosch.batteryapp.VideoActivity;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

public class DBConnectionHelper {

	private final String LOG_BATTERY = "BatteryApp";

	/**
	 * Protected so that DB, in the same package, can prepare statements on it; each connect()
	 * replaces it with a new connection.
	 */
	protected Connection mConnection;

	private Statement mStatement;

	private Activity mActivity;

	public DBConnectionHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Returns false when loading the driver, building the path or getConnection throws.
	 */
	public boolean connect() {
		// Only logs the registered drivers; the listing does not affect the result.
		Enumeration<Driver> drivers = DriverManager.getDrivers();
		if (drivers != null) {
			Log.d(LOG_BATTERY, "Treiber listen");
			while (drivers.hasMoreElements()) {
				Driver driver = drivers.nextElement();
				Log.d(LOG_BATTERY, "Driver: " + driver.getClass().getName());
			}
		} else
			Log.d(LOG_BATTERY, "Keine Treiber gefunden");

		String pathToDb = null;
		try {
			// Loading the class registers the SQLDroid driver with DriverManager, which
			// getConnection needs to resolve the jdbc:sqlite URL.
			Class.forName("org.sqldroid.SQLDroidDriver");
			// Only these two activities supply a database folder. For any other activity pathToDb
			// stays null, and File(null, name) resolves the bare file name against the working
			// directory.
			if (mActivity instanceof MainActivity) {
				MainActivity act = (MainActivity) mActivity;
				pathToDb = act.getPathToDb();
			} else if (mActivity instanceof VideoActivity) {
				VideoActivity act = (VideoActivity) mActivity;
				pathToDb = act.getPathToDb();
			}
			File dbFile = new File(pathToDb, DBProperties.DB_FILENAME);
			String jdbc = "jdbc:sqlite:" + dbFile.getAbsolutePath();

			// create a connection source to our database
			mConnection = DriverManager.getConnection(jdbc);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			Log.d(LOG_BATTERY, "JDBC-Error " + e.toString());
			return false;
		}

		Log.d(LOG_BATTERY, "Connect war wohl erfolgreich");

		return true;
	}

	/**
	 * Errors, including a statement or connection that was never set, are logged, not thrown.
	 */
	public void disconnect() {
		try {
			mStatement.close();
		} catch (Exception e) {
			Log.d(LOG_BATTERY, "Exception when closing mStatement: " + e);
		}
		try {
			mConnection.close();
		} catch (Exception e) {
			Log.d(LOG_BATTERY, "Exception when closing mConnection: " + e);
		}
	}

	protected ResultSet executeQuery(String query) {
		ResultSet rs = null;
		try {
			// Each call closes and replaces mStatement, so disconnect closes only the latest statement.
			// Returns null if the query throws.
			if (mStatement != null)
				mStatement.close();
			this.mStatement = mConnection.createStatement();
			rs = mStatement.executeQuery(query);
		} catch (Exception e) {
			Log.d(LOG_BATTERY, e.toString());
		}
		return rs;
	}
}
