/*
 * Checks that BatteryModel, BatteryLineModel and BatteryLineSOFAModel each come back from an
 * Android Parcel with all their fields, by writing each one and reading it back through its
 * CREATOR.
 */
package com.bosch.batteryapp.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

	/**
	 * Writing leaves the data position after the last value, so it is reset to 0 before the
	 * creator reads; the parcel is recycled once the new object is built.
	 */
	private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		T result = creator.createFromParcel(parcel);
		parcel.recycle();
		return result;
	}

	@Test
	public void modelsComeBackFromAParcelWithEveryField() {
		BatteryModel battery = roundTrip(new BatteryModel("Audi", "A4", "2.0 TDI", "Diesel", "Start-Stop",
				"2016-2019", "S5 008"), BatteryModel.CREATOR);
		// Comparing lists checks all seven fields and their order in one assertion, so a field
		// written or read out of turn shows up as a mismatch.
		assertEquals(Arrays.asList("Audi", "A4", "2.0 TDI", "Diesel", "Start-Stop", "2016-2019", "S5 008"),
				Arrays.asList(battery.mBrand, battery.mModel, battery.mEngine, battery.mEngineType,
						battery.mEngineIndicator, battery.mRange, battery.mClicked));

		BatteryLineModel lines = new BatteryLineModel();
		lines.mS3_ksn = "S3 001";
		// An empty string is among the values, so it must come back as "" too.
		lines.mS3_sofa = "";
		lines.mS4_ksn = "S4 005";
		lines.mS4_sofa = "k1,k2";
		lines.mS5_ksn = "S5 008";
		lines.mS5_sofa = "k1";
		lines.mS5efb_ksn = "S5EFB 011";
		lines.mS5efb_sofa = "k2";
		lines.mS6_ksn = "S6 012";
		lines.mS6_sofa = "k3";
		BatteryLineModel linesBack = roundTrip(lines, BatteryLineModel.CREATOR);
		assertEquals(Arrays.asList("S3 001", "", "S4 005", "k1,k2", "S5 008", "k1", "S5EFB 011", "k2", "S6 012", "k3"),
				Arrays.asList(linesBack.mS3_ksn, linesBack.mS3_sofa, linesBack.mS4_ksn, linesBack.mS4_sofa,
						linesBack.mS5_ksn, linesBack.mS5_sofa, linesBack.mS5efb_ksn, linesBack.mS5efb_sofa,
						linesBack.mS6_ksn, linesBack.mS6_sofa));

		BatteryLineSOFAModel sofa = new BatteryLineSOFAModel();
		sofa.mKsn = "S4 005";
		// mSofa is already a list on a new instance, and the order of its entries must survive the
		// trip.
		sofa.mSofa.addAll(Arrays.asList("first note", "second note"));
		BatteryLineSOFAModel sofaBack = roundTrip(sofa, BatteryLineSOFAModel.CREATOR);
		assertEquals("S4 005", sofaBack.mKsn);
		assertEquals(Arrays.asList("first note", "second note"), sofaBack.mSofa);
	}
}
