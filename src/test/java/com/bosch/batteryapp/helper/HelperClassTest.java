/*
 * Checks HelperClass lookups keyed by product-line strings, taking resources from a bare
 * Robolectric Activity.
 */
package com.bosch.batteryapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bosch.batteryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperClassTest {

	@Test
	public void productLineRulesPickInfoTextsAndIcons() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		HelperClass helper = new HelperClass();
		assertEquals(4, helper.getNumberOfProductLine("S4EFB"));
		// An unmatched line such as "SX" yields 0 rather than failing.
		assertEquals(0, helper.getNumberOfProductLine("SX"));
		assertEquals(activity.getString(R.string.Info_S4), helper.getStringForTechnicalInfo("S4EFB", activity));
		assertEquals(activity.getString(R.string.Info_S5), helper.getStringForTechnicalInfo("S5", activity));
		assertEquals(activity.getString(R.string.Info_S5EFB), helper.getStringForTechnicalInfo("S5EFB", activity));
		// S5AGM has no info text and gets an empty string, unlike S5 and S5EFB.
		assertEquals("", helper.getStringForTechnicalInfo("S5AGM", activity));

		// An icon needs a KSN like "S3 001": the bare line "S3" and the unknown prefix "X9" both
		// give null, as does the dummy image for "X9".
		assertNotNull(HelperClass.getProductLineIcon("S3 001", activity));
		assertNull(HelperClass.getProductLineIcon("S3", activity));
		assertNull(HelperClass.getProductLineIcon("X9 001", activity));
		assertNull(HelperClass.getDummyImage("X9", activity));
	}
}
