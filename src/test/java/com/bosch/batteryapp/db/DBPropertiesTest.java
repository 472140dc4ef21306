/*
 * Checks when DBProperties reports the installed database as current, by writing
 * batteries.properties and batteries.db into a temporary folder given as its directory, with the
 * app resources passed alongside.
 */
package com.bosch.batteryapp.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DBPropertiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void install(String properties) throws Exception {
		Files.write(new File(folder.getRoot(), "batteries.properties").toPath(),
				properties.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void installedCopyIsUpToDateOnlyWhenPresentSameSizeAndNotOlder() throws Exception {
		DBProperties properties = new DBProperties(RuntimeEnvironment.getApplication().getResources(),
				folder.getRoot());
		assertFalse(properties.isDbUpToDate());

		install("dbdate=2026-12-16T12:00\ndbsize=20480\n");
		// Properties alone are not enough while batteries.db is missing.
		assertFalse(properties.isDbUpToDate());

		new File(folder.getRoot(), "batteries.db").createNewFile();
		// An empty batteries.db passes, so the file's length is not what dbsize is compared with.
		assertTrue(properties.isDbUpToDate());

		install("dbdate=2027-01-01T08:30\ndbsize=20480\n");
		assertTrue(properties.isDbUpToDate());

		// A dbdate one minute earlier, or a dbsize one smaller below, makes the copy stale.
		install("dbdate=2026-12-16T11:59\ndbsize=20480\n");
		assertFalse(properties.isDbUpToDate());

		install("dbdate=2026-12-16T12:00\ndbsize=20479\n");
		assertFalse(properties.isDbUpToDate());
	}
}
