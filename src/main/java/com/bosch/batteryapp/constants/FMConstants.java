/*
 * Holds eleven string constants, each naming one fragment or a dialog. Code can use them as tags
 * to add a screen and later find it again, from brand selection through battery details,
 * watchlist, video and about.
 */
package com.bosch.batteryapp.constants;

public class FMConstants {
	public static final String FRAG_BRAND = "Brand Fragment";

	public static final String FRAG_MODEL = "Model Fragment";

	public static final String FRAG_ENGINE = "Engine Fragment";

	public static final String FRAG_RANGE = "Range Fragment";

	public static final String FRAG_BATTERY = "Battery Fragment";

	public static final String FRAG_BATTERY_INFO = "Battery Info Fragment";

	public static final String FRAG_WATCHLIST = "Watchlist Fragment";

	public static final String FRAG_ABOUT = "About Fragment";

	public static final String FRAG_VIDEO = "Video Fragment";

	public static final String FRAG_DIALOG = "Dialog";

	public static final String FRAG_BATTERY_DETAIL = "Battery Detail Fragment";
}
