/*
 * Exercises the watchlist under Robolectric in two ways. The first test drives the real UI: it
 * opens two battery details from the catalogue, then checks that the watchlist screen lists them
 * newest first, reopens a detail on tap, and moves a revisited battery to the top without adding a
 * row. The second test uses the WatchList singleton directly, checking its cap of ten and the move
 * to the front on a repeat, and that each change is still there after AppTestHelper.resetWatchList
 * and a fresh getInstance.
 */
package com.bosch.batteryapp;

import static com.bosch.batteryapp.AppTestHelper.clickRow;
import static com.bosch.batteryapp.AppTestHelper.top;
import static com.bosch.batteryapp.CatalogueTest.row;
import static com.bosch.batteryapp.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bosch.batteryapp.model.BatteryModel;
import com.bosch.batteryapp.model.WatchList;
import com.bosch.batteryapp.model.WatchListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

	/**
	 * Joins each KSN with a trailing ';' so order and content compare as one string, e.g. K5 then
	 * K10 gives "K5;K10;" and an empty list gives "".
	 */
	private static String ksns(List<WatchListItem> items) {
		StringBuilder result = new StringBuilder();
		for (WatchListItem item : items) {
			result.append(item.getKsn()).append(';');
		}
		return result.toString();
	}

	@Test
	public void viewedBatteriesAreListedNewestFirstAndReopen() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		KitListFragment lines = CatalogueTest.batteryLines(main);
		// By the later assertions, row 1 of the lines leads to S4 005 and row 2 to S5 008, so S5
		// 008 is the newest view.
		clickRow(lines.getListView(), 1);
		top(main, "Battery Detail Fragment");
		main.onBackPressed();
		clickRow(((KitListFragment) top(main, "Battery Fragment")).getListView(), 2);
		top(main, "Battery Detail Fragment");

		shadowOf(main).clickMenuItem(R.id.item_watchlist);
		KitListFragment watchlist = (KitListFragment) top(main, "Watchlist Fragment");
		assertEquals("Watchlist", main.getSupportActionBar().getTitle().toString());
		assertEquals(2, watchlist.getListView().getAdapter().getCount());
		View newest = row(watchlist, 0);
		assertEquals("S5 008", text(newest, R.id.two_row_list_item_left_header_item1));
		assertEquals("Audi / A4 / 2008-2011", text(newest, R.id.two_row_list_item_left_header_item2));
		assertEquals("S4 005", text(row(watchlist, 1), R.id.two_row_list_item_left_header_item1));

		clickRow(watchlist.getListView(), 1);
		KitListFragment detail = (KitListFragment) top(main, "Battery Detail Fragment");
		assertEquals("S4 005", text(row(detail, 1), R.id.ksnNumber));

		// the same battery again moves to the top instead of adding a row
		main.onBackPressed();
		// Lets queued main-thread work from the back press run before the top fragment is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		watchlist = (KitListFragment) top(main, "Watchlist Fragment");
		assertEquals(2, watchlist.getListView().getAdapter().getCount());
		assertEquals("S4 005", text(row(watchlist, 0), R.id.two_row_list_item_left_header_item1));
	}

	@Test
	public void watchlistKeepsTenAndIsReadBackFromItsFile() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		WatchList watchList = WatchList.getInstance(main);
		// Eleven adds of K0 to K10; with room for ten, K0, the oldest, drops out.
		for (int i = 0; i < 11; i++) {
			watchList.add(new BatteryModel("Audi", "A4", "2.0 TDI", "Diesel", "", "2008-2011", "K" + i));
		}
		// Re-adding K5 moves it to the front instead of duplicating it, leaving K10 down to K1
		// behind it.
		watchList.add(new BatteryModel("Audi", "A4", "2.0 TDI", "Diesel", "", "2008-2011", "K5"));
		String expected = "K5;K10;K9;K8;K7;K6;K4;K3;K2;K1;";
		assertEquals(expected, ksns(watchList.getWatchList()));

		AppTestHelper.resetWatchList();
		watchList = WatchList.getInstance(main);
		assertEquals(expected, ksns(watchList.getWatchList()));

		// Index 1 is K10, the entry just behind K5.
		watchList.remove(1);
		AppTestHelper.resetWatchList();
		watchList = WatchList.getInstance(main);
		assertEquals("K5;K9;K8;K7;K6;K4;K3;K2;K1;", ksns(watchList.getWatchList()));

		watchList.clear();
		AppTestHelper.resetWatchList();
		assertEquals("", ksns(WatchList.getInstance(main).getWatchList()));
	}
}
