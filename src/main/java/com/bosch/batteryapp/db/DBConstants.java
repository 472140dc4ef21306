package com.bosch.batteryapp.db;

/**
 * Defines the kinds of data that can be queried from the database.
 */
public class DBConstants {
	/**
	 * These values are switch labels in DB, so they must stay distinct.
	 */
	public static final int GET_BRANDS = 0;

	public static final int GET_MODELS = 1;

	public static final int GET_ENGINES = 2;

	public static final int GET_RANGES = 3;

	public static final int GET_SOFA = 4;

	public static final int GET_SOFA_KEYS = 5;

}
