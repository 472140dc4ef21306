/*
 * Holds one shared string constant, MENU_ID.
 */
package com.bosch.batteryapp.constants;

public class BundleConstants {

	public static final String MENU_ID = "Menu ID";

}
