/*
 * Robolectric tests that walk MainActivity's catalogue as a user does: brand, model, engine,
 * range, battery lines, then battery detail. They check row texts, the layout used for each kind
 * of row, action bar titles, fast-scroll sections, SOFA texts and the SOFA dialog. They also cover
 * an unopenable database and a list rebuilt after recreation. The static helpers read a TextView
 * in a row, build a fresh row view for a position, and collect adapter items as strings.
 * batteryLines clicks fixed positions down to the battery fragment. Every expected value depends
 * on the database that AppTestHelper.startApp installs.
 */
package com.bosch.batteryapp;

import static com.bosch.batteryapp.AppTestHelper.clickRow;
import static com.bosch.batteryapp.AppTestHelper.top;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bosch.batteryapp.Dialog.SOFADialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Expected SOFA texts of the first battery line: one row each in the battery list, joined by a
	 * blank line in the detail text and the dialog.
	 */
	static final String K1 = "Use only in vehicles without start-stop system.";
	static final String K2 = "An adapter for the battery holder is needed.";

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static View row(KitListFragment fragment, int position) {
		ListView list = fragment.getListView();
		// A null convertView forces the adapter to inflate a new view of the layout that matches
		// this position's type.
		return list.getAdapter().getView(position, null, list);
	}

	static String[] rows(KitListFragment fragment) {
		ListAdapter adapter = fragment.getListView().getAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			// The cast holds only for adapters whose items are strings; the brand, model and
			// engine lists used here are such adapters.
			rows[i] = (String) adapter.getItem(i);
		}
		return rows;
	}

	static String title(MainActivity activity) {
		return activity.getSupportActionBar().getTitle().toString();
	}

	/** Walks brand, model, engine and range to the battery lines of Audi A4 2.0 TDI 2008-2011. */
	static KitListFragment batteryLines(MainActivity main) {
		// Position 2 skips the letter separator at 0 and the first brand at 1. The later lists
		// have no separators, so position 1 is the second entry and 0 the first.
		clickRow(((KitListFragment) top(main, "Brand Fragment")).getListView(), 2);
		clickRow(((KitListFragment) top(main, "Model Fragment")).getListView(), 1);
		clickRow(((KitListFragment) top(main, "Engine Fragment")).getListView(), 1);
		clickRow(((KitListFragment) top(main, "Range Fragment")).getListView(), 0);
		return (KitListFragment) top(main, "Battery Fragment");
	}

	@Test
	public void brandListHasLetterSeparatorsAndOpensModels() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		KitListFragment brands = (KitListFragment) top(main, "Brand Fragment");
		ListView list = brands.getListView();
		// Separators sit in the adapter's own list, giving seven rows with letters at positions 0,
		// 3 and 5.
		assertArrayEquals(new String[] { "A", "Alfa Romeo", "Audi", "B", "BMW", "C", "Citroen" }, rows(brands));
		// In the adapter, type 1 is a separator row and type 0 a name row.
		assertEquals(1, list.getAdapter().getItemViewType(0));
		assertEquals(0, list.getAdapter().getItemViewType(1));
		assertEquals(1, list.getAdapter().getItemViewType(3));
		// isFastScrollEnabled() also asks for a list longer than the screen
		assertTrue((Boolean) ReflectionHelpers.getField(list, "mFastScrollEnabled"));
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		assertArrayEquals(new String[] { "A", "B", "C" }, index.getSections());
		// Section 2 is the third letter, whose separator sits at position 5.
		assertEquals(5, index.getPositionForSection(2));
		// Position 4 lies after the separator at 3 and before the one at 5, so it falls in section
		// 1.
		assertEquals(1, index.getSectionForPosition(4));
		assertEquals("Find a battery", title(main));

		// Clicking a separator opens nothing, so the back stack keeps its single entry.
		clickRow(list, 3);
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

		clickRow(list, 2);
		KitListFragment models = (KitListFragment) top(main, "Model Fragment");
		assertEquals("Audi", title(main));
		assertArrayEquals(new String[] { "A3", "A4" }, rows(models));
		// The model list is built with an empty index, so its adapter has no sections.
		assertEquals(0, ((SectionIndexer) models.getListView().getAdapter()).getSections().length);
	}

	@Test
	public void brandListIsEmptyWhenTheDatabaseCannotBeOpened() throws Exception {
		StartActivity start = AppTestHelper.startApp().get();
		Intent intent = AppTestHelper.click(start, R.id.buttonStart);
		// The extra now names the database file instead of the folder that StartActivity sends, so
		// the database cannot be opened and the brand list comes up empty.
		intent.putExtra("DB path", new File(start.getExternalFilesDir(null), "batteries.db").getPath());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals(0, ((KitListFragment) top(main, "Brand Fragment")).getListView().getAdapter().getCount());
	}

	@Test
	public void modelEngineAndRangeNarrowTheChoice() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		clickRow(((KitListFragment) top(main, "Brand Fragment")).getListView(), 2);
		clickRow(((KitListFragment) top(main, "Model Fragment")).getListView(), 1);
		KitListFragment engines = (KitListFragment) top(main, "Engine Fragment");
		assertEquals("A4", title(main));
		assertArrayEquals(new String[] { "1.8 TFSI", "2.0 TDI" }, rows(engines));

		clickRow(engines.getListView(), 1);
		KitListFragment ranges = (KitListFragment) top(main, "Range Fragment");
		assertEquals("2.0 TDI", title(main));
		assertEquals(4, ranges.getListView().getAdapter().getCount());
		// engine type only, indicator only, both, neither: each its own layout
		View left = row(ranges, 0);
		assertEquals("Diesel", text(left, R.id.two_row_list_item_left_header_item1));
		assertEquals("2008-2011", text(left, R.id.two_row_list_item_left_header_item2));
		View right = row(ranges, 1);
		assertEquals("Start-Stop", text(right, R.id.two_row_list_item_right_header_item1));
		assertEquals("2012-2015", text(right, R.id.two_row_list_item_right_header_item2));
		View both = row(ranges, 2);
		assertEquals("Diesel", text(both, R.id.two_row_list_item_left_right_header_item1_left));
		assertEquals("Start-Stop", text(both, R.id.two_row_list_item_left_right_header_item1_right));
		assertEquals("2016-2019", text(both, R.id.two_row_list_item_left_right_header_item2));
		// A range with neither an engine type nor an indicator uses the plain list_item layout.
		assertEquals("2020-2023", text(row(ranges, 3), R.id.listItem));
		// a recycled row of another layout is not reused
		ListView list = ranges.getListView();
		// The engine-type-only row is passed in as convertView for row 3, but the adapter inflates
		// a new list_item instead of reusing it, so the old layout's id is absent.
		assertNull(list.getAdapter().getView(3, left, list).findViewById(R.id.two_row_list_item_left_header_item1));
	}

	@Test
	public void batteryLinesShowIconsAndSofaAndOpenDetails() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		KitListFragment lines = batteryLines(main);
		assertEquals("2008-2011", title(main));
		ListAdapter adapter = lines.getListView().getAdapter();
		// Three rows: a header at 0, then the two battery lines.
		assertEquals(3, adapter.getCount());

		View header = row(lines, 0);
		assertEquals("Please choose a battery line", text(header, R.id.listHeaderLine1));
		// The second header line joins brand and model, then a newline, then engine and range.
		assertEquals("Audi A4\n2.0 TDI 2008-2011", text(header, R.id.listHeaderLine2));

		View withSofa = row(lines, 1);
		assertEquals("S4 005", text(withSofa, R.id.two_column_list_image_text_item_two_row_item1_text));
		ImageView icon = withSofa.findViewById(R.id.two_column_list_image_text_item_two_row_item1_image);
		assertEquals(R.drawable.s4, shadowOf(icon.getDrawable()).getCreatedFromResId());
		LinearLayout sofa = withSofa.findViewById(R.id.two_column_list_image_text_item_two_row_sofalist);
		// Each SOFA text gets its own child view; a line without SOFA uses a different layout with
		// other view ids, as row 2 shows.
		assertEquals(2, sofa.getChildCount());
		assertEquals(K1, text(sofa.getChildAt(0), R.id.list_point_item));
		assertEquals(K2, text(sofa.getChildAt(1), R.id.list_point_item));

		View plain = row(lines, 2);
		assertEquals("S5 008", text(plain, R.id.two_column_list_image_text_item_item));
		ImageView plainIcon = plain.findViewById(R.id.two_column_list_image_text_item_image);
		assertEquals(R.drawable.s5, shadowOf(plainIcon.getDrawable()).getCreatedFromResId());

		clickRow(lines.getListView(), 2);
		top(main, "Battery Detail Fragment");
		// The detail screen is titled with the chosen line's ksn.
		assertEquals("S5 008", title(main));
	}

	@Test
	public void batteryDetailShowsDataInfoAndSofaDialog() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		clickRow(batteryLines(main).getListView(), 1);
		KitListFragment detail = (KitListFragment) top(main, "Battery Detail Fragment");
		assertEquals("S4 005", title(main));

		// Detail rows run: header at 0, image at 1, four technical rows at 2 to 5, the "Technical
		// info" header at 6, then one row per info line from 7.
		assertEquals("Audi A4\n12V 60AH 540A", text(row(detail, 0), R.id.deatilHeader));
		View image = row(detail, 1);
		ImageView picture = image.findViewById(R.id.detailImageView);
		assertEquals(R.drawable.s4_dummy, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals("S4 005", text(image, R.id.ksnNumber));
		assertEquals("0 092 S40 050", text(image, R.id.orderNumber));
		assertEquals("560 409 054", text(image, R.id.etnNumber));
		assertEquals(View.VISIBLE, image.findViewById(R.id.sofaTextDetailView).getVisibility());
		assertEquals(K1 + "\n\n" + K2, text(image, R.id.sofaTextDetailView));

		String[][] techData = { { "Voltage (V)", "12" }, { "Capacity (Ah)", "60" },
				{ "Cold test current (A)", "540" }, { "Dimensions (mm)", "242x175x175" } };
		for (int i = 0; i < techData.length; i++) {
			View row = row(detail, 2 + i);
			assertEquals(techData[i][0], text(row, R.id.leftCell));
			assertEquals(techData[i][1], text(row, R.id.rightCell));
		}
		assertEquals("Technical info", text(row(detail, 6), R.id.deatilHeader));
		// The info string is split on newlines; each piece must fill one row, so the row count is
		// 7 plus the number of pieces.
		String[] info = main.getString(R.string.Info_S4).split("\n");
		assertEquals(7 + info.length, detail.getListView().getAdapter().getCount());
		for (int i = 0; i < info.length; i++) {
			assertEquals(info[i], text(row(detail, 7 + i), R.id.listItem));
		}

		// Opening the detail of a battery with SOFA texts shows this dialog without any further
		// click.
		SOFADialog dialog = (SOFADialog) main.getSupportFragmentManager().findFragmentByTag("SOFADIALOG");
		assertTrue(dialog.getDialog().isShowing());
		assertEquals(K1 + "\n\n" + K2, ((TextView) dialog.getDialog().findViewById(android.R.id.message))
				.getText().toString());
	}

	@Test
	public void batteryWithoutSofaShowsNoDialogAndNoSofaText() throws Exception {
		MainActivity main = AppTestHelper.startMain();
		clickRow(batteryLines(main).getListView(), 2);
		KitListFragment detail = (KitListFragment) top(main, "Battery Detail Fragment");
		View image = row(detail, 1);
		// Without SOFA texts, both the header and the text view are hidden and no dialog fragment
		// is added.
		assertEquals(View.GONE, image.findViewById(R.id.sofaTextDetailView).getVisibility());
		assertEquals(View.GONE, image.findViewById(R.id.sofaHeaderDetailView).getVisibility());
		assertNull(main.getSupportFragmentManager().findFragmentByTag("SOFADIALOG"));
	}

	@Test
	public void recreatedListKeepsItsSelection() throws Exception {
		ActivityController<MainActivity> controller = AppTestHelper.mainController();
		MainActivity main = controller.get();
		clickRow(((KitListFragment) top(main, "Brand Fragment")).getListView(), 2);
		clickRow(((KitListFragment) top(main, "Model Fragment")).getListView(), 1);
		top(main, "Engine Fragment");

		// After recreation the three entries (brand, model, engine) come back, together with the
		// model title and the engine rows.
		MainActivity again = controller.recreate().get();
		KitListFragment engines = (KitListFragment) top(again, "Engine Fragment");
		assertEquals(3, again.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("A4", title(again));
		assertArrayEquals(new String[] { "1.8 TFSI", "2.0 TDI" }, rows(engines));
	}
}
