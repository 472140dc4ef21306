/*
 * Holds two shared string constants, START_BUTTON and PATH_OF_DB.
 */
package com.bosch.batteryapp.constants;

public class Constants {
	public static final String START_BUTTON = "start button";

	public static final String PATH_OF_DB = "DB path";
}
